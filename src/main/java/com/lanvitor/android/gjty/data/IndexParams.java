/*
 * Holds the settings of one odds view as a Serializable value, so a fragment can carry it in its
 * arguments Bundle, as IndexFragment does under "params". Its fields are plain values read through
 * getters, and only the match id, match type, match time and ods type can be changed after
 * creation.
 */
package com.lanvitor.android.gjty.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * What an odds screen shows: the match, the index (odds) type, the bookmaker, the play type and
 * whether the half-time odds are meant.
 */
public class IndexParams implements Serializable {
    private String matchId;
    private int matchType;
    private long matchTime;
    private int indexType;
    private String bookId;
    private String bookName;
    private boolean sameHistory;
    /**
     * Starts as "" rather than null, so a caller that never sets it reads an empty string.
     */
    private String odsType = "";
    private boolean half;
    /**
     * Also starts as "" rather than null.
     */
    private String typeId_ori = "";
    private String hostName;
    private String guestName;

    /**
     * The match and index type, "" while no match is set.
     */
    public String getKey() {
        // For example, matchId "1001" with indexType 3 gives "1001_3", while a null or empty
        // matchId gives "" whatever the index type is.
        return TextUtils.isEmpty(matchId) ? "" : matchId + "_" + indexType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getIndexType() {
        return indexType;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public boolean isSameHistory() {
        return sameHistory;
    }

    public String getOdsType() {
        return odsType;
    }

    public void setOdsType(String odsType) {
        this.odsType = odsType;
    }

    public boolean isHalf() {
        return half;
    }

    public String getTypeId_ori() {
        return typeId_ori;
    }

    public String getHostName() {
        return hostName;
    }

    public String getGuestName() {
        return guestName;
    }
}
