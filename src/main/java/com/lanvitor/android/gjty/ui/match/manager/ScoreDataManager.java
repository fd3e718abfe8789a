package com.lanvitor.android.gjty.ui.match.manager;

import android.util.SparseArray;

/**
 * The score data of each sport while the app runs: whether its followed matches were loaded.
 */
public class ScoreDataManager {
    private static final SparseArray<ScoreDataManager> managers = new SparseArray<>();
    private boolean followedLoaded;

    public static synchronized ScoreDataManager getInstance(int sportType) {
        ScoreDataManager manager = managers.get(sportType);
        if (manager == null) {
            manager = new ScoreDataManager();
            managers.put(sportType, manager);
        }
        return manager;
    }

    public void setFollowedLoaded(boolean followedLoaded) {
        this.followedLoaded = followedLoaded;
    }
}
