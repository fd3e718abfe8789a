package com.lanvitor.android.utils;

import android.util.SparseArray;

import androidx.collection.SimpleArrayMap;

import com.lanvitor.android.baselib.data.SettingData;
import com.lanvitor.android.common.utils.SpUtil;

/**
 * The score settings: the push switches kept on the device, and the settings last saved to the
 * server, per sport type.
 */
public class ScoreSettingHelper {
    private static final SparseArray<SimpleArrayMap<String, SettingData>> savedSettings = new SparseArray<>();

    /**
     * How many of the three tennis push switches (start, half time, finish) are on; unset ones
     * count as on.
     */
    public static int getTennisPushCount() {
        int count = 0;
        for (String key : new String[]{"t_attPushStarting_tenis", "t_attPushPeriod_tenis", "t_attPushFinish_tenis"}) {
            if (SpUtil.getBoolean(key, true)) {
                count++;
            }
        }
        return count;
    }

    public static void cacheFootballSettings(SimpleArrayMap<String, SettingData> settings) {
        savedSettings.put(1, settings);
    }

    public static void cacheBasketballSettings(SimpleArrayMap<String, SettingData> settings) {
        savedSettings.put(2, settings);
    }

    public static void cacheTennisSettings(SimpleArrayMap<String, SettingData> settings) {
        savedSettings.put(5, settings);
    }

    public static void cacheBaseballSettings(SimpleArrayMap<String, SettingData> settings) {
        savedSettings.put(3, settings);
    }
}
