package com.lanvitor.android.gjty.data;

/**
 * One bookmaker's odds of one type for a match, and, as a row of the odds list, one change of
 * them. showIcon marks the first in-play row and fisertJS the row above it.
 */
public class MatchIndex {
    private String matchId;
    private String bookId;
    private String bookName;
    private String typeId;
    private String halfTypeId;
    private String changeTime;
    private String value0;
    private String valuex;
    private String value1;
    private boolean showIcon;
    private boolean fisertJS;

    public String getMatchId() {
        return matchId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * The type id to ask the odds of: the half-time one when half is true.
     */
    public String getTypeId4Query(boolean half) {
        return half ? halfTypeId : typeId;
    }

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

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }
}
