package com.lanvitor.android.baselib.data;

/**
 * The esports the app covers, with their sport type codes.
 */
public enum MatchEnum {
    DOTA(101, "DOTA2"), CS(102, "CS:GO"), LOL(103, "英雄联盟"), KOG(104, "王者荣耀");

    private final int code;
    private final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
