package com.lanvitor.android.baselib.utils;

/**
 * Numbers from server strings; a missing or malformed number is 0.
 */
public class StringParser {
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
