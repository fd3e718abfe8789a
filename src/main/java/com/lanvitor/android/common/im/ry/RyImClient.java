/*
 * The single RongYun ThirdImClient, created when the class loads; the private constructor allows
 * no other instance.
 */
package com.lanvitor.android.common.im.ry;

import com.lanvitor.android.common.im.ThirdImClient;

/**
 * The RongYun IM client.
 */
public class RyImClient extends ThirdImClient {
    private static final RyImClient instance = new RyImClient();

    private RyImClient() {
        super(RongYunIM, "RongYun");
    }

    public static RyImClient getInstance() {
        return instance;
    }
}
