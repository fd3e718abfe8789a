package com.lanvitor.android.config.match;

import com.lanvitor.android.config.BaseConfig;

/**
 * The esports the server menu config can turn off; each is on unless turned off.
 */
public class MatchESportConfig {

    public static boolean isDotaOpen() {
        return BaseConfig.isMenuEnabled("esport_dota");
    }

    public static boolean isCsOpen() {
        return BaseConfig.isMenuEnabled("esport_cs");
    }

    public static boolean isLolOpen() {
        return BaseConfig.isMenuEnabled("esport_lol");
    }

    public static boolean isKogOpen() {
        return BaseConfig.isMenuEnabled("esport_kog");
    }
}
