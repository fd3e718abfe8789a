package com.lanvitor.android.baselib.utils;

/**
 * Which kind of build this is: dev, test, beta or release.
 */
public class DebugUtils {
    public static String buildType = "dev";

    public static boolean isDebug = true;

    public static boolean isRelease() {
        return "release".equals(buildType);
    }

    public static boolean isTest() {
        return "test".equals(buildType);
    }

    public static boolean isBeta() {
        return "beta".equals(buildType);
    }

    public static boolean isLogEnabled() {
        return isDebug;
    }
}
