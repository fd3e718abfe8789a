/*
 * Keeps the list as one Gson JSON string under a single SpUtil key and reads it back into MatchLib
 * objects.
 */
package com.lanvitor.android.baselib.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.common.utils.SpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed competitions kept on the device, in the user's order. Saving them tells the
 * screens on "SCORE_HOT_SCHEDULE_CHANGE".
 */
public class HotScheduleManager {
    private static final String KEY = "hot_schedule_follow_list";

    public static void saveCacheList(List<MatchLib> list) {
        SpUtil.putString(KEY, new Gson().toJson(list));
        // Posts the current time, so each save sends observers a new value.
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).post(System.currentTimeMillis());
    }

    public static List<MatchLib> selectCacheList() {
        List<MatchLib> list = new Gson().fromJson(SpUtil.getString(KEY, "[]"), new TypeToken<ArrayList<MatchLib>>() {
        }.getType());
        // Gson gives null for an empty or "null" stored string, so callers always get a list. With
        // nothing saved, the "[]" default yields an empty one.
        return list == null ? new ArrayList<>() : list;
    }
}
