/*
 * Drives the basketball league-tab fragment under Robolectric against a local test backend. Two
 * tabs are seeded into the shared ScoreTabUtil state before the fragment is attached to a bare
 * activity. The test then checks the first request, the tracking label and how selecting a tab
 * moves the pager and records the selected tag. The @After step clears that static state so no
 * later test starts with leftover tabs or a selection.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanvitor.android.common.api.bean.ScoreLeagueTabBean;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.util.ScoreTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BasketLeagueTabsTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void reset() {
        // ScoreTabUtil keeps the tab list, the selected tab and the changed flag outside any
        // fragment, so all three must be reset together.
        ScoreTabUtil.getLeagueTabs().clear();
        ScoreTabUtil.getSelectedLeagueTab().setValue(null);
        ScoreTabUtil.setTabsChanged(false);
    }

    @Test
    public void leagueTabsSwitchBetweenTheHotAndTheLeaguePage() throws Exception {
        Gson gson = new Gson();
        ScoreTabUtil.getLeagueTabs().add(gson.fromJson("{\"name\":\"热门\",\"tag\":\"hot\"}", ScoreLeagueTabBean.class));
        ScoreTabUtil.getLeagueTabs().add(gson.fromJson("{\"name\":\"NBA\",\"tag\":\"nba\"}", ScoreLeagueTabBean.class));
        // The changed flag raised here is what the fragment is expected to clear once it has
        // loaded the seeded tabs.
        ScoreTabUtil.setTabsChanged(true);
        // Six empty replies are queued up front, more than the requests the test waits for, so
        // calls made during setup and tab switching have an answer ready.
        for (int i = 0; i < 6; i++) {
            backend.ok(List.of());
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchTopBasketLeagueFragment fragment = MatchTopBasketLeagueFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Two requests arrive on attach, but only the first is taken here; the second is discarded
        // after the switch, before the nba request is read.
        Backend.until(() -> backend.server.getRequestCount() == 2);
        assertEquals("/?=2&=", backend.take().getPath());
        assertFalse(ScoreTabUtil.isTabsChanged());
        assertEquals("篮球-热门", fragment.buildTrackingLabel());
        assertFalse(fragment.isBasketTabSelected());

        List<Object> toasts = new ArrayList<>();
        LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").observeForever(toasts::add);
        LeagueTabSelectListener listener = new LeagueTabSelectListener(fragment);
        // The listener is called directly instead of tapping a tab view; index 1 is the seeded nba
        // tab, so the pager and the selected tag should both follow it.
        listener.onTabSelect(1);
        ViewPager pager = fragment.requireView().findViewById(R.id.vpMatchContainer);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("nba", ScoreTabUtil.getSelectedLeagueTab().getValue().getTag());
        backend.take();
        assertEquals("/?=2&=nba", backend.take().getPath());
        listener.onTabSelect(0);
        assertEquals(0, pager.getCurrentItem());
        // The switch to nba and the switch back to index 0 should each post one event to the toast
        // key, so the test waits for two.
        Backend.until(() -> toasts.size() == 2);
    }
}
