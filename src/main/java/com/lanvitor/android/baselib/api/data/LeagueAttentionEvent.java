package com.lanvitor.android.baselib.api.data;

/**
 * A league was followed or unfollowed.
 */
public class LeagueAttentionEvent {
}
