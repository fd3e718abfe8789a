/*
 * Tests RegisterActivity, opened with sport type 2, as a per-date list of followed matches.
 * Opening it requests today's date. The header's date buttons and the date picker change the date,
 * and the refresh event reloads the list. Star clicks need a logged-in user. Without one, a star
 * click opens LoginRegisterActivity. With one, it follows or unfollows the match through a POST
 * and reports the change on KEY_MatchCollectEvent.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitor.android.base.event.TimeToRefreshScoreDataEvent;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.manager.MatchHomeDataManager;
import com.lanvitor.android.user.ui.login.LoginRegisterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowedMatchesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Milliseconds in one day, used to build match times and expected dates.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Builds a sport type 2 match in league 7; only the id, time, status code and focus flag vary.
     */
    private static Map<String, Object> match(int id, long time, int statusCode, int focus) {
        return Map.of("matchId", id, "sportType", 2, "leagueId", 7, "leagueName", "NBA", "matchTime", time,
                "hostTeamName", "湖人", "guestTeamName", "勇士", "statusCode", statusCode, "focus", focus);
    }

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("SPORT_TYPE", 2)).setup().get();
    }

    private static RecyclerView list(RegisterActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void followedMatchesOfTheDateAreListedAndCounted() throws Exception {
        long now = System.currentTimeMillis();
        // Three matches are answered, yet the list shows two while the count event reports 3.
        backend.ok(List.of(match(1, now, 3, 1), match(2, now, 1, 0), match(3, now - 2 * DAY, 8, 1)));
        List<String> events = new ArrayList<>();
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT").observeForever(e -> events.add(new Gson().toJson(e)));
        RegisterActivity activity = open();
        // The request path ends with today's date as formatted by TimeUtils.
        assertEquals("/?=2&=1&=-1&=" + TimeUtils.getCurrentDate(), backend.take().getPath());
        Backend.until(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("{\"count\":3,\"sportType\":2,\"tab\":-1}", events.get(0));

        backend.ok(List.of());
        ViewGroup header = activity.findViewById(R.id.filterHeaderView);
        // The date strip is the first child of the header's first child; index 3 requests the
        // previous day, as the checked path shows.
        ViewGroup dates = (ViewGroup) ((ViewGroup) header.getChildAt(0)).getChildAt(0);
        dates.getChildAt(3).performClick();
        assertEquals("/?=2&=1&=-1&=" + TimeUtils.formatDate(new Date(now - DAY)), backend.take().getPath());
        Backend.until(() -> list(activity).getAdapter().getItemCount() == 0);
        // An empty answer leaves no rows and shows the placeholder.
        assertTrue(activity.getPlaceholderView().isShown());

        ViewGroup bar = activity.findViewById(R.id.filterHeaderView);
        // Header child 1 opens the date picker, and confirming 2099-01-01 gives the no-match
        // toast.
        bar.getChildAt(1).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2099, 0, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当天没有任何比赛", ShadowToast.getTextOfLatestToast());

        // With a 500 queued, refreshData shows the server message on the error placeholder.
        backend.fail(500, "网络异常");
        activity.refreshData();
        Backend.until(() -> "网络异常".equals(((TextView) activity.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error)).getText().toString()));

        backend.ok(List.of());
        // The main tab index, the selected sport and lastRefreshTime are set before the refresh
        // event is posted; the request it then makes is consumed by take.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED", 0);
        MatchHomeDataManager.getInstance().getSelectedTab().sportType = 2;
        activity.lastRefreshTime = 0;
        LiveEventBus.get("KEY_TimeToRefreshScoreData").post(new TimeToRefreshScoreDataEvent());
        shadowOf(Looper.getMainLooper()).idle();
        backend.take();
        // Sets the sport type back to 1 on the object getInstance returns, which outlives this
        // test.
        MatchHomeDataManager.getInstance().getSelectedTab().sportType = 1;
    }

    @Test
    public void starFollowsOrUnfollowsOnlyWhenLoggedIn() throws Exception {
        long now = System.currentTimeMillis();
        backend.ok(List.of(match(1, now, 3, 1), match(2, now, 1, 0)));
        RegisterActivity activity = open();
        backend.take();
        Backend.until(() -> list(activity).getAdapter().getItemCount() == 2);
        // No user is logged in yet, so the star click opens the login screen.
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hisfrStarIv).performClick();
        Screens.started(LoginRegisterActivity.class);

        // Saving a user with uid 5 logs in for the remaining clicks.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":5}", UserInfo.class));
        List<String> collected = new ArrayList<>();
        LiveEventBus.get("KEY_MatchCollectEvent").observeForever(e -> collected.add(new Gson().toJson(e)));
        // Match 2 has focus 0, so its star sends a POST and the event carries state 1.
        backend.ok(Map.of("matchId", 2, "sportType", 2));
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hisfrStarIv).performClick();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> collected.size() == 1);
        assertEquals("{\"matchId\":2,\"state\":1,\"sportType\":2}", collected.get(0));

        // Match 1 has focus 1, so with an empty success answer its star announces state 0.
        backend.ok("");
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hisfrStarIv).performClick();
        Backend.until(() -> collected.size() == 2);
        assertEquals("{\"matchId\":1,\"state\":0,\"sportType\":2}", collected.get(1));

        // A 500 answer to a star click shows the "收藏失败" toast.
        backend.fail(500, "");
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hisfrStarIv).performClick();
        Backend.until(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postedToastShowsOnItsScreen() {
        // Runs the task directly with a screen and a message, showing that it toasts that message
        // on the given activity.
        RegisterActivity.ShortToastTask toast = new RegisterActivity.ShortToastTask();
        toast.activity = open();
        toast.message = "当天没有任何比赛";
        toast.run();
        assertEquals("当天没有任何比赛", ShadowToast.getTextOfLatestToast());
    }
}
