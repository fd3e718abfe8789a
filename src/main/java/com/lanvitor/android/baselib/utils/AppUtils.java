package com.lanvitor.android.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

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

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return AppContext.getContext().getColor(resId);
    }

    /**
     * Opens the screen from any context; from one that is no activity it opens in a new task.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getFormatString(int resId, Object... args) {
        return AppContext.getContext().getString(resId, args);
    }

    public static String getAppName() {
        return AppContext.getContext().getApplicationInfo().loadLabel(AppContext.getContext().getPackageManager()).toString();
    }

    public static String getVersionName() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * What follows the app name in the about screen: " V" and the version when asked for, then the
     * build time when there is one.
     */
    public static String buildVersionSuffix(boolean withVersion, String buildTime) {
        String suffix = withVersion ? " V" + getVersionName() : "";
        return TextUtils.isEmpty(buildTime) ? suffix : suffix + " " + buildTime;
    }

    /**
     * Opens the link in the device's browser.
     */
    public static void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }
}
