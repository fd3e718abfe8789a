package com.lanvitor.android.common.api;

/**
 * The key that chat messages are signed with, from the server config.
 */
public class SignKeyData {
    private boolean enable;
    private String signKey;
    private long timeOffset;

    /** Whether the key can check messages; without it, chat messages are refused. */
    public boolean isValid() {
        return enable && signKey != null && !signKey.isEmpty();
    }

    /** The Base64 public key. */
    public String getSignKey() {
        return signKey;
    }

    /** How long, in ms, a message stays valid beyond its push time. */
    public long getTimeOffset() {
        return timeOffset;
    }
}
