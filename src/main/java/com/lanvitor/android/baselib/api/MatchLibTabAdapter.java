/*
 * Holds the sport tab beans for a TabSelector and records the selected index separately.
 */
package com.lanvitor.android.baselib.api;

import com.lanvitor.android.common.widget.TabSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport tabs of the match library and the one selected.
 */
public class MatchLibTabAdapter implements TabSelector.Adapter<MatchLibSubTabAdapter.SelectorBean> {
    private List<MatchLibSubTabAdapter.SelectorBean> data = new ArrayList<>();
    private int selectedPosition;

    public void setData(List<MatchLibSubTabAdapter.SelectorBean> data) {
        // The caller's list is kept itself, not copied.
        this.data = data;
    }

    @Override
    public List<MatchLibSubTabAdapter.SelectorBean> getItems() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only records the index: no bean's selected flag changes and nothing is notified.
     */
    public void select(int position) {
        selectedPosition = position;
    }
}
