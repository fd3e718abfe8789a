package com.lanvitor.android.gjty.data;

import java.io.Serializable;

/**
 * A match as its detail request gives it.
 */
public class MatchItemBean implements Serializable {
    private int matchId;
    public long matchTime;
    private String hostTeamName;
    private String guestTeamName;
    private String hasLineup;
    private String hasPlayerStat;

    public int getMatchId() {
        return matchId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    /**
     * "1" or "2" when the line-ups are known.
     */
    public String getHasLineup() {
        return hasLineup;
    }

    /**
     * "1" when the player statistics are known.
     */
    public String getHasPlayerStat() {
        return hasPlayerStat;
    }
}
