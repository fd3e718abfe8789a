package com.lanvitor.android.circle;

import android.app.Activity;
import android.app.Application;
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
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class ScheduleLiveActivityTest {
    private static final String CIRCLE = "{\"code\":200,\"data\":{\"id\":5,\"circleName\":\"足球圈\",\"icon\":\"\",\"backgroundMap\":\"\",\"circleBriefIntroduction\":\"聊比赛\"}}";

    @Rule
    public Backend backend = new Backend();

    /** Answers by path: the circle info, the mute check ("/") and each list query. */
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> paths = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        answers.put("/?=5", CIRCLE);
        answers.put("/", "{\"code\":200,\"data\":false}");
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setBody(System.getProperty("listAnswer", "{\"code\":200,\"data\":{\"list\":[{},{},{}]}}")) : new MockResponse().setBody(body);
            }
        });
    }

    private ScheduleLiveActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleLiveActivity.launch(host, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ScheduleLiveActivity activity = Robolectric.buildActivity(ScheduleLiveActivity.class, intent).setup().get();
        Backend.until(() -> paths.contains("/?=5") && paths.contains("/"));
        Backend.until(() -> true);
        return activity;
    }

    private static String text(ScheduleLiveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean requested(List<String> paths, String path) {
        synchronized (paths) {
            return paths.contains(path);
        }
    }

    @Test
    public void opensTheCircleWithItsHeaderAndPostList() throws Exception {
        ScheduleLiveActivity activity = open();
        Backend.until(() -> "足球圈".equals(text(activity, R.id.tvCircleName)));
        assertEquals("足球圈", text(activity, R.id.tvTitle));
        assertEquals("聊比赛", text(activity, R.id.tvCircleDesc));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_publish).getVisibility());
        Backend.until(() -> requested(paths, "/?=5&=0&=1"));
        RecyclerView list = activity.findViewById(R.id.circle_detail_list);
        Backend.until(() -> list.getChildCount() == 3);
        assertEquals("帖子", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
