/*
 * Tests the screen opened by AudienceListActivity.start. It covers the app name and version line,
 * a contact number and an owner name fetched by two config requests, and what tapping its views
 * does. The answer helper installs a dispatcher that serves both config requests by path, so each
 * test decides which of the two succeed; a null value yields a code-500 envelope instead. Results
 * arrive asynchronously and are polled with Backend.until. SpUtil and the default shared
 * preferences show which source of the number the screen prefers. The request-logging flag that
 * the icon test switches on is reset after every test.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.user.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import host.Backend;
import host.Screens;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import rxhttp.RxHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceListActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Config type 3 is the customer QQ, type 17 the owner. */
    private void answer(String qq, String owner) {
        // A dispatcher replaces queued answers, so every request gets a reply, refetches included.
        // A path starting with "/?=3&" gets the number; every other path gets the owner value.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String value = request.getPath().startsWith("/?=3&") ? qq : owner;
                return new MockResponse().setBody(value == null ? "{\"code\":500,\"msg\":\"no\"}"
                        : "{\"code\":200,\"data\":[{\"value\":\"" + value + "\"}]}");
            }
        });
    }

    private Activity open() {
        AudienceListActivity.start(Screens.caller());
        return Screens.open(AudienceListActivity.class);
    }

    /**
     * The icon test turns RxHttp debug on globally; switching it off keeps later tests from
     * logging requests.
     */
    @After
    public void debugOff() {
        RxHttp.setDebug(false);
    }

    @Test
    public void showsNameVersionOwnerAndTheFetchedQq() throws Exception {
        answer("12345", "某某公司");
        Activity activity = open();
        assertEquals("体育直播 202612161200", Screens.text(activity, R.id.fauAppNameVersion));
        assertEquals("V 1.0.0", Screens.text(activity, R.id.tvVersions));
        Backend.until(() -> Screens.text(activity, R.id.tvServerQQ).equals("12345")
                && Screens.text(activity, R.id.tv_owner).equals("某某公司"));
        // A fetched number is also cached in SpUtil under this key.
        assertEquals("12345", SpUtil.getString("CUSTOMER_CONTRACT_QQ"));
    }

    @Test
    public void serviceQqSettingWinsOverCacheAndServer() throws Exception {
        // Writes SP_QQ_SERVICE into the app's default preferences file, whose name is the package
        // name plus "_preferences".
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putString("SP_QQ_SERVICE", "888").commit();
        SpUtil.putString("CUSTOMER_CONTRACT_QQ", "777");
        answer("12345", null);
        Activity activity = open();
        // The setting shows at once, before any answer. It is still shown after the server's 12345
        // has replaced the cached 777, so it outranks both the cache and the server.
        assertEquals("888", Screens.text(activity, R.id.tvServerQQ));
        Backend.until(() -> "12345".equals(SpUtil.getString("CUSTOMER_CONTRACT_QQ")));
        assertEquals("888", Screens.text(activity, R.id.tvServerQQ));
    }

    @Test
    public void tappingTheHintRefetchesAndTappingANumberCopiesIt() throws Exception {
        answer(null, null);
        Activity activity = open();
        // Both config requests fail here, so the field keeps its hint text.
        Backend.until(() -> backend.server.getRequestCount() == 2);
        assertEquals("点击获取QQ号", Screens.text(activity, R.id.tvServerQQ));

        answer("555", null);
        // While the hint is shown, a tap refetches, and the dispatcher now answers 555.
        activity.findViewById(R.id.tvServerQQ).performClick();
        Backend.until(() -> Screens.text(activity, R.id.tvServerQQ).equals("555"));
        activity.findViewById(R.id.tvServerQQ).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("555", clipboard.getText().toString());
        assertEquals("已经复制", Screens.toast());
        // A long click sends nothing: the count stays at 3, two requests on open plus the one
        // refetch.
        activity.findViewById(R.id.tvServerQQ).performLongClick();
        assertEquals(3, backend.server.getRequestCount());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        answer(null, null);
        Activity activity = open();
        activity.findViewById(R.id.tvBtn01).performClick();
        Intent agreement = Screens.started(WebActivity.class);
        assertEquals("示例应用用户协议", agreement.getStringExtra("title"));
        // Agreement URLs are built on the backend's base URL.
        assertTrue(agreement.getStringExtra("url").startsWith(backend.server.url("/").toString()));
        activity.findViewById(R.id.tvBtn02).performClick();
        assertEquals("示例应用隐私政策", Screens.started(WebActivity.class).getStringExtra("title"));
    }

    @Test
    public void fourthTapOnTheIconTurnsOnRequestLogging() throws Exception {
        answer(null, null);
        Activity activity = open();
        // Three taps leave logging off. The refetch that follows is the third request, and no GET
        // line is logged for it.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.fauAppIcon).performClick();
        }
        activity.findViewById(R.id.tvServerQQ).performClick();
        Backend.until(() -> backend.server.getRequestCount() == 3);
        assertFalse(ShadowLog.getLogsForTag("RxHttp").stream().anyMatch(l -> l.msg.startsWith("GET")));

        // The fourth tap turns logging on, so the fourth request does appear under the RxHttp tag.
        activity.findViewById(R.id.fauAppIcon).performClick();
        activity.findViewById(R.id.tvServerQQ).performClick();
        Backend.until(() -> backend.server.getRequestCount() == 4);
        assertTrue(ShadowLog.getLogsForTag("RxHttp").stream().anyMatch(l -> l.msg.startsWith("GET")));
    }
}
