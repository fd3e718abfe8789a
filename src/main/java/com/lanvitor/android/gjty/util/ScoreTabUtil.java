package com.lanvitor.android.gjty.util;

import androidx.lifecycle.MutableLiveData;

import com.lanvitor.android.common.api.bean.ScoreLeagueTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The basketball league tabs of the score page, the one selected, and whether the tabs changed
 * since the page last showed them.
 */
public class ScoreTabUtil {
    private static final MutableLiveData<ScoreLeagueTabBean> selectedLeagueTab = new MutableLiveData<>();
    private static final List<ScoreLeagueTabBean> leagueTabs = new ArrayList<>();
    private static boolean tabsChanged;

    public static MutableLiveData<ScoreLeagueTabBean> getSelectedLeagueTab() {
        return selectedLeagueTab;
    }

    /**
     * The tabs themselves: whoever gets the tabs from the server fills this list.
     */
    public static List<ScoreLeagueTabBean> getLeagueTabs() {
        return leagueTabs;
    }


    public static List<String> getTabTitles(List<ScoreLeagueTabBean> tabs) {
        List<String> titles = new ArrayList<>();
        for (ScoreLeagueTabBean tab : tabs) {
            titles.add(tab.getName());
        }
        return titles;
    }

    public static boolean isTabsChanged() {
        return tabsChanged;
    }

    public static void setTabsChanged(boolean changed) {
        tabsChanged = changed;
    }
}
