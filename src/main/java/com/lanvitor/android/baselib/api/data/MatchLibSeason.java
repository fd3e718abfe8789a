package com.lanvitor.android.baselib.api.data;

/**
 * A season of a league; tabName is the league page's tab it was picked on.
 */
public class MatchLibSeason {
    private String seasonId;
    private String seasonName;
    private String tabName;

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }


    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
