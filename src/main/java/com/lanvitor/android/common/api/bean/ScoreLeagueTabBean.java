package com.lanvitor.android.common.api.bean;

/**
 * A league tab of a score page: its title and the tag its matches are asked by.
 */
public class ScoreLeagueTabBean {
    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
