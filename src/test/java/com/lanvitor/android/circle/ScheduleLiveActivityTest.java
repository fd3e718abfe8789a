/*
 * Opens the circle screen against a mock server that answers by request path. The tests check the
 * header, the post list, reloads on type and sort changes, the login and mute checks on
 * publishing, closing, and the app bar state. Every screen is opened through open(), which waits
 * for the two start-up requests. Every request path is recorded so tests can count queries, and
 * tearDown destroys each screen opened.
 */
package com.lanvitor.android.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.circle.ui.activity.ScheduleLiveActivity;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.widget.AppBarStateChangeListener;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.community.view.BaSpDeActivity;
import com.lanvitor.android.user.ui.login.LoginRegisterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Backend;
import host.Screens;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleLiveActivityTest {
    /**
     * Circle 5's info in a success envelope with empty image fields; its name and introduction are
     * what the header assertions expect.
     */
    private static final String CIRCLE = "{\"code\":200,\"data\":{\"id\":5,\"circleName\":\"足球圈\",\"icon\":\"\",\"backgroundMap\":\"\",\"circleBriefIntroduction\":\"聊比赛\"}}";

    @Rule
    public Backend backend = new Backend();

    /** Answers by path: the circle info, the mute check ("/") and each list query. */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Written on the mock server's dispatcher thread while the test thread counts it, hence the
     * copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Defaults for each test: circle 5 loads and the mute check answers false. A test may
        // overwrite either entry before calling open().
        answers.put("/?=5", CIRCLE);
        answers.put("/", "{\"code\":200,\"data\":false}");
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = answers.get(request.getPath());
                // Any unmapped path, such as a list query, gets a page of three empty items, which
                // is why list checks wait for three rows.
                return body == null ? new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[{},{},{}]}}") : new MockResponse().setBody(body);
            }
        });
    }

    /** The bus is static: closing the screens drops their observers before the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /**
     * Launches the screen the way the app does: launch() builds the intent from a plain host
     * activity, and the screen is then created from that captured intent.
     */
    private ScheduleLiveActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleLiveActivity.launch(host, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ScheduleLiveActivity> controller = Robolectric.buildActivity(ScheduleLiveActivity.class, intent).setup();
        opened.add(controller);
        ScheduleLiveActivity activity = controller.get();
        // Both start-up requests must have reached the server before a test acts on the screen.
        Backend.until(() -> requests("/?=5") > 0 && requests("/") > 0);
        return activity;
    }

    private static String text(ScheduleLiveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private long requests(String path) {
        return paths.stream().filter(path::equals).count();
    }

    @Test
    public void opensTheCircleWithItsHeaderAndPostList() throws Exception {
        ScheduleLiveActivity activity = open();
        Backend.until(() -> "足球圈".equals(text(activity, R.id.tvCircleName)));
        assertEquals("足球圈", text(activity, R.id.tvTitle));
        assertEquals("聊比赛", text(activity, R.id.tvCircleDesc));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_publish).getVisibility());
        // The first list query. Its second value changes with the type selector (0 at start), and
        // its third flips with the sort toggle (1 at start).
        Backend.until(() -> requests("/?=5&=0&=1") > 0);
        RecyclerView list = activity.findViewById(R.id.circle_detail_list);
        // The three rows come from the default answer's three empty items; the first row's first
        // child carries the fixed label checked next.
        Backend.until(() -> list.getChildCount() == 3);
        assertEquals("帖子", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void typeAndSortChoicesReloadTheList() throws Exception {
        ScheduleLiveActivity activity = open();
        List<Integer> reselected = new ArrayList<>();
        // Collects values posted on the tab-select key while the screen is alive, to see when a
        // tab is picked again.
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(activity, reselected::add);
        Backend.until(() -> requests("/?=5&=0&=1") > 0);
        ViewGroup selector = activity.findViewById(R.id.selectorLayout);

        // Picking the second type moves the query's second value from 0 to 1. The sort toggle then
        // flips the third value from 1 to 0 and changes the label.
        selector.getChildAt(1).performClick();
        Backend.until(() -> requests("/?=5&=1&=1") > 0);
        activity.findViewById(R.id.llSort).performClick();
        assertEquals("按发布时间", text(activity, R.id.tvSort));
        Backend.until(() -> requests("/?=5&=1&=0") > 0);
        // Clicking the type that is already chosen posts its index 1 on the bus once and reloads
        // the same query, so that query's count reaches 2.
        selector.getChildAt(1).performClick();
        assertEquals(List.of(1), reselected);
        Backend.until(() -> requests("/?=5&=1&=0") == 2);
        // Toggling back restores the first sort label and sends the type 1, sort 1 query a second
        // time.
        activity.findViewById(R.id.llSort).performClick();
        assertEquals("按回复时间", text(activity, R.id.tvSort));
        Backend.until(() -> requests("/?=5&=1&=1") == 2);
    }

    @Test
    public void publishNeedsALoginAndNoMute() throws Exception {
        // The circle info fails here, and the publish button is then expected visible, unlike the
        // first test where a loaded circle leaves it gone.
        answers.put("/?=5", "{\"code\":404,\"msg\":\"gone\"}");
        ScheduleLiveActivity activity = open();
        View publish = activity.findViewById(R.id.iv_publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        // With no saved user, publishing opens the login screen instead.
        Screens.started(LoginRegisterActivity.class);

        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        publish.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaSpDeActivity.class.getName(), started.getComponent().getClassName());
        // The circle_id extra must be present with value 0; a missing extra would read as the
        // default -1.
        assertEquals(0, started.getLongExtra("circle_id", -1));
        Robolectric.buildActivity(BaSpDeActivity.class, started).setup();

        answers.put("/", "{\"code\":200,\"data\":true}");
        // Cleared so open() waits for the new screen's own requests, not the first screen's.
        paths.clear();
        ScheduleLiveActivity muted = open();
        // The mute answer arrives asynchronously, so the test clicks until a toast appears and
        // discards any screen an early click started.
        Backend.until(() -> {
            muted.findViewById(R.id.iv_publish).performClick();
            shadowOf(muted).getNextStartedActivity();
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("你已被禁言，暂时不能发帖", ShadowToast.getTextOfLatestToast());
        muted.findViewById(R.id.iv_publish).performClick();
        assertNull(shadowOf(muted).getNextStartedActivity());
    }

    @Test
    public void backAndTitleBarClose() throws Exception {
        ScheduleLiveActivity activity = open();
        // The back icon and the title bar's right button each finish their screen. A second screen
        // is opened because the first one is already finishing.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        ScheduleLiveActivity other = open();
        ((com.lanvitor.android.common.widget.CommonTitleBar) other.findViewById(R.id.commonTitleBar)).getRightImageButton().performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void appBarStateShowsTheToolbarAndIsPosted() throws Exception {
        ScheduleLiveActivity activity = open();
        List<AppBarStateChangeListener.State> states = new ArrayList<>();
        LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class).observe(activity, states::add);
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        View toolbar = activity.findViewById(R.id.toolbar);
        View titleBar = activity.findViewById(R.id.commonTitleBar);

        // Collapsing without animation must post COLLAPSED, show the toolbar and set the light
        // status bar flag on the title bar. Expanding must post EXPANDED, hide the toolbar and
        // clear the flags.
        appBar.setExpanded(false, false);
        Backend.until(() -> states.contains(AppBarStateChangeListener.State.COLLAPSED));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, titleBar.getSystemUiVisibility());
        appBar.setExpanded(true, false);
        Backend.until(() -> states.contains(AppBarStateChangeListener.State.EXPANDED));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(0, titleBar.getSystemUiVisibility());
        assertFalse(activity.isFinishing());
    }
}
