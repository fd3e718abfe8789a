/*
 * Feeds an ExpandableListView from a list of MatchLibGroup, where each group's rows are its
 * MatchLib list. The adapter holds the list it is given, and setNewData and setEditMode replace
 * state and redraw every row. In edit mode each row shows a selector whose selected state mirrors
 * isFollow. Taps on the selector go to the listener, together with the list view passed in at
 * construction.
 */
package com.lanvitor.android.baselib.widget.drag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.entity.MatchLibGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog of competitions by group. In edit mode each competition shows its selector, checked
 * while followed; a tap on it goes to the OnChildSelectClickListener.
 */
public class MatchLibExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Used only as the parent argument passed to the listener.
     */
    private final ExpandableListView listView;
    private List<MatchLibGroup> data = new ArrayList<>();
    private boolean editMode;
    private OnChildSelectClickListener listener;

    public interface OnChildSelectClickListener {
        void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
    }

    public MatchLibExpandAdapter(ExpandableListView listView) {
        this.listView = listView;
    }

    /**
     * Returns the held list itself. Changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public List<MatchLibGroup> getData() {
        return data;
    }

    /**
     * The list is kept, not copied, and must not be null, since getGroupCount calls size on it.
     */
    public void setNewData(List<MatchLibGroup> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * A group with a null list counts as having no children. The empty list made here is not
     * stored.
     */
    private List<MatchLib> children(int groupPosition) {
        List<MatchLib> list = data.get(groupPosition).getList();
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false, so ids change whenever the data is
        // reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. Every field is set again on each bind, so no text
        // is left from a previous row.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_group, parent, false);
        ((TextView) view.findViewById(R.id.tv_match_lib_group)).setText(data.get(groupPosition).getName());
        // The arrow is turned 180° while the group is expanded.
        view.findViewById(R.id.arrow_image).setRotation(isExpanded ? 180 : 0);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_child, parent, false);
        MatchLib lib = children(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.tv_match_lib_child)).setText(lib.getCnName());
        View selector = view.findViewById(R.id.iv_selector);
        // Outside edit mode, GONE hides the selector and frees its space.
        selector.setVisibility(editMode ? View.VISIBLE : View.GONE);
        selector.setSelected(lib.isFollow());
        // A new listener is set on every bind, capturing this row's positions, so a recycled view
        // reports the row it currently shows.
        selector.setOnClickListener(v -> {
            if (listener != null) {
                // The child position is passed both as the position and as the id, matching
                // getChildId.
                listener.onClick(listView, view, groupPosition, childPosition, childPosition);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets the list deliver row clicks to its own child-click listener as well.
        return true;
    }
}
