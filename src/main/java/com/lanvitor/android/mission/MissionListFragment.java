/*
 * Keeps two lists, each with its own adapter, and one empty note. The owner fills the lists with
 * showMainList and showSubList, switches between content and the note with showContent or
 * showEmpty, and receives taps through the delegate. All views are found in initView, so none of
 * the show methods can run before it.
 */
package com.lanvitor.android.mission;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.BaseFragment;

import java.util.List;

/**
 * One task list, in two parts: the main tasks and the sub tasks. A tapped row goes to the delegate.
 */
public class MissionListFragment extends BaseFragment {
    private final MissionListAdapter mainAdapter = new MissionListAdapter();
    private final MissionListAdapter subAdapter = new MissionListAdapter();
    private MissionListDelegate delegate;
    private RecyclerView mainList;
    private RecyclerView subList;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initView() {
        mainList = findView(R.id.mission_main_list);
        subList = findView(R.id.mission_sub_list);
        emptyView = findView(R.id.mission_empty);
        mainList.setLayoutManager(new LinearLayoutManager(getContext()));
        mainList.setAdapter(mainAdapter);
        subList.setLayoutManager(new LinearLayoutManager(getContext()));
        subList.setAdapter(subAdapter);
    }

    @Override
    protected void bindEvent() {
        // Both adapters share onRowClick, which reads the row from the adapter that was tapped, so
        // a position is never looked up in the other list.
        mainAdapter.setOnItemClickListener((adapter, view, position) -> onRowClick(mainAdapter, position));
        subAdapter.setOnItemClickListener((adapter, view, position) -> onRowClick(subAdapter, position));
    }

    private void onRowClick(MissionListAdapter adapter, int position) {
        // With no delegate set, a tap does nothing.
        if (delegate != null) {
            delegate.onMissionItemClick(adapter.getItem(position));
        }
    }

    public void setDelegate(MissionListDelegate delegate) {
        this.delegate = delegate;
    }

    public void showContent() {
        // Only the note is hidden; the lists become visible again only through showMainList or
        // showSubList with show set to true.
        emptyView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        mainList.setVisibility(View.GONE);
        subList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public boolean hasData() {
        // True when either list holds a row, so one non-empty part is enough to count as content.
        return !mainAdapter.getData().isEmpty() || !subAdapter.getData().isEmpty();
    }

    public void showMainList(boolean show, List<MissionAdapterUseDataBean> list) {
        mainAdapter.setNewData(list);
        mainList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSubList(boolean show, List<MissionAdapterUseDataBean> list) {
        subAdapter.setNewData(list);
        subList.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
