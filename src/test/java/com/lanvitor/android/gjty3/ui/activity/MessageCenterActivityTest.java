/*
 * Tests a player-profile screen started with a match type and two ids. It shows the name,
 * position, team and basic stats, plus a follow button and a tournament filter. Instead of a
 * queue, open installs a MockWebServer dispatcher that records each request and answers it by its
 * shape. Tests count the recorded requests to see which calls the screen made. logout after each
 * test clears any user that a test saved.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.vm.CompetitionTeamVM;
import com.lanvitor.android.gjty3.widget.PlayerBasicsDataLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.Backend;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * Position "3" is expected to render as the label asserted in showsThePlayerByGame; isFollow 0
     * starts the follow button unselected.
     */
    private static final String DETAIL = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"playerName\":\"Knight\",\"aliasTeam\":\"\",\"fullNameTeam\":\"Bilibili Gaming\",\"position\":\"3\",\"isFollow\":0,"
            + "\"basicsData\":[{\"title\":\"KDA\",\"value\":\"5.2\"}],\"commonHeroes\":[],\"matchHistory\":[]}}";

    @Rule
    public Backend backend = new Backend();

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Requests are added on the server's thread, which is why additions and last() synchronize on
     * the list.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();
    /**
     * Body sent back for every POST; a test switches it to an error to check that the follow state
     * is kept.
     */
    private String followAnswer = "{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}";

    @After
    public void logout() {
        LoginManager.logout();
    }

    private MessageCenterActivity open(int matchType) {
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                // POST gets followAnswer. A GET with more than two query parameters gets DETAIL,
                // and any other GET gets a single-tournament list.
                if ("POST".equals(request.getMethod())) {
                    return new MockResponse().setBody(followAnswer);
                }
                if (request.getRequestUrl().querySize() > 2) {
                    return new MockResponse().setBody(DETAIL);
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"tournamentName\":\"LPL\",\"tournamentId\":11}]}");
            }
        });
        // Passes the two ids as "1" and "2"; startNeedsBothIds shows that "0" stops the start.
        MessageCenterActivity.start(host, matchType, "1", "2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        try {
            // Setup counts as done once the title has text and exactly two requests have arrived.
            // The checked InterruptedException from until becomes an AssertionError because open
            // declares no exceptions.
            Backend.until(() -> title.getText().length() > 0 && requests.size() == 2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return activity;
    }

    /**
     * Returns the newest recorded request; it throws if none has been recorded yet.
     */
    private RecordedRequest last() {
        synchronized (requests) {
            return requests.get(requests.size() - 1);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startNeedsBothIds() {
        // An id of "0" stops the launch before any intent is started and shows a no-data toast
        // instead.
        MessageCenterActivity.start(host, 7, "0", "2");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsThePlayerByGame() {
        // Match type 7 shows the position label both alone and after the name, and the first basic
        // stat fills the stats layout.
        MessageCenterActivity lol = open(7);
        assertEquals("Knight", text(lol, R.id.tv_title));
        assertEquals("Knight/中单", text(lol, R.id.tv_title2));
        assertEquals("中单", text(lol, R.id.tv_player_site));
        assertEquals("Bilibili Gaming", text(lol, R.id.tv_team_name));
        PlayerBasicsDataLayout basics = lol.findViewById(R.id.player_basics_data_view);
        assertEquals("5.2", ((TextView) basics.getChildAt(0).findViewById(R.id.tv_player_data_value)).getText().toString());

        // Cleared so that the second open again waits for exactly two requests; type 8 shows only
        // the name and hides the position.
        requests.clear();
        MessageCenterActivity cs = open(8);
        assertEquals("Knight", text(cs, R.id.tv_title2));
        assertFalse(cs.findViewById(R.id.tv_player_site).isShown());
    }

    @Test
    public void followWaitsForLoginThenFlipsOnSuccess() throws Exception {
        MessageCenterActivity activity = open(7);
        // With no user logged in, the tap makes no request, so the count stays at the two from
        // setup.
        activity.findViewById(R.id.iv_match_collection).performClick();
        assertEquals(2, requests.size());

        // Saving a user and posting the login-success event resumes the follow. Advancing the
        // looper 800 ms lets delayed posted work run. The form body carries the ids and 1 for
        // follow.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1}", UserInfo.class));
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        Backend.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("=1&=7&=1", last().getBody().readUtf8());
        assertTrue(activity.findViewById(R.id.iv_match_collection).isSelected());

        // An answer with code 500 shows its msg as a toast, and the button stays selected.
        followAnswer = "{\"code\":500,\"msg\":\"关注失败\"}";
        activity.findViewById(R.id.iv_match_collection).performClick();
        Backend.until(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.iv_match_collection).isSelected());
    }

    @Test
    public void tournamentFilterAndAll() throws Exception {
        MessageCenterActivity activity = open(7);
        // Waits for the view model's tournament data before tapping the filter. Choosing a
        // tournament sends a third request with id 11 at position 4 and puts its name on the
        // filter.
        CompetitionTeamVM teamVM = activity.getViewModel(CompetitionTeamVM.class);
        Backend.until(() -> teamVM.tournamentsData.getValue() != null);
        activity.findViewById(R.id.tv_ext_tournament).performClick();
        Backend.until(() -> requests.size() == 3);
        assertEquals("11", last().getRequestUrl().queryParameterValue(4));
        Backend.until(() -> "LPL".equals(text(activity, R.id.tv_ext_tournament)));

        // The all option resends with an empty tournament id while position 3 stays 1.
        activity.findViewById(R.id.tv_ext_all).performClick();
        Backend.until(() -> requests.size() == 4);
        assertEquals("", last().getRequestUrl().queryParameterValue(4));
        assertEquals("1", last().getRequestUrl().queryParameterValue(3));
    }
}
