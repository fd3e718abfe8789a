/*
 * Tests a screen started with 4 and 7. It first asks for an honours summary and then for the first
 * page of a team list. The summary is shown as a header row above the list rows. Answers are
 * queued in that order, and the second test checks what is shown when both calls fail.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.gjty3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Backend;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {
    /**
     * Two list rows; together with the honours header the adapter ends up with three items.
     */
    private static final String PAGE = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"leftText\":\"BLG\",\"middleText\":\"2\",\"rightText\":\"1\"},{\"leftText\":\"JDG\",\"middleText\":\"1\",\"rightText\":\"2\"}],\"total\":2}}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Goes through the screen's own start method so the intent carries the same extras as in the
     * app.
     */
    private FollowListActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FollowListActivity.start(host, 4, 7, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(FollowListActivity.class, intent).setup().get();
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void honoursThenTheTeamList() throws Exception {
        backend.raw("{\"code\":200,\"msg\":\"ok\",\"data\":{\"firstCount\":\"3\",\"secondCount\":\"2\",\"thirdCount\":\"1\"}}").raw(PAGE);
        FollowListActivity activity = open();
        RecordedRequest honours = backend.take();
        // Query parameters are read by position: the honours call sends 7 and then 4, the reverse
        // of the order passed to start.
        assertEquals("7", honours.getRequestUrl().queryParameterValue(0));
        assertEquals("4", honours.getRequestUrl().queryParameterValue(1));
        // The list request follows the honours call, so the test waits until the server has seen
        // two requests. That request asks for page 1 with size 10.
        Backend.until(() -> backend.server.getRequestCount() == 2);
        RecordedRequest teams = backend.take();
        assertEquals("1", teams.getRequestUrl().queryParameterValue(2));
        assertEquals("10", teams.getRequestUrl().queryParameterValue(3));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two team rows plus the header make three items; the header is child 0 and the first team
        // is child 1.
        Backend.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", text(list, R.id.tv_champion_times));
        assertEquals("2", text(list, R.id.tv_second_times));
        assertEquals("1", text(list, R.id.tv_third_times));
        assertEquals("BLG", ((TextView) list.getChildAt(1).findViewById(R.id.tv_row_left)).getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedHonoursShowZerosAndAFailedListShowsItsMessage() throws Exception {
        // Both calls fail. The header row still appears with zero counts, and the list's error
        // message is the latest toast.
        backend.fail(500, "无统计").fail(500, "无战队");
        FollowListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Backend.until(() -> "无战队".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0", text(list, R.id.tv_champion_times));
    }
}
