/*
 * Starts and stops the SolarEngine attribution SDK, but only in release builds whose package name
 * and channel both appear in the single-entry allowlists below. init builds a config with IMEI
 * collection off and SDK logging on, attaches a listener that logs attribution success or failure,
 * sets the channel and then initializes. release tears the SDK down under the identical guard, so
 * it only acts where init would have run.
 */
package com.lanvitor.android.common.thirdparty.solar;

import android.app.Application;

import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DebugUtils;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rxhttp.wrapper.utils.LogUtil;

public class SolarEngineUtil {
    public static final String TAG = SolarEngineUtil.class.getSimpleName();

    // 包名白名单
    public static final List<String> allowedPackages = Collections.singletonList("com.hnyhfdty.mobile");

    // 渠道白名单
    public static final List<String> allowedChannels = Collections.singletonList("FD06");

    private static boolean isPackageAllowed() {
        return allowedPackages.contains(AppUtils.getPackageName());
    }

    private static boolean isChannelAllowed() {
        return allowedChannels.contains(AppUtils.getChannel());
    }

    /**
     * A non-release build, another package or another channel makes this a no-op, and no callback
     * ever fires.
     */
    public static void init(Application application) {
        if (DebugUtils.isRelease() && isPackageAllowed() && isChannelAllowed()) {

            SolarEngineConfig config = new SolarEngineConfig.Builder()
                    .setImeiEnabled(false)
                    .logEnabled().build();

            config.setOnAttributionListener(new OnAttributionListener() {

                @Override
                public void onAttributionSuccess(JSONObject jsObject) {
                    LogUtil.log(TAG + ":onAttributionSuccess: " + jsObject.toString());
                }


                @Override
                public void onAttributionFail(int errorCode) {
                    LogUtil.log(TAG + ":onAttributionFail: " + errorCode);
                }

            });
            // The channel is handed to the manager before initialize, so the SDK already has it
            // when initialization starts.
            String channel = AppUtils.getChannel();
            SolarEngineManager.getInstance().setChannel(channel);
            SolarEngineManager.getInstance().initialize(application, "YOUR_SOLAR_ENGINE_APP_KEY", config, code -> {
                logInitResult(code);
            });


        }
    }

    /**
     * Receives the initialization result code from the SDK callback and only logs it; no retry or
     * state change follows.
     */
    private static void logInitResult(int code) {
        LogUtil.log(TAG + ":onInitializationCallback: " + code);
    }

    public static void release(Application application) {
        if (DebugUtils.isRelease() && isPackageAllowed() && isChannelAllowed()) {
            SolarEngineManager.getInstance().release(application, "YOUR_SOLAR_ENGINE_APP_KEY");
        }
    }
}
