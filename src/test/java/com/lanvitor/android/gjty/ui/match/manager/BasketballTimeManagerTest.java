/*
 * Drives the shared basketball clock manager singleton through the event bus and the main looper,
 * and checks the played time it publishes. A status push on "status_basketball" starts a clock
 * that one-second ticks count down. Each value goes both to the list refresh topic and to the
 * per-match key returned by setCountdownId. A schedule update and a direct updateStatus call then
 * overwrite the time, and a schedule status code of 8 drops the match.
 */
package com.lanvitor.android.gjty.ui.match.manager;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.common.im.entity.PsStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasketballTimeManagerTest {
    private static final Gson gson = new Gson();

    /**
     * Builds a PsStatus for match 5 by parsing JSON with Gson, so the test can set every field
     * without setters.
     */
    private static PsStatus push(int statusCode, long remaining, int running, long timestamp) {
        return gson.fromJson("{\"matchId\":5,\"statusCode\":" + statusCode + ",\"timeRemaining\":" + remaining
                + ",\"timeRunning\":" + running + ",\"updateTimestamp\":" + timestamp + "}", PsStatus.class);
    }

    /**
     * Advances the Robolectric main looper by one second, which runs any callback queued for that
     * time.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pushedClocksCountDownAndFollowTheList() {
        BasketballTimeManager manager = BasketballTimeManager.INSTANCE;
        manager.start();
        String key = manager.setCountdownId(5);
        assertEquals("Countdown_5", key);
        List<Long> list = new ArrayList<>(), top = new ArrayList<>();
        LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PsStatus.class).observeForever(s -> list.add(s.getTimePlayed()));
        LiveEventBus.get(key, PsStatus.class).observeForever(s -> top.add(s.getTimePlayed()));

        // With 2 seconds remaining and running set to 1, three ticks give 1 and then 0, and the
        // third tick adds nothing, so both observers hold exactly [1, 0].
        LiveEventBus.get("status_basketball").post(push(3, 2, 1, 10));
        tick();
        tick();
        tick();
        assertEquals(List.of(1L, 0L), list);
        assertEquals(List.of(1L, 0L), top);

        // A push with timestamp 9, below the earlier 10, is followed by a status 1 push at
        // timestamp 20 with the clock stopped; after one tick the stored status reports 0 played.
        LiveEventBus.get("status_basketball").post(push(3, 80, 0, 9));
        LiveEventBus.get("status_basketball").post(push(1, 80, 0, 20));
        tick();
        assertEquals(0L, manager.findStatus(key).getTimePlayed());

        MatchScheduleListItemBean bean = gson.fromJson("{\"matchId\":5,\"statusCode\":4,\"timePlayed\":300,\"status\":4,\"updateTimestamp\":30}", MatchScheduleListItemBean.class);
        manager.onScheduleUpdate(bean);
        assertEquals(300L, manager.findStatus(key).getTimePlayed());
        // Timestamp 40 is newer than the bean's 30, and the value 250 replaces the 300 set by the
        // schedule update.
        manager.updateStatus(5, 250, 4, 4, 40);
        assertEquals(250L, manager.findStatus(key).getTimePlayed());
        // Reusing the same bean with status code 8 makes onScheduleUpdate remove match 5, so
        // findStatus returns null.
        bean.statusCode = 8;
        manager.onScheduleUpdate(bean);
        assertNull(manager.findStatus(key));
        // INSTANCE is a static field that outlives this test, so the tracked countdown id is set
        // to -1 once the checks are done.
        manager.setCountdownId(-1);
    }
}
