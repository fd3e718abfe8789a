package com.lanvitor.android.baselib.data;

/**
 * One entry of the server config.
 */
public class ConfigData {
    public String value;
}
