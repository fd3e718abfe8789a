/*
 * Checks shared screen behaviour through real user-module screens against a mock backend. The
 * tests cover login data read before views are built; the loading, error and empty placeholders;
 * paging by pull-up and pull-down; and route navigation with extras. The Backend rule queues
 * answers and hands back recorded requests, and the Screens helpers log in, open screens and drag
 * views.
 */
package com.lanvitor.android.common.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.activity.LiveReplayActivity;
import com.lanvitor.android.user.ui.account.activity.LiveStartActivity;
import com.lanvitor.android.user.ui.account.activity.LoginActivity;
import com.lanvitor.android.user.ui.member.activity.BaskBMatchActivity;
import com.lanvitor.android.user.ui.member.activity.DataAnalyticsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import host.Backend;
import host.Screens;
import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the screen bases, seen through the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds one wallet record. The last character of createTime is money / 100, so 100 gives 1
     * and 300 gives 3.
     */
    private static Map<String, Object> record(int money) {
        return Map.of("money", money, "createTime", "2024-05-0" + money / 100, "status", "成功");
    }

    @Test
    public void intentDataIsReadBeforeTheViewsAreBuilt() {
        // A logged-in user with an anchor object gets both tabs; without one, only the wallet tab
        // is built.
        Screens.login("{\"uid\":3,\"userAnchor\":{}}");
        Activity withAnchor = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Screens.texts(withAnchor.findViewById(R.id.wealth_tab_layout)).containsAll(List.of("主播收益", "钱包")));

        Screens.login("{\"uid\":3}");
        Activity withoutAnchor = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(List.of("钱包"), Screens.texts(withoutAnchor.findViewById(R.id.wealth_tab_layout)));
    }

    @Test
    public void pageShowsLoadingThenErrorThenRetriesIntoEmpty() throws Exception {
        // The 300 ms delay keeps the first answer pending long enough for the loading view to be
        // seen. Its code 500 then switches the placeholder to the error view.
        backend.server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        LiveReplayActivity.start(Screens.caller(), 1);
        Activity activity = Screens.open(LiveReplayActivity.class);
        View placeholder = activity.findViewById(R.id.placeholder);
        assertEquals(View.VISIBLE, placeholder.findViewById(com.lanvitor.android.baselib.R.id.placeholder_loading).getVisibility());

        Backend.until(() -> Screens.texts(placeholder).contains("加载失败，点击重试"));
        backend.ok(List.of());
        // Clicking the error view retries. The queued empty list turns the placeholder to its
        // empty state, after exactly two requests.
        placeholder.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error).performClick();
        Backend.until(() -> Screens.texts(placeholder).contains("暂无数据"));
        assertEquals(2, backend.server.getRequestCount());
    }

    @Test
    public void pullUpLoadsTheNextPageUntilNoMoreAndPullDownRefreshes() throws Exception {
        Screens.login("{\"uid\":8}");
        backend.ok(Map.of("records", List.of(record(100)), "pages", "2"));
        LiveStartActivity.start(Screens.caller(), 90000, 5000);
        Activity activity = Screens.open(LiveStartActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler);
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
        // The second value in each body is the page: 1 here, 2 on pull-up, and 1 again on
        // pull-down.
        assertEquals("{\"\":8,\"\":1,\"\":10}", backend.take().getBody().readUtf8());

        View refreshLayout = activity.findViewById(R.id.smartRefreshLayout);
        backend.fail(500, "网络错误");
        // A drag of -300 pulls up to load more. A failed page 2 leaves the footer ready to load
        // more, and the next pull-up asks for page 2 again.
        Screens.drag(refreshLayout, -300);
        assertEquals("{\"\":8,\"\":2,\"\":10}", backend.take().getBody().readUtf8());
        TextView footer = (TextView) ((ViewGroup) refreshLayout).getChildAt(((ViewGroup) refreshLayout).getChildCount() - 1);
        Backend.until(() -> footer.getText().toString().equals("上拉加载更多"));
        backend.ok(Map.of("records", List.of(record(200)), "pages", "2"));
        Screens.drag(refreshLayout, -300);
        Backend.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("{\"\":8,\"\":2,\"\":10}", backend.take().getBody().readUtf8());

        // An empty page marks the end. After its answer is handled, another pull-up sends no
        // request and the count stays at 4.
        backend.ok(Map.of("records", List.of(), "pages", "2"));
        Screens.drag(refreshLayout, -300);
        backend.take();
        Backend.until(() -> backend.server.getRequestCount() == 4);
        // Waits a second after the fourth request so the empty answer has been processed before
        // the next drag.
        long answered = System.currentTimeMillis() + 1000;
        Backend.until(() -> System.currentTimeMillis() > answered);
        Screens.drag(refreshLayout, -300);
        // Gives any request the drag might send time to reach the server before the count is
        // checked.
        Thread.sleep(200);
        assertEquals("no more pages after the last", 4, backend.server.getRequestCount());

        // Pull-down sends two requests, so two answers are queued: page 1 with one record, and an
        // alreadyMoney of 7000 that must show as 70.
        backend.ok(Map.of("records", List.of(record(300)), "pages", "1")).ok(Map.of("alreadyMoney", 7000));
        Screens.drag(refreshLayout, 300);
        assertEquals("{\"\":8,\"\":1,\"\":10}", backend.take().getBody().readUtf8());
        Backend.until(() -> list.getAdapter().getItemCount() == 1 && Screens.text(activity, R.id.alreadyMoney).equals("70"));
    }

    @Test
    public void routesOpenTheirScreensInjectExtrasAndLostOnesOpenNothing() {
        // The ischangeDailyTask extra makes the member screen show the daily task tab in its
        // container.
        Activity member = Robolectric.buildActivity(BaskBMatchActivity.class,
                new android.content.Intent().putExtra("ischangeDailyTask", true)).setup().get();
        assertTrue(Screens.texts(member.findViewById(R.id.fragment_container_task)).contains("每日任务"));

        member.findViewById(R.id.btnLevelDetail).performClick();
        Screens.started(DataAnalyticsActivity.class);

        // Navigating to this route path returns null and starts no screen.
        assertNull(ARouter.getInstance().build("/USER/SBaseBSetPsActivity").navigation(member));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
