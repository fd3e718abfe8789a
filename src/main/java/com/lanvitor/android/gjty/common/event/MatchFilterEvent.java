package com.lanvitor.android.gjty.common.event;

/**
 * The counts of a filter page: matches kept and filtered out, the page type that posted them,
 * the match status filtered and the page's identity (its hash code).
 */
public class MatchFilterEvent {
    private final int selectedCount;
    private final int unselectedCount;
    private final int pageType;
    private final int status;
    private final int sourceHash;

    public MatchFilterEvent(int selectedCount, int unselectedCount, int pageType, int status, int sourceHash) {
        this.selectedCount = selectedCount;
        this.unselectedCount = unselectedCount;
        this.pageType = pageType;
        this.status = status;
        this.sourceHash = sourceHash;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnselectedCount() {
        return unselectedCount;
    }

    public int getPageType() {
        return pageType;
    }

    public int getSourceHash() {
        return sourceHash;
    }
}
