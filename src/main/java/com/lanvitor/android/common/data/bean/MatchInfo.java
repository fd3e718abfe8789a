/*
 * One match's league, two teams and their scores, read only through getters; being Serializable,
 * it can be put in a Bundle or Intent.
 */
package com.lanvitor.android.common.data.bean;

import java.io.Serializable;

/**
 * One match: its league and the two teams with their score.
 */
public class MatchInfo implements Serializable {
    private String matchId;
    private String leagueName;
    private String homeName;
    private String awayName;
    /**
     * The scores are plain ints, so a score that was never set reads as 0.
     */
    private int homeScore;
    private int awayScore;

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
