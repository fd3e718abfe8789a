package com.lanvitor.android.baselib.utils;

import java.util.ArrayList;
import java.util.List;

public class DefaultV {
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The list itself, or a new empty one for null.
     */
    public static <T> List<T> safeList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
