/*
 * Exercises the match library screen under Robolectric, with a local test backend serving queued
 * JSON replies. Each test opens MatchLibActivity through open(). open() queues the hot, followed
 * and grouped-league replies in the order the screen requests them and checks that order. The
 * tests then drive clicks, long clicks, dialogs and a drag gesture, and assert on lists,
 * visibility, started screens and requests. The controller is kept in a field so the @After step
 * can destroy the screen, and the backend is switched to serial mode before each test.
 */
package com.lanvitor.android.gjty1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.baselib.api.HotScheduleManager;
import com.lanvitor.android.baselib.api.data.LeagueAttentionEvent;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty.ui.match.score.activity.AccNotActivity;
import com.lanvitor.android.gjty.ui.match.score.activity.LiveCategoryActivity;
import com.lanvitor.android.gjty.ui.match.score.activity.WReActivity;
import com.lanvitor.android.gjty3.ui.activity.PreLiveSettingsActivity;
import com.lanvitor.android.user.ui.login.LoginRegisterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchLibFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void inOrder() {
        // The tests take requests one at a time in a fixed order, so the backend is put in serial
        // mode before every test.
        Backend.serial();
    }

    /** The library listens on the event bus; a screen left open would take the next test's events. */
    private org.robolectric.android.controller.ActivityController<MatchLibActivity> controller;

    @After
    public void reset() {
        controller.destroy();
    }

    /**
     * The season id is the league id times ten, so hot(2, ...) carries season 20, which the
     * detail-screen check relies on.
     */
    private static Map<String, Object> hot(long id, String name) {
        return Map.of("id", id, "sportId", 1, "currentSeasonId", id * 10, "cnName", name);
    }

    /**
     * The same id-times-ten season rule applies here. isEdit is passed per entry so the grid test
     * can mix 0 and 1 in one list.
     */
    private static Map<String, Object> followed(long id, String name, int isEdit) {
        return Map.of("tournamentId", id, "seasonId", id * 10, "sportType", 1, "cnName", name, "cnAlias", name, "isEdit", isEdit, "isFollow", true);
    }

    /**
     * A single region holding two leagues; tournament 9 is also the id the followed entries use,
     * and the group text is expected to mark that league with a star.
     */
    private static final Object GROUPS = List.of(Map.of("id", 1, "name", "欧洲", "list", List.of(Map.of("tournamentId", 9, "cnName", "英超"), Map.of("tournamentId", 40, "cnName", "葡超"))));

    private MatchLibActivity open(Object hotList, Object follows, Object groups) throws Exception {
        // The three replies are queued in the order the screen asks for them. The path checks
        // below pin that order, with the middle request only taken and not checked.
        backend.ok(hotList).ok(follows).ok(groups);
        controller = Robolectric.buildActivity(MatchLibActivity.class).setup();
        MatchLibActivity activity = controller.get();
        assertEquals("/?=1", backend.take().getPath());
        backend.take();
        assertEquals("/?=0&=0", backend.take().getPath());
        return activity;
    }

    private static RecyclerView list(MatchLibActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void layout() {
        // Advancing the main looper by 100 ms lets posted layout passes run, so RecyclerView
        // children exist before they are clicked or read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void libraryLoadsHotFollowedAndLeagueLists() throws Exception {
        MatchLibActivity activity = open(List.of(hot(1, "英超"), hot(2, "西甲")), List.of(followed(9, "英超", 1)), GROUPS);
        RecyclerView near = list(activity, R.id.recyclerView_match_near);
        // Both lists fill asynchronously, so the test waits until the near list holds three items
        // and the right-hand list has an adapter.
        Backend.until(() -> near.getAdapter().getItemCount() == 3 && list(activity, R.id.rv_right).getAdapter() != null);
        TextView leagues = ((ViewGroup) list(activity, R.id.rv_right).getChildAt(0)).findViewById(R.id.tv_match_lib_group_leagues);
        layout();
        assertEquals("★ 英超\n葡超", leagues.getText().toString());
        // No user is saved in this test, so the edit icon is expected hidden and the focus tab
        // later shows the login tips.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_edit).getVisibility());

        // The drop-down button toggles the near list between nine and three items, so two clicks
        // must bring it back to three.
        activity.findViewById(R.id.iv_xiala_hotpoint).performClick();
        assertEquals(9, near.getAdapter().getItemCount());
        activity.findViewById(R.id.iv_xiala_hotpoint).performClick();
        assertEquals(3, near.getAdapter().getItemCount());

        layout();
        near.getChildAt(1).performClick();
        // Clicking child 1 is expected to open the detail screen for hot(2, ...), whose params
        // carry league 2 and season 2 × 10 = 20.
        MatchLibDetailParams params = (MatchLibDetailParams) shadowOf(activity).getNextStartedActivity().getSerializableExtra("params");
        assertEquals("2", params.getLeagueId());
        assertEquals("20", params.getSeasonId());
        // A reply is queued before switching to the basketball tab, which must issue its own
        // request on a different path.
        backend.ok(List.of(hot(3, "NBA")));
        activity.findViewById(R.id.tv_lq).performClick();
        assertEquals("/?=2", backend.take().getPath());

        // The focus tab shows the followed panel; with no user saved, the login tips are visible
        // and their button starts the login screen.
        activity.findViewById(R.id.tv_focus).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_recycler_focus).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_tips).getVisibility());
        activity.findViewById(R.id.tv_login).performClick();
        Screens.started(LoginRegisterActivity.class);
        activity.findViewById(R.id.tv_near).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_recycler_focus).getVisibility());

        // Each ranking entry starts a different screen. Screens.started is used where only the
        // target matters, and the raw intent is read where an extra is checked.
        activity.findViewById(R.id.layout_fifa).performClick();
        assertEquals(WReActivity.RankType.FIFA, Screens.started(WReActivity.class).getIntExtra("type", 0));
        activity.findViewById(R.id.rl_esport_rank).performClick();
        Screens.started(PreLiveSettingsActivity.class);
        activity.findViewById(R.id.football_ranking).performClick();
        Intent standings = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCategoryActivity.class.getName(), standings.getComponent().getClassName());
        assertEquals("football", standings.getStringExtra("sport_type"));

        // The second child of the match tab strip issues a new request; the empty reply should
        // replace the list with the placeholder and its empty-data text.
        backend.ok(List.of());
        ((ViewGroup) activity.findViewById(R.id.tab_match)).getChildAt(1).performClick();
        assertEquals("/?=1&=0", backend.take().getPath());
        Backend.until(() -> activity.findViewById(R.id.sub_placeholder).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.sub_placeholder).findViewById(com.lanvitor.android.baselib.R.id.placeholder_empty_text)).getText().toString());
    }

    @Test
    public void codeLoginFromTheLibraryReloadsIt() throws Exception {
        // Replies are queued in the order the login flow needs them: token, then user info, then
        // the reloaded follow and group lists.
        MatchLibActivity activity = open(List.of(), List.of(), GROUPS);
        activity.findViewById(R.id.tv_login).performClick();
        LoginRegisterActivity login = Screens.open(LoginRegisterActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("x13800000000");
        ((EditText) login.findViewById(R.id.et_code)).setText("4321");
        backend.ok(Map.of("token", "t9")).ok(Map.of("uid", 8, "nickName", "Eve"));
        backend.ok(List.of(followed(9, "英超", 1))).ok(GROUPS);
        login.findViewById(R.id.btn_login).performClick();
        Backend.until(login::isFinishing);
        // The first request is the login body; the test expects the leading x typed into the phone
        // field to be absent from it.
        assertEquals("{\"\":\"13800000000\",\"\":\"4321\",\"\":\"\"}", backend.take().getBody().readUtf8());
        // The user-info request must carry the token from the first reply in its header.
        assertEquals("t9", backend.take().getHeader("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Eve", LoginManager.getUserInfo().getNickName());
        // After the login result, the library is expected to reload and show the one followed
        // league in the head grid.
        Backend.until(() -> list(activity, R.id.recyclerView_head).getAdapter().getItemCount() == 1);
    }

    @Test
    public void followedGridIsEditedSavedOrUndone() throws Exception {
        // A saved user makes the library treat the session as logged in, which exposes the
        // followed grid and its edit controls.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":5}", UserInfo.class));
        MatchLibActivity activity = open(List.of(), List.of(followed(9, "英超", 0), followed(30, "荷甲", 1)), GROUPS);
        RecyclerView grid = list(activity, R.id.recyclerView_head);
        Backend.until(() -> grid.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.tv_focus).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_rv_head).getVisibility());
        layout();
        // Outside edit mode, tapping a followed item opens AccNotActivity.
        grid.getChildAt(0).performClick();
        assertEquals(AccNotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Entering edit mode and pressing done with nothing changed must not leave a confirm
        // dialog showing.
        activity.findViewById(R.id.iv_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_down).getVisibility());
        activity.findViewById(R.id.tv_down).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A long click is a second way into edit mode.
        grid.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_down).getVisibility());
        layout();
        // Deleting the second item drops the grid to one item. Cancelling the confirm dialog must
        // restore both items.
        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_cancel).performClick();
        Backend.until(() -> grid.getAdapter().getItemCount() == 2);

        // This time the delete is confirmed: a POST is sent, a success toast follows, and the
        // schedule cache keeps the one remaining league.
        activity.findViewById(R.id.iv_edit).performClick();
        layout();
        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        activity.findViewById(R.id.tv_down).performClick();
        backend.ok("");
        ShadowDialog.getLatestDialog().findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, HotScheduleManager.selectCacheList().size());
    }

    @Test
    public void eventsReloadTheLibraryAndThePanelSnaps() throws Exception {
        MatchLibActivity activity = open(List.of(), List.of(), GROUPS);
        // Waiting for the right-hand adapter makes sure layout has placed the drag panel before
        // its offset is read.
        Backend.until(() -> list(activity, R.id.rv_right).getAdapter() != null);
        View drag = activity.findViewById(R.id.ll_drag);
        layout();
        float start = drag.getTranslationY();
        // The panel rests at the bottom of view_top, so its starting translation equals that
        // bottom edge.
        assertEquals(activity.findViewById(R.id.view_top).getBottom(), (int) start);
        long now = SystemClock.uptimeMillis();
        // The three events share one timestamp. The move and up events land start pixels above the
        // down event, dragging the panel by its whole offset.
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 - start, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 - start, 0));
        // Idling 400 ms lets the snap animation finish, so the panel should end at translation 0
        // within half a pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, drag.getTranslationY(), 0.5f);

        // Posting a league attention event is expected to reload the follows and groups, so both
        // replies are queued before the post.
        backend.ok(List.of(followed(9, "英超", 1))).ok(GROUPS);
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION").post(new LeagueAttentionEvent());
        Backend.until(() -> list(activity, R.id.recyclerView_head).getAdapter().getItemCount() == 1);

        // Writing two entries to the schedule cache should refresh the head grid to two items,
        // with no reply queued.
        HotScheduleManager.saveCacheList(List.of(new Gson().fromJson("{\"tournamentId\":1}", com.lanvitor.android.baselib.entity.MatchLib.class),
                new Gson().fromJson("{\"tournamentId\":2}", com.lanvitor.android.baselib.entity.MatchLib.class)));
        Backend.until(() -> list(activity, R.id.recyclerView_head).getAdapter().getItemCount() == 2);
    }
}
