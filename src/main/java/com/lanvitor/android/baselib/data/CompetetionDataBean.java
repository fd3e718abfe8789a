/*
 * Holds one esports team's profile in public fields; getCompetetionTeamName gives back teamName as
 * it is, so null when that field is unset.
 */
package com.lanvitor.android.baselib.data;

/**
 * An esports team's profile.
 */
public class CompetetionDataBean {
    public String id;
    public String teamName;
    public String logoUrl;
    public String countryName;
    public String establishDate;
    public String region;
    public String playerAge;
    public String totalEarnings;
    public int worldRank;
    public int tournamentRank;
    public int isFollow;

    public String getCompetetionTeamName() {
        return teamName;
    }
}
