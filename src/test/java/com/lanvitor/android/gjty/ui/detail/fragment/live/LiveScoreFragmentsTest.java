/*
 * Opens each live score fragment by its ARouter path with matchId, anchorId and screenWidth
 * arguments and adds it to a FragmentActivity. The tests then check the tabs built from the match
 * info that Backend returns, and the error placeholder after a failed load. The tabs helper reads
 * each tab title as a direct TextView child of the tab layout.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.common.widget.ScoreInfoTabLayout;
import com.lanvitor.android.gjty.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreFragmentsTest {
    @Rule
    public Backend backend = new Backend();

    private Fragment open(String path) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).withString("matchId", "5")
                .withString("anchorId", "a1").withInt("screenWidth", 720).navigation();
        // commitNow attaches the fragment synchronously, so requireView works as soon as open
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> tabs(Fragment fragment) {
        ScoreInfoTabLayout tabLayout = fragment.requireView().findViewById(R.id.slidingTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            titles.add(((TextView) tabLayout.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static String placeholderError(Fragment fragment) {
        return ((TextView) fragment.requireView().findViewById(com.lanvitor.android.baselib.R.id.placeholder_error)).getText().toString();
    }

    @Test
    public void routedMatchTabsFollowTheLoadedMatch() throws Exception {
        backend.ok(Map.of("matchId", 5, "hostTeamName", "红队", "guestTeamName", "蓝队", "hasLineup", "1"));
        Fragment football = open("/SCORE/LiveScoreFootballFragment");
        // The only query value is the routed matchId 5.
        assertEquals("/?=5", backend.take().getPath());
        Backend.until(() -> tabs(football).size() == 5);
        // With hasLineup "1", football gets five tabs, including the lineup tab, and its fourth
        // title is empty.
        assertEquals(List.of("赛况", "直播", "阵容", "", "分析"), tabs(football));
        TextView page = football.requireView().findViewById(R.id.tv_match_tab);
        // The page title joins the two team names with " VS ".
        assertEquals("红队 VS 蓝队", page.getText().toString());

        backend.ok(Map.of("matchId", 6, "hasPlayerStat", "0"));
        Fragment basketball = open("/SCORE/LiveScoreBasketballFragment");
        Backend.until(() -> tabs(basketball).size() == 4);
        // With hasPlayerStat "0", basketball gets four tabs.
        assertEquals(List.of("赛况", "直播", "", "分析"), tabs(basketball));

        backend.ok(Map.of("matchId", 7));
        Fragment tennis = open("/SCORE/LiveScoreTennisBallFragment");
        Backend.until(() -> tabs(tennis).size() == 3);
        assertEquals(List.of("赛况", "直播", ""), tabs(tennis));
    }

    @Test
    public void failedMatchShowsItsMessageOnlyForKnownCodesAndRetries() throws Exception {
        // Code 100200 is a known code, so its server message is shown as it is.
        backend.fail(100200, "比赛不存在");
        Fragment baseball = open("/SCORE/LiveScoreBaseballFragment");
        Backend.until(() -> "比赛不存在".equals(placeholderError(baseball)));

        // Code 500 shows the generic retry text instead. The success queued after it answers the
        // retry and builds four tabs, since there is no hasLineup flag.
        backend.fail(500, "服务器错误").ok(Map.of("matchId", 5));
        Fragment football = open("/SCORE/LiveScoreFootballFragment");
        Backend.until(() -> "加载失败，点击重试".equals(placeholderError(football)));
        football.requireView().findViewById(com.lanvitor.android.baselib.R.id.placeholder_error).performClick();
        Backend.until(() -> tabs(football).size() == 4);
    }
}
