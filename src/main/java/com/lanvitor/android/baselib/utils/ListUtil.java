package com.lanvitor.android.baselib.utils;

import java.util.List;

public class ListUtil {

    /**
     * The item at the index, or null when the list is null or too short.
     */
    public static <T> T getItem(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
