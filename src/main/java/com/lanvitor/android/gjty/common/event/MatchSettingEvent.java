package com.lanvitor.android.gjty.common.event;

/**
 * A score setting that changed: its preference key and the sport type it belongs to (1 football,
 * 2 basketball, 3 baseball, 5 tennis).
 */
public class MatchSettingEvent {
    private final String key;
    private final int sportType;

    public MatchSettingEvent(String key, int sportType) {
        this.key = key;
        this.sportType = sportType;
    }

    public String getKey() {
        return key;
    }
}
