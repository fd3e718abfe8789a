package com.lanvitor.android.baselib.utils;

public class DefaultV {
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
