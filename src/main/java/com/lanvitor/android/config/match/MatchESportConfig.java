/*
 * Answers every esports switch with one lookup in the MenuConfigHelper singleton. Each menu key is
 * the exact name of its method. A key is enabled unless it appears in the helper's disabled set.
 * The switches come in groups: tabs with no game prefix, then the Cs, Dota and Kog tabs, then one
 * switch per game, and finally the four *Open methods that only forward to those game switches.
 */
package com.lanvitor.android.config.match;

import com.lanvitor.android.config.api.MenuConfigHelper;

/**
 * The esports switches: each game, and each tab of its match screen. A switch is on unless the
 * server turned its menu off; the menu is named after the switch.
 */
public class MatchESportConfig {

    /**
     * Every switch passes through this method. The key is matched by exact, case-sensitive String
     * equality against the disabled set, so "isCsLiveTabEnabled" and "iscsLiveTabEnabled" are
     * separate keys.
     */
    private static boolean enabled(String menu) {
        return MenuConfigHelper.getInstance().isMenuEnabled(menu);
    }

    /**
     * The keys in this group have no game prefix. They are separate from the prefixed keys below,
     * so turning off "isOutsTabEnabled" leaves "isCsOutsTabEnabled" on.
     */
    public static boolean isOutsTabEnabled() {
        return enabled("isOutsTabEnabled");
    }

    public static boolean isChatTabEnabled() {
        return enabled("isChatTabEnabled");
    }

    public static boolean isLiveTabEnabled() {
        return enabled("isLiveTabEnabled");
    }

    public static boolean isBattleTabEnabled() {
        return enabled("isBattleTabEnabled");
    }

    public static boolean isPlayerTabEnabled() {
        return enabled("isPlayerTabEnabled");
    }

    public static boolean isOddsTabEnabled() {
        return enabled("isOddsTabEnabled");
    }

    public static boolean isDataTabEnabled() {
        return enabled("isDataTabEnabled");
    }

    public static boolean isLeagueTabEnabled() {
        return enabled("isLeagueTabEnabled");
    }

    /**
     * These two detail keys end in Option and Extra, not TabEnabled. The server must use these
     * exact spellings.
     */
    public static boolean isDetailOptionEnabled() {
        return enabled("isDetailOptionEnabled");
    }

    public static boolean isDetailExtraEnabled() {
        return enabled("isDetailExtraEnabled");
    }

    /**
     * The Cs tab group. It has Log, Map, Comment and Special keys that the unprefixed group lacks.
     */
    public static boolean isCsOutsTabEnabled() {
        return enabled("isCsOutsTabEnabled");
    }

    public static boolean isCsChatTabEnabled() {
        return enabled("isCsChatTabEnabled");
    }

    public static boolean isCsLiveTabEnabled() {
        return enabled("isCsLiveTabEnabled");
    }

    public static boolean isCsLogTabEnabled() {
        return enabled("isCsLogTabEnabled");
    }

    public static boolean isCsMapTabEnabled() {
        return enabled("isCsMapTabEnabled");
    }

    public static boolean isCsPlayerTabEnabled() {
        return enabled("isCsPlayerTabEnabled");
    }

    public static boolean isCsExtraTabEnabled() {
        return enabled("isCsExtraTabEnabled");
    }

    public static boolean isCsDataTabEnabled() {
        return enabled("isCsDataTabEnabled");
    }

    public static boolean isCsLeagueTabEnabled() {
        return enabled("isCsLeagueTabEnabled");
    }

    public static boolean isCsCommentTabEnabled() {
        return enabled("isCsCommentTabEnabled");
    }

    public static boolean isCsSpecialTabEnabled() {
        return enabled("isCsSpecialTabEnabled");
    }

    /**
     * The Dota tab group. It has Battle and Player keys but no Log or Map keys.
     */
    public static boolean isDotaOutsTabEnabled() {
        return enabled("isDotaOutsTabEnabled");
    }

    public static boolean isDotaChatTabEnabled() {
        return enabled("isDotaChatTabEnabled");
    }

    public static boolean isDotaLiveTabEnabled() {
        return enabled("isDotaLiveTabEnabled");
    }

    public static boolean isDotaBattleTabEnabled() {
        return enabled("isDotaBattleTabEnabled");
    }

    public static boolean isDotaPlayerTabEnabled() {
        return enabled("isDotaPlayerTabEnabled");
    }

    public static boolean isDotaExtraTabEnabled() {
        return enabled("isDotaExtraTabEnabled");
    }

    public static boolean isDotaDataTabEnabled() {
        return enabled("isDotaDataTabEnabled");
    }

    public static boolean isDotaLeagueTabEnabled() {
        return enabled("isDotaLeagueTabEnabled");
    }

    public static boolean isDotaCommentTabEnabled() {
        return enabled("isDotaCommentTabEnabled");
    }

    public static boolean isDotaSpecialTabEnabled() {
        return enabled("isDotaSpecialTabEnabled");
    }

    /**
     * Five of the Kog keys leave out "Tab", for example "isKogOutsEnabled". The three after them
     * keep it, as in "isKogExtraTabEnabled".
     */
    public static boolean isKogOutsEnabled() {
        return enabled("isKogOutsEnabled");
    }

    public static boolean isKogChatEnabled() {
        return enabled("isKogChatEnabled");
    }

    public static boolean isKogLiveEnabled() {
        return enabled("isKogLiveEnabled");
    }

    public static boolean isKogStatsEnabled() {
        return enabled("isKogStatsEnabled");
    }

    public static boolean isKogLeagueEnabled() {
        return enabled("isKogLeagueEnabled");
    }

    public static boolean isKogExtraTabEnabled() {
        return enabled("isKogExtraTabEnabled");
    }

    public static boolean isKogSpecialTabEnabled() {
        return enabled("isKogSpecialTabEnabled");
    }

    public static boolean isKogDataTabEnabled() {
        return enabled("isKogDataTabEnabled");
    }

    /**
     * One switch per game. These keys are independent of the tab keys: turning off "isDotaEnabled"
     * leaves "isDotaLiveTabEnabled" reporting true.
     */
    public static boolean isDotaEnabled() {
        return enabled("isDotaEnabled");
    }

    public static boolean isCsEnabled() {
        return enabled("isCsEnabled");
    }

    public static boolean isLolEnabled() {
        return enabled("isLolEnabled");
    }

    public static boolean isKogEnabled() {
        return enabled("isKogEnabled");
    }

    /** The match library's name for the same switch. */
    public static boolean isDotaOpen() {
        return isDotaEnabled();
    }

    /**
     * Like isDotaOpen, this returns exactly the game switch, so the two names can never disagree.
     */
    public static boolean isCsOpen() {
        return isCsEnabled();
    }

    public static boolean isLolOpen() {
        return isLolEnabled();
    }

    public static boolean isKogOpen() {
        return isKogEnabled();
    }
}
