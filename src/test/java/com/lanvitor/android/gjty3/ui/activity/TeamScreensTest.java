/*
 * Tests a ranking screen with one tab per game and a team profile with tabs, a collapsing title
 * and a follow button. It also covers two tip screens whose title depends on an intent extra.
 * Answers are queued on the Backend rule in the order the screens ask for them. Helpers find the
 * row list of the pager's current page and search a view tree for shown text. logout after each
 * test clears the user that the follow test saves.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty3.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Backend;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void logout() {
        LoginManager.logout();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the pager child at the current item's index and finds its row list, so it relies on
     * pager children following page order.
     */
    private static RecyclerView shownRows(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        ViewGroup page = (ViewGroup) pager.getChildAt(pager.getCurrentItem());
        return page.findViewById(R.id.rv_esports_rows);
    }

    @Test
    public void rankingHasATabPerGame() throws Exception {
        // One ranking row is queued for the first tab, then a failure for the tab tapped later;
        // the first request sends 6 under an unnamed key.
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"leftText\":\"1\",\"middleText\":\"Spirit\",\"rightText\":\"980\"}]}")
                .fail(500, "暂无排名");
        PreLiveSettingsActivity activity = Robolectric.buildActivity(PreLiveSettingsActivity.class).setup().get();
        assertEquals(List.of("6"), backend.take().getRequestUrl().queryParameterValues(""));
        // The tab strip's first child holds the tab views: four tabs, with the fourth carrying the
        // game name asserted next.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stl_match_tab)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("王者荣耀", ((TextView) tabs.getChildAt(3)).getText().toString());
        Backend.until(() -> shownRows(activity, R.id.vp_match_home).getAdapter().getItemCount() == 1);

        // Tapping the third tab requests 7, and the failure message has to appear on a shown view
        // inside the pager.
        tabs.getChildAt(2).performClick();
        assertEquals(List.of("7"), backend.take().getRequestUrl().queryParameterValues(""));
        Backend.until(() -> hasText(activity.findViewById(R.id.vp_match_home), "暂无排名"));

        activity.findViewById(R.id.iv_match_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * findViewsWithText matches text that contains the string, ignoring case. Only shown views
     * count, so text on a page that is off screen does not pass.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void teamProfileTabsAndFollow() throws Exception {
        // Four answers in call order: team detail, the first tab's rows, a successful follow, then
        // a failed unfollow.
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"5\",\"teamName\":\"BLG\",\"countryName\":\"\",\"establishDate\":\"2017-05-01 00:00:00\","
                        + "\"worldRank\":3,\"tournamentRank\":0,\"isFollow\":0,\"region\":\"LPL\"}}")
                .raw("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"leftText\":\"场均击杀\",\"rightText\":\"15.2\"}]}")
                .raw("{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}")
                .fail(500, "操作失败");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdvancedSearchActivity.start(host, 1, 7);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AdvancedSearchActivity activity = Robolectric.buildActivity(AdvancedSearchActivity.class, intent).setup().get();
        RecordedRequest team = backend.take();
        // The team id 7 passed to start is the first query parameter.
        assertEquals("7", team.getRequestUrl().queryParameterValue(0));
        Backend.until(() -> text(activity, R.id.tv_center_text).equals("BLG"));
        // World rank 3 is shown as is. Tournament rank 0 and an empty country both render as "-".
        // "2017-05-01 00:00:00" is cut to "2017-05-01".
        assertEquals("3", text(activity, R.id.tv_rank_no));
        assertEquals("-", text(activity, R.id.tv_score));
        assertEquals("-", text(activity, R.id.tv_team_area));
        assertEquals("2017-05-01", text(activity, R.id.tv_publish_time));
        // Discards the rows request, then waits for the first tab's single row.
        backend.take();
        Backend.until(() -> shownRows(activity, R.id.vp_match_sub).getAdapter().getItemCount() == 1);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stl_match_sub_tab)).getChildAt(0);
        // The third tab shows the region and an age label.
        tabs.getChildAt(2).performClick();
        Backend.until(() -> hasText(activity.findViewById(R.id.vp_match_sub), "LPL"));
        assertTrue(hasText(activity.findViewById(R.id.vp_match_sub), "选手年龄"));

        // Collapsing without animation shows the small title logo and expanding hides it; idling
        // lets the offset change reach the screen.
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_logo).getVisibility());
        appBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_title_logo).getVisibility());

        // The first tap, without login, sends nothing, so the next request taken is the follow. It
        // posts team id 5 from the detail, 7, and 1. The next tap posts 0 and gets the queued
        // failure toast.
        activity.findViewById(R.id.iv_collection).performClick();
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1}", UserInfo.class));
        activity.findViewById(R.id.iv_collection).performClick();
        assertEquals("=5&=7&=1", backend.take().getBody().readUtf8());
        Backend.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.iv_collection).performClick();
        assertEquals("=5&=7&=0", backend.take().getBody().readUtf8());
        Backend.until(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tipScreens() {
        // Type 2 gives the push title and hides the confirm button; with no extra, the screen
        // shows the goal-tip title.
        Intent push = new Intent().putExtra("type", 2);
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class, push).setup().get();
        assertEquals("比赛推送", text(fans, R.id.titlebar_title));
        assertEquals(View.GONE, fans.findViewById(R.id.tv_title_bar_sure).getVisibility());
        FansListActivity goals = Robolectric.buildActivity(FansListActivity.class).setup().get();
        assertEquals("进球提示", text(goals, R.id.titlebar_title));

        // The settings screen shows its own title and hides iv_shore_web.
        MyAnLiActivity settings = Robolectric.buildActivity(MyAnLiActivity.class).setup().get();
        assertEquals("APP内比赛信息设置", text(settings, R.id.titlebar_title));
        assertEquals(View.GONE, settings.findViewById(R.id.iv_shore_web).getVisibility());
    }
}
