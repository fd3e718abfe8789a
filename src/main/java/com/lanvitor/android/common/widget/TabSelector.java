/*
 * Builds one equal-width tab per item, taken from the tabItems attribute at construction or from
 * an adapter later. Each rebuild removes every tab and adds them again from the items list. A tap
 * marks the tab selected first and then calls onItem. setSelectItem marks the tab in the same way
 * but calls onSelectedItem only for a position inside the list.
 */
package com.lanvitor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs of which one is selected: the tabItems of the layout, or the items of an adapter.
 * A tap selects the tab and calls onItem; setSelectItem calls onSelectedItem.
 */
public class TabSelector<T> extends LinearLayout {
    /**
     * Holds the items the tabs are built from, in tab order. The position given to the listener
     * indexes this list.
     */
    private final List<T> items = new ArrayList<>();
    private Adapter<T> adapter;
    private int selected = -1;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        default void onSelectedItem(T item, int position) {
        }

        void onItem(T item, int position);
    }

    public interface Adapter<T> {
        List<T> getItems();
    }

    @SuppressWarnings("unchecked")
    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabSelector);
        CharSequence[] entries = a.getTextArray(R.styleable.TabSelector_tabItems);
        a.recycle();
        if (entries != null) {
            for (CharSequence entry : entries) {
                // Each attribute entry is stored as its String. This unchecked cast is not checked
                // at runtime.
                items.add((T) entry.toString());
            }
        }
        buildTabs();
    }

    public Adapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<T> adapter) {
        this.adapter = adapter;
        items.clear();
        // Copies the adapter's items as they are at this call. Later changes to the adapter's list
        // appear only after setAdapter is called again.
        items.addAll(adapter.getItems());
        buildTabs();
    }

    /**
     * The new tabs start with none marked selected. The selected field keeps its earlier value
     * until select runs.
     */
    private void buildTabs() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(items.get(i)));
            tab.setGravity(Gravity.CENTER);
            // The colour state list takes the selected state into account, so setSelected in
            // select is what recolours a tab.
            tab.setTextColor(getResources().getColorStateList(R.color.title_bar_right_text, null));
            tab.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onItem(items.get(position), position);
                }
            });
            // A width of 0 with a weight of 1 splits the row evenly: with four items, each tab
            // gets a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Any position can be stored. A position outside the tabs, such as -1, stores that value and
     * leaves every tab unmarked.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setSelectItem(int position) {
        select(position);
        if (listener != null && position >= 0 && position < items.size()) {
            listener.onSelectedItem(items.get(position), position);
        }
    }

    public int getCurrentSelected() {
        return selected;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
