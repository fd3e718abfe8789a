package com.lanvitor.android.baselib.data.match;

/**
 * The match just followed.
 */
public class FollowedResultBean {
    public int matchId;
    public int sportType;
}
