package com.lanvitor.android.base.event;

/**
 * The periodic tick on which the score screens reload their data.
 */
public class TimeToRefreshScoreDataEvent {
}
