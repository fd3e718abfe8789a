package com.lanvitor.android.config.match;

import com.lanvitor.android.config.BaseConfig;

/**
 * The basketball match parts the server menu config can turn off; each is on unless turned off.
 */
public class MatchBasketballConfig {

    public static boolean showOutsTab() {
        return BaseConfig.isMenuEnabled("basketball_outs");
    }

    public static boolean showAnchorTab() {
        return BaseConfig.isMenuEnabled("basketball_anchor");
    }

    public static boolean showIndexTab() {
        return BaseConfig.isMenuEnabled("basketball_index");
    }

    public static boolean showBattleArrayTab() {
        return BaseConfig.isMenuEnabled("basketball_battle_array");
    }

    public static boolean showAnalysisTab() {
        return BaseConfig.isMenuEnabled("basketball_analysis");
    }

    public static boolean isEventFilterEnabled() {
        return BaseConfig.isMenuEnabled("basketball_event_filter");
    }
}
