package com.lanvitor.android.baselib.utils;

public class Utils {

    /**
     * Hands back one value.
     */
    public interface Callback<T> {
        void onCall(T value);
    }
}
