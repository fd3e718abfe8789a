/*
 * Reads the manifest meta-data through one shared instance, anew on every call, with no caching.
 */
package com.lanvitor.android.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.baseapp.AppContext;

/**
 * What the app's distribution channel offers, from the manifest's meta-data.
 */
public class ChannelInfoManager {
    public static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

    /**
     * Whether the wallet offers exchange (meta-data EXCHANGE_ENABLED).
     */
    public boolean isExchangeEnabled() {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager()
                    .getApplicationInfo(AppUtils.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data, a missing key (getBoolean then returns false) or a failed package
            // lookup all answer false.
            return info.metaData != null && info.metaData.getBoolean("EXCHANGE_ENABLED");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
