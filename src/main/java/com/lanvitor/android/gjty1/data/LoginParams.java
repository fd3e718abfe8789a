package com.lanvitor.android.gjty1.data;

/**
 * Where a login came from: the channel type and the anchor that brought the user.
 */
public class LoginParams {
    private String channelType;
    private String anchorId;

    public String getChannelType() {
        return channelType;
    }

    public String getAnchorId() {
        return anchorId;
    }
}
