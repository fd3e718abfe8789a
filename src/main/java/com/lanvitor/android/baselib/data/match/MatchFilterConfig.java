package com.lanvitor.android.baselib.data.match;

import java.util.List;

/**
 * A match filter as the score list applies it: the ids of the rows kept.
 */
public class MatchFilterConfig {
    private final List<String> selectedIds;

    public MatchFilterConfig(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }
}
