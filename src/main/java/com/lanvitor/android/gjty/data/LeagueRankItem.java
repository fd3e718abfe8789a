package com.lanvitor.android.gjty.data;

/**
 * A row of a standings table: place, team and points.
 */
public class LeagueRankItem {
    private int rank;
    private String teamName;
    private String points;

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPoints() {
        return points;
    }
}
