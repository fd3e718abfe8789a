package com.lanvitor.android.utils;

/**
 * Called on each tick of the polling clock; the clock ticks every getInterval() seconds.
 */
public interface PollingCall {
    void onTick(long time);

    default long getInterval() {
        return 1;
    }
}
