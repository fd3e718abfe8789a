/*
 * Supplies IMEI strings for SIM slot 0 and slot 1, cached through SharedPreferenceManager under
 * "imei" and "imei2". On a cache miss, getImei and getImei2 call getImeiBySlot. That method
 * returns "" unless a context is given, the SolarEngine config enables IMEI, the SDK level is
 * below 29 and READ_PHONE_STATE is granted. It then calls TelephonyManager.getImei(int) by
 * reflection.
 */
package com.reyun.solar.engine.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.reyun.solar.engine.core.SolarEngine;
import com.reyun.solar.engine.utils.store.Util;

import java.lang.reflect.Method;

public class RegionOsUtil {
   public static String getImei(Context context) {

        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE called");
        }
        String imei =  SharedPreferenceManager.getInstance().getString("imei", null);
        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE from SharedPreference");
        }
        // Any non-empty value found under "imei" returns early, so the slot query runs only when
        // that lookup yields null or "".
        if (imei != null && !imei.isEmpty()) {
            return imei;
        }
        imei = getImeiBySlot(context, 0);
        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE from System");
        }
        // A miss is stored as "", which the check above treats like no entry, so an empty result
        // is queried again on every call.
        SharedPreferenceManager.getInstance().putString("imei",imei==null?"":imei);
        // Callers never get null, because a null from the slot query becomes "".
        return imei==null?"":imei;
    }

    public static String getImei2(Context context) {
        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE2 called");
        }
        String imei2 =  SharedPreferenceManager.getInstance().getString("imei2", null);
        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE2 from SharedPreference");
        }
        // Same cache rule as getImei, but keyed "imei2" and reading slot 1.
        if (imei2 != null && !imei2.isEmpty()) {
            return imei2;
        }
        imei2 = getImeiBySlot(context, 1);
        if (SolarEngineLogger.isDebugEnabled()) {
            SolarEngineLogger.debug("RegionOsUtil", "getIE2 from System");
        }
        SharedPreferenceManager.getInstance().putString("imei2",imei2==null?"":imei2);
        return imei2==null?"":imei2;
    }

    public static String getImeiBySlot(Context context, int slotId) {
        if (Objects.isNull(context)) {
            if (SolarEngineLogger.isDebugEnabled()) {
                SolarEngineLogger.debug("RegionOsUtil", "getIE context is null");
            }
            return "";
        }

        // A null config counts as disabled, so every slot query returns "" until SolarEngine has a
        // config.
        boolean isEnabled = SolarEngine.getInstance().getConfig() != null && SolarEngine.getInstance().getConfig().isImeiEnabled();
        if (!isEnabled) {
            if (SolarEngineLogger.isDebugEnabled()) {
                SolarEngineLogger.debug("RegionOsUtil", "getIE IMEI is disabled");
            }
            return "";
        }
        // API level 29 is Android 10. From that level on, this returns "" before any permission
        // check or TelephonyManager lookup.
        if (Build.VERSION.SDK_INT >= 29) {
            if (SolarEngineLogger.isDebugEnabled()) {
                SolarEngineLogger.debug("RegionOsUtil", "getIE Android version is Q or above, returning empty string");
            }
            return "";
        } else if (!Util.hasPermission(context,"android.permission.READ_PHONE_STATE")) {
            if (SolarEngineLogger.isDebugEnabled()) {
                SolarEngineLogger.debug("RegionOsUtil", "getIE permission READ_PHONE_STATE is not granted");
            }
            return "";
        }
        try {
            // 使用系统TelephonyManager获取 IMEI
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Objects.nonNull(telephonyManager)) {
                // getMethod throws NoSuchMethodException when getImei(int) is absent, which lands
                // in the catch below and yields "".
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                if (Objects.nonNull(method)) {
                    // invoke can return null, which the callers turn into "". Exceptions thrown by
                    // the call arrive wrapped in InvocationTargetException; they are logged and
                    // fall through to the final "".
                    return (String) method.invoke(telephonyManager, slotId);
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            SolarEngineLogger.error("RegionOsUtil", "getIE error: " + e.getMessage());
        }
        return "";
    }
}
