package com.lanvitor.android.baselib.data.match;

/**
 * Match status codes: 1 not started, 2 to 7 going (halves, quarters, breaks), 8 finished, others
 * (postponed, cancelled, ...) none of these.
 */
public class ConstantStatusCode {

    public static boolean isGoing(int statusCode) {
        return statusCode >= 2 && statusCode <= 7;
    }

    public static boolean isFinished(int statusCode) {
        return statusCode == 8;
    }
}
