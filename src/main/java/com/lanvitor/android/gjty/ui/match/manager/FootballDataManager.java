package com.lanvitor.android.gjty.ui.match.manager;

/**
 * The football score data of the running app: when it was last refreshed (0 to refresh at the
 * next chance).
 */
public class FootballDataManager {
    private static final FootballDataManager instance = new FootballDataManager();
    private long lastRefreshTime;

    public static FootballDataManager getInstance() {
        return instance;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }
}
