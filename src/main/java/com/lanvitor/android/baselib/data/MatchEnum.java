package com.lanvitor.android.baselib.data;

/**
 * The esports games: code is the game's sport id, desc its name.
 */
public enum MatchEnum {
    DOTA(6, "Dota"),
    LOL(7, "LOL"),
    CS(8, "CS"),
    KOG(9, "王者荣耀");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
