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

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseNumber(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The whole number in value, or the one in defValue when value holds none.
     */

    public static int parse(String value, String defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return Integer.parseInt(defValue);
        }
    }
}
