package com.lanvitor.android.gjty.common.event;

/**
 * One row of a filter list checked or unchecked, on the list of the given page type.
 */
public class MatchFilterSingleEvent {
    private final int pageType;
    private final String itemId;
    private final String itemName;
    private final boolean checked;

    public MatchFilterSingleEvent(int pageType, String itemId, String itemName, boolean checked) {
        this.pageType = pageType;
        this.itemId = itemId;
        this.itemName = itemName;
        this.checked = checked;
    }

    public int getPageType() {
        return pageType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isChecked() {
        return checked;
    }
}
