package com.lanvitor.android.gjty.ui.match.manager;

/**
 * The score home page: which sport tab is selected (football until another is).
 */
public class MatchHomeDataManager {
    private static final MatchHomeDataManager instance = new MatchHomeDataManager();
    private final SelectedTab selectedTab = new SelectedTab();

    public static class SelectedTab {
        public int sportType = 1;
    }

    public static MatchHomeDataManager getInstance() {
        return instance;
    }

    public SelectedTab getSelectedTab() {
        return selectedTab;
    }
}
