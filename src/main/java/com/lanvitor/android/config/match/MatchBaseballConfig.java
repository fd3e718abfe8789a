package com.lanvitor.android.config.match;

import com.lanvitor.android.config.BaseConfig;

/**
 * The baseball match parts the server menu config can turn off; each is on unless turned off.
 */
public class MatchBaseballConfig {

    public static boolean showOutsTab() {
        return BaseConfig.isMenuEnabled("baseball_outs");
    }

    public static boolean showAnchorTab() {
        return BaseConfig.isMenuEnabled("baseball_anchor");
    }

    public static boolean showIndexTab() {
        return BaseConfig.isMenuEnabled("baseball_index");
    }
}
