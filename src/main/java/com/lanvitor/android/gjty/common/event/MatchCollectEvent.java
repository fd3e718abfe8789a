/*
 * Holds one follow change: the match id, the follow state and the sport type. Every field is final
 * and set only in the constructor.
 */
package com.lanvitor.android.gjty.common.event;

/**
 * A match followed (state 1) or unfollowed (state 0).
 */
public class MatchCollectEvent {
    private final int matchId;
    private final int state;
    private final int sportType;

    public MatchCollectEvent(int matchId, int state, int sportType) {
        this.matchId = matchId;
        this.state = state;
        this.sportType = sportType;
    }
}
