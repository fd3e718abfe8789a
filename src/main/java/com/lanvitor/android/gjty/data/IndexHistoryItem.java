package com.lanvitor.android.gjty.data;

/**
 * One change in a bookmaker's odds: when, the three values after it, and the history figures.
 */
public class IndexHistoryItem {
    private String changeTime;
    private String value0;
    private String valuex;
    private String value1;
    private IndexHistoryData indexHistory;

    public String getChangeTime() {
        return changeTime;
    }

    public String getValue0() {
        return value0;
    }

    public String getValuex() {
        return valuex;
    }

    public String getValue1() {
        return value1;
    }

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }
}
