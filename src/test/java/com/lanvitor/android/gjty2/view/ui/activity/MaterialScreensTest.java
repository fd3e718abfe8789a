/*
 * Robolectric tests that drive three screens. Each screen is launched from a bare host activity
 * and then built from the intent the host recorded. The test clicks views and checks text,
 * visibility, started intents and whether the screen is finishing. The Backend rule holds canned
 * HTTP answers and hands back the requests it received. Backend.until waits for a condition while
 * background work completes, and idling the main looper runs posted work. Answers are queued
 * before the call that uses them, since several screens ask for data during setup.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.data.bean.FollowState;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.data.MaterialDetailParams;
import com.lanvitor.android.gjty2.model.entity.MaterialMatchSelectParams;
import com.lanvitor.android.user.ui.login.LoginRegisterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialScreensTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds and sets up the activity from the intent most recently started by from.
     * getNextStartedActivity removes that intent from the shadow's queue, so each launch call
     * should be matched by one open.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every value posted on the finish channel lands here; the first test counts them to see how
     * many screens announced they were done.
     */
    private final List<Object> finishEvents = new ArrayList<>();

    @Test
    public void publishSuccessGoesOnOrClosesItself() throws Exception {
        // observeForever needs no lifecycle owner, so events keep being counted after any one
        // screen finishes.
        LiveEventBus.get("FinishMatchEvent").observeForever(finishEvents::add);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With true, the screen is expected to show its publish-success title and hide the
        // right-hand confirm. Its publish-again button should open the select screen with publish
        // set, and then finish.
        PubArtActivity.launch(from, "m1", true);
        PubArtActivity again = open(PubArtActivity.class, from);
        assertEquals("发布成功", text(again, R.id.title_bar_title));
        assertEquals(View.GONE, again.findViewById(R.id.rl_right_sure).getVisibility());
        again.findViewById(R.id.btn_publish_mtl_again).performClick();
        Intent select = shadowOf(again).getNextStartedActivity();
        assertTrue(((MaterialMatchSelectParams) select.getSerializableExtra("params")).isPublish());
        assertTrue(again.isFinishing());

        // With false, the scan-again button opens the detail screen for this screen's own id, here
        // m2.
        PubArtActivity.launch(from, "m2", false);
        PubArtActivity view = open(PubArtActivity.class, from);
        view.findViewById(R.id.btn_scan_mtl_again).performClick();
        assertEquals("m2", ((MaterialDetailParams) shadowOf(view).getNextStartedActivity().getSerializableExtra("params")).getMtlId());
        // Idling delivers posted bus events; by now exactly one finish event has arrived across
        // the screens opened so far.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finishEvents.size());

        // A third screen is left untouched to check that it closes by itself. The earlier screen
        // must not finish, and a second finish event must arrive.
        PubArtActivity.launch(from, "m3", false);
        PubArtActivity waiting = open(PubArtActivity.class, from);
        // Waits 3.3 seconds of wall time and then flushes the main looper, so the timed close has
        // run before the checks.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.isFinishing());
        assertFalse(view.isFinishing());
        assertEquals(2, finishEvents.size());
    }

    @Test
    public void expertSearchShowsHistoryAndResults() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OLiveActivity.launch(from);
        OLiveActivity activity = open(OLiveActivity.class, from);
        EditText input = activity.findViewById(R.id.etInput);
        assertEquals("搜索专家昵称", input.getHint().toString());
        // Whitespace-only input counts as empty, so the search action shows a toast.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // One expert is queued for the search. The typed text reaches the backend inside the
        // request path, which the next line checks.
        backend.ok(List.of(Map.of("userId", 7, "nickname", "老王说球")));
        input.setText("老王");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/?=%E8%80%81%E7%8E%8B", backend.take().getPath());
        // Results and history are fragments tagged TAG_02 and TAG_01. The result list fills
        // asynchronously, so the test waits for its single row before checking which fragment is
        // shown.
        Fragment results = activity.getSupportFragmentManager().findFragmentByTag("TAG_02");
        ListView list = results.requireView().findViewById(R.id.lv_search_result);
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(results.isVisible());

        // Clearing the input goes back to history, whose first entry is the term just searched.
        activity.findViewById(R.id.ivDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment history = activity.getSupportFragmentManager().findFragmentByTag("TAG_01");
        assertTrue(history.isVisible());
        assertEquals("老王", ((ListView) history.requireView().findViewById(R.id.lv_search_history)).getAdapter().getItem(0));
        activity.findViewById(R.id.tvCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    private static RecyclerView rows(PostDetailActivity activity) {
        return activity.findViewById(R.id.rvSubscribe);
    }

    @Test
    public void followedExpertsListFollowAndOpen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Both experts are queued before launch because the first page is requested while the
        // screen sets up; that request carries the value 1.
        backend.ok(List.of(Map.of("userId", 7, "nickname", "老王", "isAttention", true), Map.of("userId", 8, "nickname", "小李", "isAttention", true)));
        PostDetailActivity.launch(from, 104);
        PostDetailActivity activity = open(PostDetailActivity.class, from);
        assertEquals("/?=1", backend.take().getPath());
        Backend.until(() -> rows(activity).getAdapter().getItemCount() == 2);
        // A short idle lets the RecyclerView lay out its rows so getChildAt returns them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // With no user logged in, the follow tap is expected to open the login screen; once a uid
        // is saved, the same tap sends a POST.
        rows(activity).getChildAt(0).findViewById(R.id.flow_expert_attention).performClick();
        Screens.started(LoginRegisterActivity.class);
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":5}", UserInfo.class));
        List<Boolean> follows = new ArrayList<>();
        // The row starts as followed, so this tap unfollows. The cancel toast and a single false
        // follow event confirm it.
        FollowState.registerFollowChangeEvent(activity, state -> follows.add(state.isFollow()));
        backend.ok("");
        rows(activity).getChildAt(0).findViewById(R.id.flow_expert_attention).performClick();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(false), follows);

        // A follow change for user 8 made elsewhere should reset the second row's button to its
        // unfollowed label.
        FollowState.postFollowChangeEvent(false, "8");
        Backend.until(() -> "+ 关注".equals(((TextView) rows(activity).getChildAt(1).findViewById(R.id.flow_expert_attention)).getText().toString()));

        // Tapping an avatar opens a profile with that row's user id as a string extra.
        rows(activity).getChildAt(1).findViewById(R.id.iv_expert_icon).performClick();
        assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        // An empty page on load-more shows the no-more-data toast. An empty page on the refresh
        // event shows the empty frame, whose button opens MaterialExpertListActivity.
        backend.ok(List.of());
        activity.onLoadMore();
        Backend.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        backend.ok(List.of());
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY").post("");
        Backend.until(() -> activity.findViewById(R.id.frame_empty).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_attention_return_expert).performClick();
        assertEquals(MaterialExpertListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A 500 answer on refresh fills the shared error placeholder with the generic failure
        // message, not the body text.
        backend.fail(500, "x");
        activity.onRefresh();
        Backend.until(() -> "请求失败，请稍后重试".equals(text(activity, com.lanvitor.android.baselib.R.id.placeholder_error)));
    }
}
