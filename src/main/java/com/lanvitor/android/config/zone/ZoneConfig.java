package com.lanvitor.android.config.zone;

import com.lanvitor.android.common.utils.SpUtil;

/**
 * Whether the zone feature is on, as the app's settings say; off until turned on.
 */
public class ZoneConfig {
    private static final String KEY_ENABLED = "zone_enabled";

    public static boolean isEnabled() {
        return SpUtil.getBoolean(KEY_ENABLED);
    }
}
