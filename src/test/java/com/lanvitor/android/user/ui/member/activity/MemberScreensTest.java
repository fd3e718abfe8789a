/*
 * Tests the member level screen, the level detail page and the done-task list. The level test
 * answers every request from one Dispatcher with a fixed body, then drags the card gallery to
 * check that the benefits list and level icon follow the selected card. The other two screens are
 * opened through their ARouter paths, and the task list is refreshed by dragging its refresh
 * layout. Lists are measured and laid out in a fixed box before their texts are read.
 */
package com.lanvitor.android.user.ui.member.activity;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member level, level detail and done-task screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds one level entry with a single benefit whose value is "x" plus level + 1; for example
     * level(1, 100, ...) gives "x2".
     */
    private static Map<String, Object> level(int level, int min, String benefit) {
        return Map.of("level", level, "levelMinValue", min,
                "privilegeNameToValues", List.of(Map.of("name", benefit, "value", "x" + (level + 1))));
    }

    /**
     * RecyclerView creates row views only during layout, so the list is laid out before its texts
     * are read; without this the texts would be empty.
     */
    private static List<String> benefits(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvBenefits);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        return Screens.texts(list);
    }

    @Test
    public void memberLevelShowsProgressBenefitsAndFollowsTheGallery() throws Exception {
        // Current level 1 with a value of 150 between the level minimum 100 and the next level's
        // 300, so 150 remain, and three levels 0 to 2.
        String answer = new com.google.gson.Gson().toJson(Map.of("code", 200, "data", Map.of(
                "currentLevel", 1, "currentLevelValue", 150, "currentLevelMinValue", 100, "nextLevelMinValue", 300,
                "remainValue", 150, "privilegeDetails", List.of(level(0, 0, "签到"), level(1, 100, "弹幕"), level(2, 300, "头像框")))));
        // The same body is returned for every request, however many the screen sends, so any
        // reload also succeeds.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(answer);
            }
        });
        Activity activity = Robolectric.buildActivity(BaskBMatchActivity.class).setup().get();
        Backend.until(() -> Screens.text(activity, R.id.tvLevelValue).equals("150") && benefits(activity).contains("弹幕"));
        // The icon is checked by the drawable resource it was created from: level 1 gives
        // ic_member_level_1.
        assertEquals(R.drawable.ic_member_level_1,
                shadowOf(((ImageView) activity.findViewById(R.id.ivLevelIcon)).getDrawable()).getCreatedFromResId());
        RecyclerView gallery = activity.findViewById(R.id.rvGallery);
        // The current card shows "V1" and the remaining 150 in its prompt text.
        Backend.until(() -> Screens.texts(gallery).containsAll(List.of("V1", "加油! 还有150分升为更高级会员")));

        // The main looper runs for 100 ms so the gallery can settle; the drag moves it left by one
        // card width, and one more second lets the snap finish before the level 2 benefits and
        // icon are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Screens.drag(gallery, -gallery.getChildAt(0).getWidth(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(benefits(activity).contains("头像框"));
        assertEquals(R.drawable.ic_member_level_2,
                shadowOf(((ImageView) activity.findViewById(R.id.ivLevelIcon)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelDetailOpensByItsRoute() {
        ARouter.getInstance().build("/USER/DataAnalyticsActivity").navigation(Screens.caller());
        Activity activity = Screens.open(DataAnalyticsActivity.class);
        // The fragment container's first text is the start of the explanation of how the level is
        // decided.
        assertTrue(Screens.texts(activity.findViewById(R.id.fragment_container)).get(0).startsWith("会员等级由成长值决定"));
        ((CommonTitleBar) activity.findViewById(R.id.title_bar)).getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneTasksLoadShowEmptyAndRefresh() throws Exception {
        backend.ok(List.of());
        ARouter.getInstance().build("/USER/GroupMemberListActivity").navigation(Screens.caller());
        Activity activity = Screens.open(GroupMemberListActivity.class);
        // An empty answer shows the no-data placeholder.
        Backend.until(() -> Screens.texts(activity.findViewById(R.id.placeholder_view)).contains("暂无数据"));

        backend.ok(List.of(Map.of("taskName", "每日签到", "value", "5")));
        Screens.drag(activity.findViewById(R.id.refresh_layout), 300);
        RecyclerView list = activity.findViewById(R.id.rv_task_history);
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        // A task value of "5" is shown as "+5" after the task name.
        assertEquals(List.of("每日签到", "+5"), Screens.texts(list));
        backend.ok(List.of());
        Screens.drag(activity.findViewById(R.id.refresh_layout), 300);
        // A count of 3 proves the third drag sent a new request, for the empty answer set above
        // it.
        Backend.until(() -> backend.server.getRequestCount() == 3);

        ((CommonTitleBar) activity.findViewById(R.id.title_bar)).getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
