package com.lanvitor.android.baselib.data.live.data.entity;

/**
 * The outcome of opening a lucky package: whether the user got something, and how much.
 */
public class LuckyPkgResult {
    private boolean receiver;
    private String qz;

    public boolean isReceiver() {
        return receiver;
    }

    public String getQz() {
        return qz;
    }
}
