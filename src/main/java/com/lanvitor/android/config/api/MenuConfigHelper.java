package com.lanvitor.android.config.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Which menus the server turned off; a menu not turned off is enabled.
 */
public class MenuConfigHelper {
    private static final MenuConfigHelper instance = new MenuConfigHelper();
    private final Set<String> disabledMenus = new HashSet<>();

    public static MenuConfigHelper getInstance() {
        return instance;
    }

    public boolean isMenuEnabled(String menu) {
        return !disabledMenus.contains(menu);
    }
}
