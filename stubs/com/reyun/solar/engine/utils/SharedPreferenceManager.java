/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt):
 * its key-value store, kept in memory.
 */
package com.reyun.solar.engine.utils;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferenceManager {
    private static final SharedPreferenceManager instance = new SharedPreferenceManager();
    private final Map<String, String> values = new HashMap<>();

    /** The store. */
    public static SharedPreferenceManager getInstance() {
        return instance;
    }

    /** The value under key, or defaultValue. */
    public String getString(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /** Puts a value. */
    public void putString(String key, String value) {
        values.put(key, value);
    }
}
