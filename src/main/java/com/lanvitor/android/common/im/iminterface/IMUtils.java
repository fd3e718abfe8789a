/*
 * Hands out the app's IM client: every call to getClient returns the RongYun singleton.
 */
package com.lanvitor.android.common.im.iminterface;

import com.lanvitor.android.common.im.ThirdImClient;
import com.lanvitor.android.common.im.ry.RyImClient;

/**
 * The IM client the app uses.
 */
public class IMUtils {
    private static final IMUtils instance = new IMUtils();

    public static IMUtils getInstance() {
        return instance;
    }

    /**
     * The same instance comes back on each call, so its login state is shared by all callers.
     */
    public ThirdImClient getClient() {
        return RyImClient.getInstance();
    }
}
