package com.lanvitor.android.common.utils;

import android.view.View;

/**
 * A click listener that takes one tap at a time: taps within a second of the last one it took are
 * ignored.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
