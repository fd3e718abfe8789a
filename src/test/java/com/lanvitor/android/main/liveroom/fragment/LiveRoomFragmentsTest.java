/*
 * Drives two live-room fragments inside a bare Robolectric activity, with the Backend rule
 * answering their requests. The first is the match-detail fragment: its request for the room's
 * match decides whether a sport score child fragment is shown or nothing. The second is the
 * lucky-package fragment: its countdown, button size, claim posts and result dialog follow server
 * answers and LiveEventBus posts keyed by the room's liveUUID. Every expected room value in the
 * assertions (m1, a1, r1, 720, 300) traces back to the ROOM JSON. Answers are queued before the
 * fragment is shown, and the first request is taken right after show returns.
 */
package com.lanvitor.android.main.liveroom.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.baselib.data.live.data.entity.LuckyPkgResult;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.launcher.entity.LiveRoomParams;
import com.lanvitor.android.main.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.Backend;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomFragmentsTest {
    /**
     * Room fields read back in the assertions: matchId m1 is the query value of the match request
     * and roomId r1 that of the lucky-package refresh. videoHeight 300 is the button container's
     * height before rotation, and screenWidth 720 is handed to the score fragment.
     */
    private static final String ROOM = "{\"liveUUID\":\"u1\",\"roomId\":\"r1\",\"chatId\":\"c1\",\"anchorId\":\"a1\",\"matchId\":\"m1\",\"videoHeight\":300,\"screenWidth\":720}";

    @Rule
    public Backend backend = new Backend();

    /** Stands for gjty's basketball score fragment while its route is not in this build. */
    public static class LiveScoreBasketballFragment extends BaseFragment {
        @Override
        protected int getLayoutId() {
            // Any built-in layout does here, since the test only checks this fragment's class
            // name, tag and arguments.
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * Builds a fresh FragmentActivity per call and commits synchronously with commitNow, so the
     * fragment's view exists when this returns and findViewById calls right after it work.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * A new LiveRoomParams is parsed by Gson on each call, so two fragments never receive the same
     * params object.
     */
    private static LiveRoomParams room() {
        return new Gson().fromJson(ROOM, LiveRoomParams.class);
    }

    @Test
    public void matchDetailShowsTheScoreOfItsSport() throws Exception {
        // Registers the nested class with ARouter only when navigating to the score path yields
        // null, so the match-detail fragment can resolve a route either way.
        if (ARouter.getInstance().build("/SCORE/LiveScoreBasketballFragment").navigation() == null) {
            ARouter.getInstance().addRoute(LiveScoreBasketballFragment.class);
        }
        // The assertions below expect the basketball score fragment for an answer whose data is 2.
        backend.ok(2);
        LiveMatchDetailFragment fragment = show(LiveMatchDetailFragment.newInstance(room()));
        // The first query value of the match request must be the room's matchId.
        assertEquals("m1", backend.take().getRequestUrl().queryParameterValue(0));
        View content = fragment.requireView().findViewById(R.id.layout_parent);
        Backend.until(() -> content.getVisibility() == View.VISIBLE);
        // The child transaction can still be pending once the content shows; executing it lets
        // findFragmentById see the score fragment.
        fragment.getChildFragmentManager().executePendingTransactions();
        Fragment score = fragment.getChildFragmentManager().findFragmentById(R.id.flContent);
        assertEquals("LiveScoreBasketballFragment", score.getClass().getSimpleName());
        // The child fragment is added with its own class name as its tag.
        assertEquals(score.getClass().getName(), score.getTag());
        assertEquals("m1", score.requireArguments().getString("matchId"));
        assertEquals("a1", score.requireArguments().getString("anchorId"));
        assertEquals(720, score.requireArguments().getInt("screenWidth"));
    }

    @Test
    public void matchDetailWithoutASportShowsNothing() throws Exception {
        // A 500 answer: the placeholder is visible while the request is open, then hidden once the
        // failure is handled, with the content layout left gone as well.
        backend.fail(500, "无比赛");
        LiveMatchDetailFragment fragment = show(LiveMatchDetailFragment.newInstance(room()));
        View placeholder = fragment.requireView().findViewById(R.id.placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // Taking the request first ensures it was sent before waiting for the placeholder to hide.
        backend.take();
        Backend.until(() -> placeholder.getVisibility() == View.GONE);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.layout_parent).getVisibility());
    }

    /**
     * A single-pointer ACTION_DOWN at (x, y) whose down and event times are equal; the fragment
     * reads these from the touch bus keyed by the liveUUID.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void luckyPackages() throws Exception {
        // count 2 and countdown 5000 ms make the dot visible and the timer read 00:05, since 5000
        // ms is 5 seconds shown as mm:ss.
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":{\"count\":2,\"countdown\":5000}}");
        Bundle args = new Bundle();
        // This fragment reads its room from the "params" serializable argument instead of a
        // newInstance factory.
        args.putSerializable("params", room());
        LiveLuckyPkgFragment fragment = new LiveLuckyPkgFragment();
        fragment.setArguments(args);
        show(fragment);
        RecordedRequest refresh = backend.take();
        assertEquals("r1", refresh.getRequestUrl().queryParameterValue(0));
        View root = fragment.requireView();
        View dot = root.findViewById(R.id.lucky_pkg_dot);
        Backend.until(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals("00:05", ((TextView) root.findViewById(R.id.tv_lucky_pkg_time)).getText().toString());
        // The button's grandparent is the container whose height follows videoHeight 300,
        // switching to MATCH_PARENT once an orientation change is posted.
        View button = (View) root.findViewById(R.id.lucky_pkg_button).getParent().getParent();
        assertEquals(300, button.getLayoutParams().height);

        List<Integer> exits = new ArrayList<>();
        // Records posts on the exit-full-screen key; the click below must post exactly once.
        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_xu1", Integer.class).observeForever(exits::add);
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__u1", Boolean.class).post(true);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.getLayoutParams().height);
        // A click sends a POST claim and asks the player to leave full screen.
        root.findViewById(R.id.lucky_pkg_button).performClick();
        assertEquals("POST", backend.take().getMethod());
        assertEquals(1, exits.size());

        // A touch on the button keeps the run going, one outside ends it, so a click starts another.
        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_u1", MotionEvent.class).post(down(10, 10));
        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__u1", Boolean.class).post(true);
        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_u1", MotionEvent.class).post(down(10, 5000));
        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__u1", Boolean.class).post(true);
        // Only one of the two click events yields a POST. The sleep lets any extra request arrive,
        // and the count of 3 is the refresh plus the two claims.
        assertEquals("POST", backend.take().getMethod());
        Thread.sleep(300);
        assertEquals(3, backend.server.getRequestCount());

        // A receiver result with qz 8 opens a dialog whose text joins a fixed prefix with that qz
        // value.
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__u1", LuckyPkgResult.class)
                .post(new Gson().fromJson("{\"receiver\":true,\"qz\":\"8\"}", LuckyPkgResult.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("恭喜获得 8", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_lucky_pkg_result)).getText().toString());
    }
}
