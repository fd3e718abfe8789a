/*
 * Maps each football tab and filter to a menu key made of "football_" and the part's name, and
 * asks BaseConfig.isMenuEnabled about that key. Besides the tabs the basketball config also has,
 * football has a tips tab and an odds filter switch.
 */
package com.lanvitor.android.config.match;

import com.lanvitor.android.config.BaseConfig;

/**
 * The football match parts the server menu config can turn off; each is on unless turned off.
 */
public class MatchFootballConfig {

    public static boolean showOutsTab() {
        return BaseConfig.isMenuEnabled("football_outs");
    }

    public static boolean showAnchorTab() {
        return BaseConfig.isMenuEnabled("football_anchor");
    }

    public static boolean showIndexTab() {
        return BaseConfig.isMenuEnabled("football_index");
    }

    public static boolean showBattleArrayTab() {
        return BaseConfig.isMenuEnabled("football_battle_array");
    }

    public static boolean showAnalysisTab() {
        return BaseConfig.isMenuEnabled("football_analysis");
    }

    public static boolean showTipsTab() {
        return BaseConfig.isMenuEnabled("football_tips");
    }

    /**
     * The two filter keys control filters, not tabs, and are looked up in the same way as the tab
     * keys.
     */
    public static boolean isEventFilterEnabled() {
        return BaseConfig.isMenuEnabled("football_event_filter");
    }

    public static boolean isOddsFilterEnabled() {
        return BaseConfig.isMenuEnabled("football_odds_filter");
    }
}
