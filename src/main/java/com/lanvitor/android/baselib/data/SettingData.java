package com.lanvitor.android.baselib.data;

/**
 * The value of one score setting as the server keeps it.
 */
public class SettingData {
    public String value;
}
