package com.lanvitor.android.baselib.api.data;

/**
 * A league's card: names, logo, colour, figures and whether the user follows it (1 followed,
 * 2 followed by default and fixed, otherwise not followed).
 */
public class LeagueInfo {
    private int followFlag;
    private String logoUrl;
    private String cnName;
    private String enName;
    private String teamNum;
    private String playerNum;
    private String playerValue;
    private String foreignNum;
    private String leagueColor;

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public String getPlayerValue() {
        return playerValue;
    }

    public String getForeignNum() {
        return foreignNum;
    }

    public String getLeagueColor() {
        return leagueColor;
    }
}
