package com.lanvitor.android.gjty.common;

import com.lanvitor.android.common.utils.SpUtil;

/**
 * The match filters. A filter type is the match (sport) type it filters: 1 football,
 * 2 basketball, 3 baseball, 5 tennis.
 */
public class MatchFilterConstants {

    public static int toMatchType(int filterType) {
        return filterType;
    }

    public static int toFilterType(int matchType) {
        return matchType;
    }

    /**
     * Keeps the title the score list shows on its filter button for this match type and status.
     */
    public static void saveFilterTitle(int matchType, int status, String title) {
        SpUtil.putString("match_filter_title_" + matchType + "_" + status, title);
    }
}
