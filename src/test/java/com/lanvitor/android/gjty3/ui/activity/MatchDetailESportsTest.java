/*
 * Tests several match-detail screens that share a layout: a league header, a score line, a
 * ViewPager of tab fragments exposed as tabTitles and tabFragments, and a row list in each tab.
 * Each test queues the match answer and then the first tab's rows. It starts a screen through a
 * static method on the shared host and opens it from the recorded intent. The tests cover which
 * tabs each entry point builds, which tab is shown first, and the error placeholder that retries
 * on a tap.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaOutsESportsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import host.Backend;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailESportsTest {
    /**
     * Match shared by every test; the score line is expected to read home name, home score, colon,
     * away score, away name.
     */
    private static final String MATCH = "{\"matchId\":\"1\",\"leagueName\":\"LPL\",\"homeName\":\"BLG\",\"awayName\":\"JDG\",\"homeScore\":2,\"awayScore\":1}";

    @Rule
    public Backend backend = new Backend();

    /**
     * JUnit makes a new instance per test method, so each test gets a fresh host and no leftover
     * intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Checks that the intent targets the expected class before building, so a start method that
     * routes elsewhere fails here.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Uses the pager's current position as an index into tabFragments to find the fragment on
     * screen.
     */
    private static Fragment shownTab(MatchDetailESportsActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_detail);
        return activity.tabFragments.get(pager.getCurrentItem());
    }

    @Test
    public void lolMatchLoadsItsTabsAndTheFirstTabsRows() throws Exception {
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":" + MATCH + "}")
                .raw("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"leftText\":\"一血\",\"middleText\":\"BLG\",\"rightText\":\"3:12\"}]}");
        ChannelListActivity.start(host, "1");
        ChannelListActivity activity = open(ChannelListActivity.class);
        RecordedRequest request = backend.take();
        assertEquals("1", request.getRequestUrl().queryParameterValue(0));
        // ChannelListActivity sends the match id first and 7 second.
        assertEquals("7", request.getRequestUrl().queryParameterValue(1));
        Backend.until(() -> activity.getMatchInfo() != null);

        assertEquals("LPL", ((TextView) activity.findViewById(R.id.tv_detail_league)).getText().toString());
        assertEquals("BLG 2 : 1 JDG", ((TextView) activity.findViewById(R.id.tv_detail_score)).getText().toString());
        // Chat, live and league routes lead nowhere here, so those tabs are left out.
        assertEquals(Arrays.asList("赛况", "阵容", "选手", "", "数据"), activity.tabTitles);
        // The first tab is built with mode LOL_OUTS, and its rows request carries both the match
        // id and that mode under an unnamed key.
        assertEquals("LOL_OUTS", shownTab(activity).requireArguments().getString("mode"));

        RecordedRequest rows = backend.take();
        assertTrue(rows.getRequestUrl().queryParameterValues("").containsAll(Arrays.asList("1", "LOL_OUTS")));
        RecyclerView list = shownTab(activity).requireView().findViewById(R.id.rv_esports_rows);
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void kogMatchOpensOnTheNamedTabWithItsBattle() throws Exception {
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":" + MATCH + "}").raw("{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        // The named tab is selected at start, so the pager opens on the data tab rather than the
        // first; the battle id goes into the first tab's arguments.
        PHisActivity.startWithTab(host, "9", "b1", "数据");
        PHisActivity activity = open(PHisActivity.class);
        Backend.until(() -> activity.getMatchInfo() != null);

        assertEquals(Arrays.asList("赛况", "数据"), activity.tabTitles);
        assertTrue(shownTab(activity) instanceof DotaDataESportsFragment);
        Fragment outs = activity.tabFragments.get(0);
        assertTrue(outs instanceof DotaOutsESportsFragment);
        assertEquals("b1", outs.requireArguments().getString("battleId"));
        // The first request is the match and is discarded; the second is the rows request, which
        // carries the match id.
        backend.take();
        assertTrue(backend.take().getRequestUrl().queryParameterValues("").contains("1"));
    }

    @Test
    public void failedMatchShowsTheErrorAndRetriesOnATap() throws Exception {
        // The first match call fails and its message appears in the error placeholder. Tapping the
        // placeholder retries, and the second answer loads the match with sport type 6.
        backend.fail(500, "比赛不存在").raw("{\"code\":200,\"msg\":\"ok\",\"data\":" + MATCH + "}");
        GuardianListActivity.startWithBattle(host, "3", null);
        GuardianListActivity activity = open(GuardianListActivity.class);
        TextView error = activity.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error);
        Backend.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("比赛不存在", error.getText().toString());

        error.performClick();
        Backend.until(() -> activity.getMatchInfo() != null);
        assertEquals(6, activity.getSportType());
        // Starting with a null context must not start anything on the host.
        KogDetailEActivity.startWithMatch(null, "1");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
