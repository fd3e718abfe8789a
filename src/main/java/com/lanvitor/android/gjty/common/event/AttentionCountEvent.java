package com.lanvitor.android.gjty.common.event;

/**
 * How many matches of a sport the user follows; tab is the score tab it is for (-1 any).
 */
public class AttentionCountEvent {
    private final int count;
    private final int sportType;
    private final int tab;

    public AttentionCountEvent(int count, int sportType, int tab) {
        this.count = count;
        this.sportType = sportType;
        this.tab = tab;
    }
}
