package com.lanvitor.android.common.im.iminterface;

/**
 * Told each change of the IM connection: -1 no network, 0 connected, 1 connecting, 2 logged out,
 * 3 logged in elsewhere, 4 bad token, 5 server error, 6 blocked.
 */
public interface IIMUserOnlineStatus {
    void onStatusChanged(int status);
}
