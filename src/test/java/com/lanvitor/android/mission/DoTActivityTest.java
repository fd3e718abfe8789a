/*
 * Covers the task center screen: its ViewPager tabs and their task lists and earnings, fetched
 * from the Backend rule's server. It also checks the empty and failure placeholders, the
 * add-friend dialog, task-row taps that post LiveEventBus events or start screens, the
 * customer-service entry and the closing rules. Each screen is opened through DoTActivity.start
 * from a host activity, so the real launch intent is used, and its controller is kept for
 * tearDown. Answers are queued before the action that sends a request, and take() then checks the
 * path and query the screen used. Tab pages are found by the tags FragmentPagerAdapter gives its
 * fragments.
 */
package com.lanvitor.android.mission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.entity.TaskIntegralEvent;
import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.ui.account.activity.UserProfileActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoTActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Controllers from open(), destroyed after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The bus is static: closing the screens drops their observers before the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /**
     * One task as the server sends it, passed to backend.ok. The tap test relies on a task whose
     * step equals its stepSum (2 of 2) posting no tab.
     */
    private static Map<String, Object> task(String business, String group, String taskType, String name, int step, int stepSum) {
        return Map.of("businessTypeId", business, "groupId", group, "taskTypeId", taskType, "groupName", name,
                "rewardAmount", "1", "step", step, "stepSum", stepSum);
    }

    private DoTActivity open(Intent extras) {
        // Any plain activity can host start(). The intent it starts is taken from the host's
        // shadow and launched for real, with any extras merged in first.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoTActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<DoTActivity> controller = Robolectric.buildActivity(DoTActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The task rows the page shows, by name. */
    private static List<String> rows(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        List<String> names = new ArrayList<>();
        // A hidden list ends the loop at once, giving an empty result. Only laid-out children are
        // read.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mission_name)).getText().toString());
        }
        return names;
    }

    /** The view of the tab's page, made by the pager's adapter. */
    private static View page(DoTActivity activity, int index) {
        // FragmentPagerAdapter tags fragments android:switcher:<pager id>:<position>, so index
        // selects a tab's fragment; requireView throws if that page has no view yet.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mission_list_view_pager + ":" + index).requireView();
    }

    @Test
    public void opensOnTheNoviceTabWithItsTasksAndEarnings() throws Exception {
        // totalAmount 1250 is shown as 12.5, that is, divided by 100.
        backend.ok(Map.of("mainList", List.of(task("1", "1", "1", "看比赛", 0, 1)),
                "subList", List.of(task("2", "2", "1", "读资讯", 0, 1)), "totalAmount", "1250"));
        DoTActivity activity = open(null);

        // The novice tab's request carries 1 under an empty query name.
        assertEquals("/?=1", backend.take().getPath());
        Backend.until(() -> text(activity, R.id.tv_mission_get_money).length() > 0);
        assertEquals("已获得12.5现金", text(activity, R.id.tv_mission_get_money));
        View novice = page(activity, 0);
        assertEquals(List.of("看比赛"), rows(novice, R.id.mission_main_list));
        assertEquals(List.of("读资讯"), rows(novice, R.id.mission_sub_list));
        ImageButton back = ((CommonTitleBar) activity.findViewById(R.id.commonTitleBar)).getLeftImageButton();
        // The back button uses mipmap cl8 after a successful load and c2v after a failure, as the
        // next test checks.
        assertEquals(R.mipmap.cl8, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyAndFailedAnswers() throws Exception {
        // Without totalAmount the earnings show 0, and the page shows its empty view.
        backend.ok(Map.of("mainList", List.of(), "subList", List.of()));
        DoTActivity empty = open(null);
        Backend.until(() -> page(empty, 0).findViewById(R.id.mission_empty).getVisibility() == View.VISIBLE);
        assertEquals("已获得0现金", text(empty, R.id.tv_mission_get_money));
        // Moving to tab 1 sends a new request, and its totalAmount 300 shows as 3.
        backend.ok(Map.of("mainList", List.of(task("1", "1", "1", "看比赛", 0, 1)), "totalAmount", "300"));
        ((ViewPager) empty.findViewById(R.id.mission_list_view_pager)).setCurrentItem(1);
        Backend.until(() -> text(empty, R.id.tv_mission_get_money).equals("已获得3现金"));

        // A failed load shows the error placeholder and hides the main layout; tapping the error
        // retries with the next queued answer.
        backend.fail(500, "busy");
        DoTActivity failed = open(null);
        View error = failed.findViewById(R.id.placeholder_error);
        Backend.until(error::isShown);
        assertEquals("网络出了小差，连接失败~", ((TextView) error).getText().toString());
        assertEquals(View.GONE, failed.findViewById(R.id.ll_main_mission_layout).getVisibility());
        ImageButton back = ((CommonTitleBar) failed.findViewById(R.id.commonTitleBar)).getLeftImageButton();
        assertEquals(R.mipmap.c2v, shadowOf(back.getDrawable()).getCreatedFromResId());

        backend.ok(Map.of("mainList", List.of(task("1", "1", "1", "看比赛", 0, 1))));
        error.performClick();
        Backend.until(() -> failed.findViewById(R.id.ll_main_mission_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.placeholder).getVisibility());
        assertEquals(List.of("看比赛"), rows(page(failed, 0), R.id.mission_main_list));
    }

    @Test
    public void startTabComesFromTheExtrasAndTheDailyTabOpensTheFriendDialogOnce() throws Exception {
        // mediatype 5 leads to the request carrying 1.
        backend.ok(Map.of("mainList", List.of()));
        open(new Intent().putExtra("mediatype", "5"));
        assertEquals("/?=1", backend.take().getPath());

        // A saved user with uid 7 is needed for the friend-info request, whose query carries 9 and
        // the uid.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        backend.ok(Map.of("mainList", List.of(task("6", "15", "1", "加好友", 0, 1))));
        backend.ok(Map.of("info", "kefu-01"));
        // mediatype 1 selects tab index 1, whose request carries 2. With isShowQRCode set and a
        // business 6, group 15 task listed, the screen fetches friend info and shows
        // MissionAddFriendDialog with that info.
        DoTActivity daily = open(new Intent().putExtra("mediatype", "1").putExtra("isShowQRCode", true));
        assertEquals("/?=2", backend.take().getPath());
        assertEquals("/?=9&=7", backend.take().getPath());
        Backend.until(() -> ShadowDialog.getLatestDialog() instanceof MissionAddFriendDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("kefu-01", ((TextView) dialog.findViewById(R.id.add_friend_info)).getText().toString());
        assertEquals(1, ((ViewPager) daily.findViewById(R.id.mission_list_view_pager)).getCurrentItem());
    }

    @Test
    public void creatorTabShowsTheAuthorTasksOrNone() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        backend.ok(Map.of("mainList", List.of()));
        DoTActivity activity = open(null);
        backend.take();
        ViewPager pager = activity.findViewById(R.id.mission_list_view_pager);

        // The creator tab at index 2 answers with a bare list rather than a map, and its request
        // carries 7.
        backend.ok(List.of(task("4", "9", "1", "发视频", 0, 3)));
        pager.setCurrentItem(2);
        assertEquals("/?=7", backend.take().getPath());
        Backend.until(() -> rows(page(activity, 2), R.id.mission_author_list).size() == 1);
        assertEquals(List.of("发视频"), rows(page(activity, 2), R.id.mission_author_list));

        // Leaving and returning sends two requests: tab 1's load, then a failed creator reload,
        // after which the author empty view shows.
        backend.ok(Map.of("mainList", List.of()));
        backend.fail(500, "busy");
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        backend.take();
        backend.take();
        Backend.until(() -> page(activity, 2).findViewById(R.id.mission_author_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void taskTapsPostTheirTabOrStartTheirTask() throws Exception {
        // Seven tasks. The first four map business types 1, 2, 4 and 3 (group 9) to tab names. The
        // fifth, done at step 2 of 2, posts nothing. The sixth (business 3, group 3) fetches an
        // anchor. The seventh (business 6, group 5) opens the user profile.
        backend.ok(Map.of("mainList", List.of(task("1", "1", "1", "赛事", 0, 1), task("2", "1", "1", "资讯", 0, 1),
                task("4", "1", "1", "社区", 0, 1), task("3", "9", "1", "直播", 0, 1), task("1", "1", "1", "已做", 2, 2),
                task("3", "3", "1", "主播", 0, 1), task("6", "5", "1", "钱包", 0, 1))));
        DoTActivity activity = open(null);
        backend.take();
        List<String> tabs = new ArrayList<>();
        List<String> anchors = new ArrayList<>();
        // Observers bound to the activity's lifecycle collect the tab names and anchor ids the
        // taps post.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observe(activity, e -> tabs.add(e.getTabName()));
        LiveEventBus.get("KEY_MISSION_EVENT", String.class).observe(activity, anchors::add);
        RecyclerView list = page(activity, 0).findViewById(R.id.mission_main_list);
        // All seven rows must be laid out before clicking them by child index.
        Backend.until(() -> list.getChildCount() == 7);

        for (int i = 0; i < 5; i++) {
            list.getChildAt(i).performClick();
        }
        assertEquals(List.of("match", "info", "commu", "live"), tabs);

        backend.ok(Map.of("anchorId", "a42"));
        list.getChildAt(5).performClick();
        // The anchor request has a bare path; its anchorId is posted on the mission key.
        assertEquals("/", backend.take().getPath());
        Backend.until(() -> !anchors.isEmpty());
        assertEquals(List.of("a42"), anchors);

        list.getChildAt(6).performClick();
        // The profile task closes the task screen, and Screens.started checks that
        // UserProfileActivity was started.
        assertTrue(activity.isFinishing());
        Screens.started(UserProfileActivity.class);
    }

    @Test
    public void moneyAreaOpensTheServiceLine() throws Exception {
        backend.ok(Map.of("mainList", List.of()));
        DoTActivity browser = open(null);
        backend.take();
        // echatJumpType 1 opens the URL with ACTION_VIEW from the application context. The two
        // taps send one service request, so the total of 2 counts the list load plus that request.
        backend.ok(Map.of("echatJumpType", "1", "echatUrl", "http://127.0.0.1/chat"));
        browser.findViewById(R.id.frame_money_layout).performClick();
        browser.findViewById(R.id.frame_money_layout).performClick();
        backend.take();
        Backend.until(() -> shadowOf(browser.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(browser.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/chat", view.getDataString());
        assertEquals(2, backend.server.getRequestCount());

        backend.ok(Map.of("mainList", List.of()));
        DoTActivity inApp = open(null);
        backend.take();
        // Without a jump type the URL opens in WebActivity; launching that intent for real shows
        // the service title and loads the URL.
        backend.ok(Map.of("echatUrl", "http://127.0.0.1/chat"));
        inApp.findViewById(R.id.frame_money_layout).performClick();
        Backend.until(() -> shadowOf(inApp).peekNextStartedActivity() != null);
        Intent web = shadowOf(inApp).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("在线客服", ((CommonTitleBar) page.findViewById(R.id.commonTitleBar)).getCenterTextView().getText().toString());
        assertEquals("http://127.0.0.1/chat", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        backend.ok(Map.of("mainList", List.of()));
        DoTActivity failed = open(null);
        backend.take();
        // A failed service request toasts the server message.
        backend.fail(500, "客服不在线");
        failed.findViewById(R.id.frame_money_layout).performClick();
        Backend.until(() -> "客服不在线".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closingRules() throws Exception {
        backend.ok(Map.of("mainList", List.of()));
        DoTActivity activity = open(null);
        CommonTitleBar titleBar = activity.findViewById(R.id.commonTitleBar);
        // After the right button tap, a true refresh post does not close the screen while
        // zone_enabled is unset, and a false post does not close it once the flag is set. Only
        // true with zone_enabled true closes it.
        titleBar.getRightImageButton().performClick();
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
        assertFalse(activity.isFinishing());
        SpUtil.putBoolean("zone_enabled", true);
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(false);
        assertFalse(activity.isFinishing());
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
        assertTrue(activity.isFinishing());

        backend.ok(Map.of("mainList", List.of()));
        DoTActivity other = open(null);
        ((CommonTitleBar) other.findViewById(R.id.commonTitleBar)).getLeftImageButton().performClick();
        // The left button finishes the screen directly.
        assertTrue(other.isFinishing());
    }

    @Test
    public void lineServiceData2KeepsAbsentFlagsApartFromFalse() {
        // Gson leaves absent Boolean and Integer fields null, so riskFlag stays null while
        // showLive reads false; the boxed getters keep that difference.
        LineServiceData2 data = new Gson().fromJson("{\"showLive\":false,\"serviceType\":2,\"lableNames\":\"a\"}", LineServiceData2.class);
        assertEquals(Boolean.FALSE, data.getShowLive());
        assertNull(data.getRiskFlag());
        assertEquals(Integer.valueOf(2), data.getServiceType());
    }
}
