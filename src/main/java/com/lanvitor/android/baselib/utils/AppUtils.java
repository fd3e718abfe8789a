package com.lanvitor.android.baselib.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvitor.android.common.baseapp.AppContext;
import com.lanvitor.android.utils.HookGetAndroidID;

public class AppUtils {

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    /**
     * The distribution channel, from the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : DefaultV.orEmpty(info.metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's Android ID, read once.
     */
    public static String getDeviceId() {
        HookGetAndroidID.hook(AppContext.getContext());
        return DefaultV.orEmpty(HookGetAndroidID.androidId);
    }

    public static String getVersionName() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
