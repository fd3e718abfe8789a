package com.lanvitor.android.baselib.entity;

/**
 * The tabs of the main screen, by name.
 */
public enum MainTab {
    MATCH("match"),
    INFO("info"),
    COMMU("commu"),
    LIVE("live");

    private final String name;

    MainTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
