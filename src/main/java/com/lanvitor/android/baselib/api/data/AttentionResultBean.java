package com.lanvitor.android.baselib.api.data;

/**
 * The answer to following or unfollowing a league: how many are followed now, and the limit.
 */
public class AttentionResultBean {
    private int num;
    private int maxNum;

    public int getNum() {
        return num;
    }

    public int getMaxNum() {
        return maxNum;
    }
}
