/*
 * Receives connection status changes and forwards them to LiveReplayService, but only while the
 * wrapped client is the RongYun type.
 */
package com.lanvitor.android1.app.imp;

import com.lanvitor.android.common.im.ThirdImClient;
import com.lanvitor.android.common.im.iminterface.IIMUserOnlineStatus;
import com.lanvitor.android1.app.service.LiveReplayService;

/**
 * Hands the RongYun connection's status changes to the live service.
 */
public class IIMUserOnlineStatusRyStatus implements IIMUserOnlineStatus {
    private final ThirdImClient client;
    private final LiveReplayService service;

    public IIMUserOnlineStatusRyStatus(ThirdImClient client, LiveReplayService service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public void onStatusChanged(int status) {
        // Statuses from any other client type are dropped here, so the service never sees them.
        if (client.getType() == ThirdImClient.RongYunIM) {
            service.handleRongYunStatus(status);
        }
    }
}
