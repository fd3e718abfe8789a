package com.lanvitor.android.gjty2.util;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class EventUtil {

    /**
     * Posts the event to the screens, under its class's simple name; any thread may post.
     */
    public static void post(Object event) {
        LiveEventBus.get(event.getClass().getSimpleName()).post(event);
    }
}
