package com.lanvitor.android.baselib.data.match;

/**
 * A match of a schedule or score list, as the server sends it. focus is 1 while the user
 * follows it; timePlayed is the clock in seconds.
 */
public class MatchScheduleListItemBean {
    public int matchId;
    public int sportType;
    public int leagueId;
    public String leagueName;
    public long matchTime;
    public String hostTeamName;
    public String guestTeamName;
    public String hostScore;
    public String guestScore;
    public int status;
    public int statusCode;
    public long timePlayed;
    public long updateTimestamp;
    public int focus;

    public int getFocus() {
        return focus;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }
}
