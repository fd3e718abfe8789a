package com.lanvitor.android.gjty3.model;

import java.util.List;

/**
 * An esports player: who they are, whether the user follows them, their figures, most played
 * heroes and latest matches.
 */
public class PlayerDetailInfoData {
    public String playerName;
    public String playerPicUrl;
    public String teamLogo;
    public String countryLogo;
    public String aliasTeam;
    public String fullNameTeam;
    public String position;
    public int isFollow;
    public List<PlayerDataItem> basicsData;
    public List<PlayerDataItem> commonHeroes;
    public List<PlayerDataItem> matchHistory;
}
