package com.lanvitor.android.config.match;

import com.lanvitor.android.config.BaseConfig;

/**
 * The tennis match parts the server menu config can turn off; each is on unless turned off.
 */
public class MatchTennisballConfig {

    public static boolean showOutsTab() {
        return BaseConfig.isMenuEnabled("tennis_outs");
    }

    public static boolean showAnchorTab() {
        return BaseConfig.isMenuEnabled("tennis_anchor");
    }

    public static boolean showIndexTab() {
        return BaseConfig.isMenuEnabled("tennis_index");
    }
}
