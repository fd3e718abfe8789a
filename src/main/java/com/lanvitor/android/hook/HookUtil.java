/*
 * Swaps a view's current click listener for a wrapper, reaching View's mListenerInfo and its
 * mOnClickListener through reflection. A view with no listener yet is left alone, so hook must run
 * after setOnClickListener, and a later setOnClickListener drops the wrapper.
 */
package com.lanvitor.android.hook;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Hooks a view's click listener so that taps coming faster than one per 500 ms after a handled
 * one are dropped.
 */
public class HookUtil {
    private static final long INTERVAL = 500;

    public static void hook(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            View.OnClickListener listener = (View.OnClickListener) listenerField.get(info);
            if (listener != null) {
                listenerField.set(info, new View.OnClickListener() {
                    // Starting at -INTERVAL lets the first tap through even at uptime 100, since
                    // 100 - (-500) = 600 >= 500.
                    private long lastClick = -INTERVAL;

                    @Override
                    public void onClick(View v) {
                        // uptimeMillis does not follow wall-clock changes, so changing the clock
                        // cannot block taps or let them through.
                        long now = SystemClock.uptimeMillis();
                        if (now - lastClick >= INTERVAL) {
                            lastClick = now;
                            listener.onClick(v);
                        }
                    }
                });
            }
        } catch (ReflectiveOperationException e) {
            // A missing field is only printed, and the view keeps its original listener.
            e.printStackTrace();
        }
    }
}
