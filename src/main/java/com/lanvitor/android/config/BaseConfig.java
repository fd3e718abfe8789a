/*
 * Gives a static shortcut that asks the MenuConfigHelper singleton whether the named menu is
 * enabled.
 */
package com.lanvitor.android.config;

import com.lanvitor.android.config.api.MenuConfigHelper;

public class BaseConfig {
    public static boolean isMenuEnabled(String menu) {
        return MenuConfigHelper.getInstance().isMenuEnabled(menu);
    }
}
