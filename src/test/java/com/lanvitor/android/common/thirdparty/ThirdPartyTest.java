/*
 * Checks the login provider, Umeng event tracking and SolarEngine start-up under Robolectric. A
 * listener records each auth outcome as text, and Umeng events are read back from log lines under
 * the MobclickAgent tag. SolarEngine state is read from its singleton, which tearDown resets along
 * with the static build type, so one test's release build or config does not reach the next.
 */
package com.lanvitor.android.common.thirdparty;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvitor.android.baselib.utils.DebugUtils;
import com.lanvitor.android.common.thirdparty.solar.SolarEngineUtil;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthInfo;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthListener;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthProvider;
import com.lanvitor.android.common.thirdparty.umeng.UmengUtil;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.core.SolarEngine;
import com.reyun.solar.engine.utils.RegionOsUtil;
import com.reyun.solar.engine.utils.SharedPreferenceManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import host.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Each outcome becomes one line of platform number, kind and details, so a single list
     * assertion checks both order and content.
     */
    private final AuthListener listener = new AuthListener() {
        public void onError(int type, int errorCode, String errorMsg) { results.add(type + " error " + errorCode + " " + errorMsg); }
        public void onCancel(int type) { results.add(type + " cancel"); }
        public void onSuccess(int type, AuthInfo authInfo) { results.add(type + " code " + authInfo.getCode() + "/" + authInfo.getAuthCode()); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DebugUtils.buildType = "dev";
        SolarEngine.getInstance().start(null);
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void wechatLoginWithoutWechatInstalledReportsIt() {
        // Platform 7 takes the WeChat path here: with WeChat not installed, login reports error
        // 100 at once.
        AuthProvider provider = new AuthProvider(activity, 7, listener);
        provider.login();
        assertEquals(List.of("7 error 100 微信未安装"), results);
        assertEquals(7, provider.getPlatform());
    }

    @Test
    public void unknownOrHuaweiProviderDoesNothing() {
        AuthProvider unknown = new AuthProvider(activity, 3, listener);
        unknown.login();
        unknown.handleIntent(null);
        // An unsupported platform number is kept as -1, and neither login nor a null intent
        // reports anything. Platform 9 keeps its number, but its login also reports nothing.
        assertEquals(-1, unknown.getPlatform());

        AuthProvider huawei = new AuthProvider(activity, 9, listener);
        huawei.login();
        assertEquals(9, huawei.getPlatform());
        assertTrue(results.isEmpty());
    }

    @Test
    public void wechatAuthResponsesReachTheListener() {
        AuthProvider provider = new AuthProvider(activity, 7, listener);
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        ok.code = "c0de";
        // A successful response with a code passes it as both code and auth code. A successful one
        // without a code and a null intent both report error 100, and a user cancel reports
        // cancel.
        provider.handleIntent(Wechat.response(ok));

        SendAuth.Resp empty = new SendAuth.Resp();
        empty.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        provider.handleIntent(Wechat.response(empty));

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        provider.handleIntent(Wechat.response(cancel));

        provider.handleIntent(null);
        assertEquals(List.of("7 code c0de/c0de", "7 error 100 授权失败", "7 cancel", "7 error 100 授权失败"), results);
    }

    @Test
    public void umengClickEventPrefersThePageIdOverTheMatch() {
        // A page id of "0" counts as absent, so the event carries the match id and sport type; a
        // real page id replaces them.
        UmengUtil.trackClick(activity, "0", "123", 1, "c1", "关注");
        UmengUtil.trackClick(activity, "p9", "123", 1, "c2", "分享");
        // The status variant adds the message and joins it with the code in the status field.
        UmengUtil.trackClickWithStatus(activity, "c3", "登录", "ok", 200);
        assertEquals(List.of(
                "eventClick {clickfunc_id=c1, clickfunc_name=关注, match_id=123,sportType:1}",
                "eventClick {clickfunc_id=c2, clickfunc_name=分享, pg_id=p9}",
                "eventClick {clickfunc_id=c3, clickfunc_name=登录, msg=ok, status=ok:200}"), events());
    }

    @Test
    public void umengPageViewSkipsMissingKeysExceptOnLogin() {
        // Page id "0" sends no event at all, while the login page is tracked even with an empty
        // id.
        UmengUtil.trackPageView(activity, "0", 2, "match");
        UmengUtil.trackPageView(activity, "88", 2, "match");
        UmengUtil.trackPageView(activity, "", -1, "login");
        UmengUtil.trackPage(activity, "首页");
        // With no logged-in user, the register event carries a null uid.
        UmengUtil.trackRegister(activity);
        assertEquals(List.of(
                "eventPage {pg_id=比赛id :  88 ,sportType = 2, pg_name=比赛详情页, sportType=sportType:2}",
                "eventPage {pg_id=登录id :  , pg_name=登录详情页, sportType=sportType:-1}",
                "eventPage {pg_name=首页}",
                "register {platform=app, uid=null}"), events());
    }

    @Test
    public void umengLogFollowsEnableLog() {
        UmengUtil.enableLog(false);
        // With logging off, neither profile call leaves a line; with it on, sign-out logs exactly
        // one.
        UmengUtil.signInProfile();
        UmengUtil.signOutProfile();
        assertTrue(events().isEmpty());

        UmengUtil.enableLog(true);
        UmengUtil.signOutProfile();
        assertEquals(List.of("profile sign off"), events());
    }

    @Test
    public void solarEngineStartsOnlyForTheReleaseChannelItAllows() throws Exception {
        // The default dev build starts nothing, and a release build on the default channel also
        // starts nothing. Only a release build on the FD06 channel gets a config, one with IMEI
        // reading disabled, and release() clears it again.
        SolarEngineUtil.init(RuntimeEnvironment.getApplication());
        assertNull("dev build", SolarEngine.getInstance().getConfig());

        DebugUtils.buildType = "release";
        SolarEngineUtil.init(RuntimeEnvironment.getApplication());
        assertNull("channel not allowed", SolarEngine.getInstance().getConfig());

        setChannel("FD06");
        SolarEngineUtil.init(RuntimeEnvironment.getApplication());
        SolarEngineConfig config = SolarEngine.getInstance().getConfig();
        assertNotNull(config);
        assertEquals(false, config.isImeiEnabled());

        SolarEngineUtil.release(RuntimeEnvironment.getApplication());
        assertNull(SolarEngine.getInstance().getConfig());
    }

    /**
     * Rewrites the UMENG_CHANNEL meta-data in the app's package info and reinstalls it in the
     * shadow package manager, so code reading the channel sees the new value.
     */
    private static void setChannel(String channel) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void imeiIsReadOnceAndKept() {
        SharedPreferenceManager.getInstance().putString("imei", "860000000000001");
        // A stored imei value is returned exactly as stored.
        assertEquals("860000000000001", RegionOsUtil.getImei(activity));

        // Before the SDK is started, the second IMEI is empty and that empty value is saved under
        // imei2; a null context also yields empty.
        assertEquals("SDK not started", "", RegionOsUtil.getImei2(activity));
        assertEquals("", SharedPreferenceManager.getInstance().getString("imei2", null));
        assertEquals("no context", "", RegionOsUtil.getImeiBySlot(null, 0));
    }

    @Test
    public void imeiIsNotQueriedFromAndroid10On() {
        // Even with IMEI reading enabled, an SDK level of 29 or higher makes the slot query return
        // empty.
        SolarEngine.getInstance().start(new SolarEngineConfig.Builder().setImeiEnabled(true).build());
        assertTrue(Build.VERSION.SDK_INT >= 29);
        assertEquals("", RegionOsUtil.getImeiBySlot(activity, 0));
    }
}
