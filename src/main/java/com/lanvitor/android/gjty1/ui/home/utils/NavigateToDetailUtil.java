package com.lanvitor.android.gjty1.ui.home.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the screens that other screens send the user to.
 */
public class NavigateToDetailUtil {

    /**
     * The login screen, by its route.
     */
    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
    }
}
