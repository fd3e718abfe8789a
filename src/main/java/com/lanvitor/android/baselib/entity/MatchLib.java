package com.lanvitor.android.baselib.entity;

/**
 * A competition of the match library: as a followed entry (tournament, season, sport type), as a
 * hot or near entry (id, sport id, current season) or as a catalog row. isEdit 1 marks an entry
 * the user may remove; isEmpty marks a blank cell that only fills the grid.
 */
public class MatchLib {
    private long tournamentId;
    private long seasonId;
    private long id;
    private int sportId;
    private long currentSeasonId;
    private int sportType;
    private String cnAlias;
    private String cnName;
    private String logo;
    private String logoUrl;
    private int type;
    private int isEdit;
    private boolean isFollow;
    private boolean isEmpty;

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public long getId() {
        return id;
    }

    public int getSportId() {
        return sportId;
    }

    public long getCurrentSeasonId() {
        return currentSeasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdit() {
        return isEdit == 1;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
