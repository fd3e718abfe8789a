package com.lanvitor.android.gjty3.model;

/**
 * A tournament a team played in.
 */
public class TeamtournamentBean {
    public String tournamentName;
    public long tournamentId;
}
