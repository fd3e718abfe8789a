package com.lanvitor.android.common.sharesdk;

import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The app's share and login keys for the open platforms.
 */
public class ShareManager {
    public static final ShareManager instance = new ShareManager();

    private final String wechatAppId = IStringProcessorImpl.process("", "");

    public String getWechatAppId() {
        return wechatAppId;
    }
}
