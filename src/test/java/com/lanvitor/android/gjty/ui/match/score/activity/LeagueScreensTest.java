/*
 * Covers the league data screens: LiveCategoryActivity standings opened by route, the WReActivity
 * world ranking, and the AccNotActivity league detail opened through ActivityLauncher. Each screen
 * is built from the intent that a plain host activity started, so routing and extras are tested
 * along with the screen. Tests use take to check request paths and methods, and Backend.until to
 * wait for asynchronous results. Views, toasts, SpUtil values and LiveEventBus events are asserted
 * only after that wait.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.base.utils.launcher.ActivityLauncher;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.baselib.api.data.LeagueAttentionEvent;
import com.lanvitor.android.baselib.api.data.MatchLibSeason;
import com.lanvitor.android.baselib.api.data.TabTypeIndex;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.manager.RouteManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeagueScreensTest {
    @Rule
    public Backend backend = new Backend();

    /** Requests run one after another, so answers match them in order. */
    @Before
    public void inOrder() {
        Backend.serial();
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent the given activity started and removes it from Robolectric's queue.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void standingsOpenByRouteForTheSport() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("sport_type", "football");
        // The route call with sport_type football starts an intent, which is then handed to
        // buildActivity.
        RouteManager.startActivity(from, bundle, "/SCORE/LiveCategoryActivity");
        // Eight identical one-row answers are queued ahead of the screen's requests, so each
        // request it makes gets the same row.
        for (int i = 0; i < 8; i++) {
            backend.ok(List.of(Map.of("rank", 1, "teamName", "阿森纳", "points", "30")));
        }
        LiveCategoryActivity football = Robolectric.buildActivity(LiveCategoryActivity.class, started(from)).setup().get();
        assertEquals("足球积分排行榜", text(football, R.id.tvTitle));
        ViewGroup tabs = football.findViewById(R.id.tabIndicator);
        assertEquals(6, tabs.getChildCount());
        assertEquals("/?=league&=9", backend.take().getPath());
        RecyclerView rows = ((ViewPager) football.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        Backend.until(() -> rows.getAdapter().getItemCount() == 1);

        // The value "basekball" is passed as written, and the screen shows the basketball title
        // with NBA as its first tab.
        bundle.putString("sport_type", "basekball");
        RouteManager.startActivity(from, bundle, "/SCORE/LiveCategoryActivity");
        LiveCategoryActivity basketball = Robolectric.buildActivity(LiveCategoryActivity.class, started(from)).setup().get();
        assertEquals("篮球积分排行榜", text(basketball, R.id.tvTitle));
        assertEquals("NBA", ((TextView) ((ViewGroup) basketball.findViewById(R.id.tabIndicator)).getChildAt(0)).getText().toString());
        basketball.findViewById(R.id.ivBack).performClick();
        assertTrue(basketball.isFinishing());
    }

    @Test
    public void worldRankingListsItsTypeAndRetriesAfterAnError() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigation passes type CLUB, and a 500 is queued so the first load fails.
        ARouter.getInstance().build("/SCORE/WReActivity").withInt("type", WReActivity.RankType.CLUB).navigation(from);
        backend.fail(500, "");
        WReActivity activity = Robolectric.buildActivity(WReActivity.class, started(from)).setup().get();
        assertEquals("/?=world&=1", backend.take().getPath());
        assertEquals("俱乐部排名", text(activity, com.lanvitor.android.baselib.R.id.title_bar_center));
        TextView error = activity.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error);
        // Once the error placeholder shows, the two-row answer is queued and clicking the
        // placeholder reloads.
        Backend.until(error::isShown);
        backend.ok(List.of(Map.of("rank", 1, "teamName", "皇马", "points", "2100"), Map.of("rank", 2, "teamName", "曼城", "points", "2050")));
        error.performClick();
        // Consumes the reload request.
        backend.take();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        Backend.until(() -> rows.getChildCount() == 2);
        assertEquals("曼城", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_rank_team)).getText().toString());
    }

    /**
     * Launches the detail for the given sport type with league "9" and season "s2". It then queues
     * the league info answer before the season list answer, matching the order in which serial
     * mode serves the two requests.
     */
    private AccNotActivity openLeague(int sportType, Object leagueInfo, Object seasons) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.launchMatchLibDetail(from, new MatchLibDetailParams(sportType, "9", "s2"));
        backend.ok(leagueInfo).ok(seasons);
        return Robolectric.buildActivity(AccNotActivity.class, started(from)).setup().get();
    }

    @Test
    public void leagueDetailShowsItsCardSeasonsAndTabs() throws Exception {
        // teamNum 20 gives "球队20", no player count gives "球员--", playerValue "90亿" gains the "欧元"
        // suffix, and followFlag 0 shows "添加".
        AccNotActivity activity = openLeague(1, Map.of("cnName", "英超", "enName", "Premier League", "teamNum", "20",
                        "playerValue", "90亿", "leagueColor", "1A2B3C", "followFlag", 0),
                List.of(Map.of("seasonId", "s1", "seasonName", "2025"), Map.of("seasonId", "s2", "seasonName", "2024")));
        Backend.until(() -> text(activity, R.id.tv_detail_title_season_name).equals("2024") && text(activity, R.id.tv_match_lib_detail_cn_name).equals("英超"));
        assertEquals("英超", text(activity, R.id.tv_match_lib_detail_cn_name));
        assertEquals("球队20", text(activity, R.id.tv_match_lib_detail_team_num));
        assertEquals("球员--", text(activity, R.id.tv_match_lib_detail_player_num));
        assertEquals("身价90亿欧元", text(activity, R.id.tv_match_lib_detail_worth));
        // The league name with "规则" appended is saved under the football match-name key.
        assertEquals("英超规则", SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
        assertEquals("添加", text(activity, R.id.tv_match_lib_attention_text));
        ViewPager pager = activity.findViewById(R.id.vp_match_lib_container);
        // A football league gets six pages here; the basketball and tennis tests below expect four
        // and zero.
        assertEquals(6, pager.getAdapter().getCount());

        // A tab event with originSource 2 moves the pager to page 1.
        TabTypeIndex toSchedule = new TabTypeIndex();
        toSchedule.originSource = 2;
        LiveEventBus.get("KEY_ToMatchList_Tab").post(toSchedule);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        List<String> picked = new ArrayList<>();
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observeForever(s -> picked.add(s.getSeasonId()));
        // Opening the season picker and choosing item 0 shows 2025, posts s1 on the season-select
        // topic, and updates getSeasonId.
        activity.findViewById(R.id.ll_detail_title_season).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025", text(activity, R.id.tv_detail_title_season_name));
        assertEquals(List.of("s1"), picked);
        assertEquals("s1", activity.getSeasonId());
    }

    @Test
    public void leagueFollowToggleTellsTheCountAndFailures() throws Exception {
        AccNotActivity activity = openLeague(2, Map.of("cnName", "NBA", "followFlag", 0), List.of(Map.of("seasonId", "s2", "seasonName", "2024")));
        // A third answer, an empty list, is queued for the third request made while the basketball
        // detail opens.
        backend.ok(List.of());

        ViewPager pager = activity.findViewById(R.id.vp_match_lib_container);
        Backend.until(() -> text(activity, R.id.tv_match_lib_attention_text).equals("添加") && pager.getAdapter() != null);
        // With no other data given, the worth field reads "外援--人" for basketball.
        assertEquals("外援--人", text(activity, R.id.tv_match_lib_detail_worth));

        assertEquals(4, pager.getAdapter().getCount());
        List<LeagueAttentionEvent> changes = new ArrayList<>();
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).observeForever(changes::add);
        // Discards the three requests made while opening, so the next take is the follow POST.
        backend.take();
        backend.take();
        backend.take();

        // A follow answer of num 3 and maxNum 10 appears in the toast as (3/10) and changes the
        // label to "- 移除".
        backend.ok(Map.of("num", 3, "maxNum", 10));
        activity.findViewById(R.id.ll_match_lib_attention).performClick();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> text(activity, R.id.tv_match_lib_attention_text).equals("- 移除"));
        assertEquals("添加热门成功（3/10)", ShadowToast.getTextOfLatestToast());

        // A 400 with a message shows that message as the toast.
        backend.fail(400, "已达上限");
        activity.findViewById(R.id.ll_match_lib_attention).performClick();
        Backend.until(() -> "已达上限".equals(ShadowToast.getTextOfLatestToast()));
        // The unfollow answer 2/10 restores "添加"; only the two successful toggles produce
        // attention events, not the failed one.
        backend.ok(Map.of("num", 2, "maxNum", 10));
        activity.findViewById(R.id.ll_match_lib_attention).performClick();
        Backend.until(() -> text(activity, R.id.tv_match_lib_attention_text).equals("添加"));
        assertEquals("移出热门成功（2/10)", ShadowToast.getTextOfLatestToast());
        assertEquals(2, changes.size());
    }

    @Test
    public void leagueWithoutSeasonsOrFailingShowsItAndRetries() throws Exception {
        // An empty season list makes the detail show its empty placeholder text.
        AccNotActivity empty = openLeague(1, Map.of("cnName", "英超"), List.of());
        Backend.until(() -> empty.getPlaceholderView().isShown());
        assertEquals("暂无数据", text(empty, com.lanvitor.android.baselib.R.id.placeholder_empty_text));

        AccNotActivity other = openLeague(3, Map.of("cnName", "网球"), List.of(Map.of("seasonId", "s2", "seasonName", "2024")));
        Backend.until(() -> text(other, R.id.tv_detail_title_season_name).equals("2024"));
        assertEquals(0, ((ViewPager) other.findViewById(R.id.vp_match_lib_container)).getAdapter().getCount());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.launchMatchLibDetail(from, new MatchLibDetailParams(1, "9", "s2"));
        // Both opening requests fail with the same message, which appears on the error
        // placeholder; clicking it reloads with the two success answers.
        backend.fail(500, "联赛不存在").fail(500, "联赛不存在");
        AccNotActivity failed = Robolectric.buildActivity(AccNotActivity.class, started(from)).setup().get();
        Backend.until(() -> text(failed, com.lanvitor.android.baselib.R.id.placeholder_error).equals("联赛不存在"));
        backend.ok(Map.of("cnName", "英超")).ok(List.of(Map.of("seasonId", "s2", "seasonName", "2024")));
        failed.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error).performClick();
        Backend.until(() -> text(failed, R.id.tv_detail_title_season_name).equals("2024"));
        // The back icon finishes the screen.
        failed.findViewById(R.id.iv_match_lib_back).performClick();
        assertTrue(failed.isFinishing());
    }
}
