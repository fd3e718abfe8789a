package com.lanvitor.android.utils;

/**
 * The height of the live room's video area, in px, cached for the sheets laid out below it.
 */
public class CacheVideoHeightManager {
    private static int videoHeight;

    public static int getVideoHeight() {
        return videoHeight;
    }
}
