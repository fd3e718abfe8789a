package com.lanvitor.android.skin;

import android.content.res.Configuration;

import com.lanvitor.android.common.baseapp.AppContext;

/**
 * The app's skin: the dark one while the system is in night mode, the light one otherwise.
 */
public class SkinUpdateManager {
    private static final SkinUpdateManager instance = new SkinUpdateManager();

    public static SkinUpdateManager getInstance() {
        return instance;
    }

    public boolean isDarkMode() {
        int uiMode = AppContext.getContext().getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
