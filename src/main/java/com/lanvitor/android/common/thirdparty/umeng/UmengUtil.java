/*
 * Wraps Umeng analytics. preInit and initSdk pick the Umeng app id and channel from the build
 * type. The track methods send custom events whose attribute maps are built from their arguments
 * plus the logged-in user's uid from LoginManager. signInProfile and signOutProfile attach or
 * detach that uid as the Umeng account. Clicks go out as eventClick, page views as eventPage and
 * sign-ups as register.
 */
package com.lanvitor.android.common.thirdparty.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DebugUtils;
import com.lanvitor.android.common.api.encrypt.StringConstant;
import com.lanvitor.android.common.baseapp.AppContext;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.utils.HookGetAndroidID;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {


    /**
     * Identifies the click context by pgId when it is non-empty and not "0", and otherwise by
     * mainKey under the same rule. For example, pgId "0", mainKey "123" and sportType 1 give
     * match_id "123,sportType:1". If neither is usable, only the click and user fields are sent.
     */
    public static void trackClick(Context rootContext, String pgId, String mainKey, int sportType, String clickId, String clickName) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(pgId) && !pgId.equals("0")) {
            map.put("pg_id", pgId);
        } else if (!TextUtils.isEmpty(mainKey) && !mainKey.equals("0")) {
            map.put("match_id", mainKey + ",sportType:" + sportType);

        }
        map.put("clickfunc_id", clickId);
        map.put("clickfunc_name", clickName);

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }
        MobclickAgent.onEventObject(rootContext, "eventClick", map);

    }


    /**
     * Sent under the same eventClick name as trackClick; it differs only by carrying status and
     * msg attributes.
     */
    public static void trackClickWithStatus(Context rootContext, String clickId, String clickName, String message, int statusCode) {

        Map<String, Object> map = new HashMap<>();

        map.put("clickfunc_id", clickId);
        map.put("clickfunc_name", clickName);
        // status joins message and code with a colon, so message "fail" with code 500 gives
        // "fail:500"; msg repeats the bare message.
        map.put("status", message + ":" + statusCode);
        map.put("msg", message);

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }
        MobclickAgent.onEventObject(rootContext, "eventClick", map);
    }


    /**
     * 隐私合规
     */
    public static void initSdk() {

        // Consent is submitted as granted and the Android ID hook is installed before
        // UMConfigure.init, so both are in place when the SDK initializes.
        UMConfigure.submitPolicyGrantResult(AppContext.getContext(), true);
        HookGetAndroidID.hook(AppContext.getContext());
        String channel = AppUtils.getChannel();
        // Test, beta and every other non-release build share appIdB with a fixed channel label;
        // only release uses appIdA with the real channel. Test is checked first, so it wins if
        // several flags are set.
        if (DebugUtils.isTest()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appIdB, "test", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appIdB, "beta", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if (DebugUtils.isRelease()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appIdA, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            UMConfigure.init(AppContext.getContext(), StringConstant.appIdB, "dev", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        enableLog(DebugUtils.isLogEnabled());
        // AUTO page mode has the SDK record page visits by itself, alongside the custom eventPage
        // events.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    public static void signInProfile() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // No sign-in is recorded when there is no user or when its uid is null.
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                MobclickAgent.onProfileSignIn(String.valueOf(uid));
            }
        }
    }

    public static void signOutProfile() {
        MobclickAgent.onProfileSignOff();
    }

    public static void trackPageView(Context rootContext, String mainKey, int sportType, String pageRefer) {
        // Without a usable mainKey (empty or "0"), only the login page is still reported.
        // pageRefer must be non-null, because it is dereferenced here and in the switch.
        if (TextUtils.isEmpty(mainKey) || mainKey.equals("0")) {
            if (!pageRefer.equals("login")) {
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        String pageName = "";
        String joinId = "";
        UserInfo userInfo = LoginManager.getUserInfo();

        if (userInfo != null) {
            // An expert viewing their own page, where mainKey equals their uid, is not reported.
            // getUid() must be non-null here, because toString is called on it.
            if (pageRefer.equals("experts")) {
                if (mainKey.equals(userInfo.getUid().toString())) {
                    // 此行排除专家自己观看自己主页的上报
                    return;
                }
            }
            if (!TextUtils.isEmpty(userInfo.getUid().toString())) {
                // A uid of 0 is left out of the map.
                if (userInfo.getUid() != 0) {
                    map.put("user_uid", "用户id : " + userInfo.getUid());
                }
            }
        }

        switch (pageRefer) {
            case "match":
                joinId = "比赛";
                pageName = "比赛详情页";
                break;
            case "information":
                joinId = "资讯";
                pageName = "资讯详情页";
                break;
            case "video":
                joinId = "视频";
                pageName = "视频详情页";
                break;
            case "live":
                joinId = "直播";
                pageName = "直播详情页";
                break;
            case "material":
                joinId = "有料";
                pageName = "有料详情页";
                break;
            case "experts":
                joinId = "专家";
                pageName = "专家详情页";
                break;
            case "login":
                joinId = "登录";
                pageName = "登录详情页";
                break;
            // Any other pageRefer leaves pageName and joinId empty, and the event is still sent
            // with an empty pg_name.
            default:
        }

        map.put("pg_name", pageName);
        // For example, pageRefer "match", mainKey "88" and sportType 1 give pg_id "比赛id :  88
        // ,sportType = 1". With sportType -1 the suffix is dropped, but the separate sportType
        // attribute still reads "sportType:-1".
        String pgId = joinId + "id :  " + mainKey;

        if (sportType != -1) {
            pgId = pgId + " ,sportType = " + sportType;
        }
        map.put("pg_id", pgId);
        map.put("sportType", "sportType:" + sportType);

        MobclickAgent.onEventObject(rootContext, "eventPage", map);
    }

    public static void trackPage(Context rootContext, String pgName) {
        Map<String, Object> map = new HashMap<>();


        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            // Same uid rule as trackPageView: the user must be non-null, and the uid is reported
            // only when it is not 0.
            if (!TextUtils.isEmpty(userInfo.getUid().toString())) {
                if (userInfo.getUid() != 0) {
                    map.put("user_uid", "用户id : " + userInfo.getUid());
                }
            }
        }

        map.put("pg_name", pgName);
        MobclickAgent.onEventObject(rootContext, "eventPage", map);
    }


    /**
     * 隐私合规
     */
    public static void preInit() {

        // Uses the same build-type branching and app id and channel pairs as initSdk, so
        // pre-initialization and full initialization agree.
        if (DebugUtils.isTest()) {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appIdB, "test");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appIdB, "beta");
        } else if (DebugUtils.isRelease()) {
            String channel = AppUtils.getChannel();
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appIdA, channel);
        } else {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appIdB, "dev");
        }

    }

    public static void enableLog(boolean enableLog) {
        UMConfigure.setLogEnabled(enableLog);
    }

    public static void trackRegister(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "app");
        // The uid comes from LoginManager.getUid() rather than from UserInfo, and it is turned
        // into a string with String.valueOf.
        map.put("uid", String.valueOf(LoginManager.getUid()));
        MobclickAgent.onEventObject(context, "register", map);

    }
}
