package com.lanvitor.android.gjty.common.event;

import java.util.List;

/**
 * The ids of the followed matches of a sport.
 */
public class AttentionMatchsEvent {
    private final int sportType;
    private final List<Integer> matchIds;

    public AttentionMatchsEvent(int sportType, List<Integer> matchIds) {
        this.sportType = sportType;
        this.matchIds = matchIds;
    }
}
