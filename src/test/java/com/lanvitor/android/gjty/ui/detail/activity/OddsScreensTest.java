/*
 * Drives the odds history screen and the odds detail screen against the Backend rule. Responses
 * are queued with ok before the action that fires a request, take reads that request back, and
 * until waits for the screen to show the result. Each test launches a screen from a plain activity
 * through its start helper and builds it from the recorded intent. It then checks request paths,
 * adapter counts and header texts after each click or event. tearDown clears the static
 * CategoryListActivity.indexGroups so that one test's bookmakers cannot leak into the next.
 */
package com.lanvitor.android.gjty.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.base.event.TimeToRefreshScoreDataEvent;
import com.lanvitor.android.common.widget.Selector;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.CompanyWheel;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchIndex;
import com.lanvitor.android.common.widget.dialog.VideoDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OddsScreensTest {
    @Rule
    public Backend backend = new Backend();

    private static final Gson gson = new Gson();

    @After
    public void tearDown() {
        // indexGroups is static and outlives the activity, so it has to be emptied by hand.
        CategoryListActivity.indexGroups.clear();
    }

    /**
     * One odds change row in which only the time and the first value vary. Its indexHistory rates
     * are what the header rate views show.
     */
    private static Map<String, Object> change(String time, String home) {
        return Map.of("changeTime", time, "value0", home, "valuex", "3.2", "value1", "4.1",
                "indexHistory", Map.of("wRate", "50%", "drawRate", "30%", "loseRate", "20%"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity from) {
        // The intent that the start helper passed to startActivity, so the screen is built the way
        // a real launch would build it.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void oddsHistoryLoadsPagesSwitchesCompanyAndSameHistory() throws Exception {
        IndexParams params = gson.fromJson("{\"matchId\":\"88\",\"indexType\":3,\"bookId\":\"3\",\"bookName\":\"澳门\",\"matchType\":1}", IndexParams.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BlockListActivity.start(from, params, List.of(new CompanyWheel("澳门", "3"), new CompanyWheel("皇冠", "8")), "全场");
        // Queued before setup because the first request goes out while the activity is being set
        // up.
        backend.ok(List.of(change("10:00", "1.9"), change("09:00", "1.8")));
        ActivityController<BlockListActivity> controller = Robolectric.buildActivity(BlockListActivity.class, started(from)).setup();
        BlockListActivity activity = controller.get();
        // Later paths show the second value following the chosen company, the fourth flipping with
        // the title toggle, and the last counting pages.
        assertEquals("/?=88&=3&=3&=0&=1", backend.take().getPath());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The response reaches the adapter later, so the test polls instead of asserting at once.
        Backend.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("-全场", text(activity, R.id.title_bar_center));
        assertEquals("澳门", text(activity, R.id.tv_head_company));
        assertEquals("大球", text(activity, R.id.tv_head_title0));
        // The header rate is the wRate of the first row's indexHistory.
        assertEquals("50%", text(activity, R.id.tv_head_rate0));

        backend.ok(List.of());
        // Load more asks for page 2, and the empty answer ends paging with the footer's
        // no-more-data text.
        activity.onLoadMore();
        assertEquals("/?=88&=3&=3&=0&=2", backend.take().getPath());
        ViewGroup refresh = activity.getRefreshLayout();
        // Relies on the footer being the last child of the refresh layout.
        TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);

        Backend.until(() -> "没有更多数据了".equals(footer.getText().toString()));

        backend.ok(List.of(change("08:00", "2.0")));
        View toggle
 = activity.findViewById(R.id.title_bar_right_text);
        // The toggle becomes selected and reloads from page 1 with the fourth value set to 1.
        toggle.performClick();
        assertTrue(toggle.isSelected());
        assertEquals("/?=88&=3&=3&=1&=1", backend.take().getPath());
        Backend.until(() -> list.getAdapter().getItemCount() == 1);

        backend.ok(List.of());
        activity.findViewById(R.id.tv_head_company).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the picker is the second company, so the reload uses id 8, keeps the toggle
        // value and goes back to page 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("/?=88&=8&=3&=1&=1", backend.take().getPath());
        Backend.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("皇冠", text(activity, R.id.tv_head_company));
        assertEquals("暂无数据", text(activity, com.lanvitor.android.baselib.R.id.placeholder_empty_text));
        // With no rows the header rate falls back to "--".
        assertEquals("--", text(activity, R.id.tv_head_rate0));

        backend.ok(List.of());
        controller.recreate();
        // Takes the request fired by the recreated activity so that the queue stays in step.
        backend.take();
        ShadowAlertDialog.reset();
        controller.get().findViewById(R.id.tv_head_company).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker still opens after recreation, so the company list survives it.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.destroy();
        backend.ok(List.of());
        // An intent holding only params and no company list leaves the picker with nothing to
        // show, so no dialog appears.
        BlockListActivity again = Robolectric.buildActivity(BlockListActivity.class, new Intent(from, BlockListActivity.class).putExtra("params", params)).setup().get();
        ShadowAlertDialog.reset();
        again.findViewById(R.id.tv_head_company).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void oddsDetailListsTheChosenBookmakerAndPlayType() throws Exception {
        IndexParams params = gson.fromJson("{\"matchId\":\"88\",\"matchType\":1,\"bookName\":\"皇冠\",\"odsType\":\"1\",\"typeId_ori\":\"t1\",\"hostName\":\"主队A\",\"guestName\":\"客队B\"}", IndexParams.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryListActivity.start(from, params, List.of(
                gson.fromJson("{\"matchId\":\"88\",\"bookId\":\"3\",\"bookName\":\"澳门\",\"typeId\":\"1\"}", MatchIndex.class),
                gson.fromJson("{\"matchId\":\"88\",\"bookId\":\"8\",\"bookName\":\"皇冠\",\"typeId\":\"1\",\"halfTypeId\":\"11\"}", MatchIndex.class)));
        backend.ok(List.of(Map.of("typeId", "101", "value0", "0.9"), Map.of("typeId", "2", "value0", "0.8"), Map.of("typeId", "102", "value0", "0.7")));
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, started(from)).setup().get();
        // The second value is 8, the bookId of the entry whose bookName matches the one in params,
        // and the selector starts on that entry at index 1.
        assertEquals("/?=88&=8&=1", backend.take().getPath());
        assertEquals("主队A", text(activity, R.id.hostName));
        Selector selector = activity.findViewById(R.id.selecter);
        assertEquals(2, selector.getChildCount());
        assertEquals(1, selector.getCurrentSelected());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.until(() -> list.getAdapter().getItemCount() == 3);
        // The first of the three rows starts highlighted.
        assertEquals(0, activity.highlightPosition);
        ViewGroup heads = activity.findViewById(R.id.heads);
        assertTrue(heads.getChildAt(0).isSelected());
        // For matchType 1 the fourth head reads 角球.
        assertEquals("角球", ((TextView) heads.getChildAt(3)).getText().toString());

        backend.ok(List.of(Map.of("typeId", "3", "value0", "2.5")));
        heads.getChildAt(2).performClick();
        // Switching play type sends the same path, so the play type is not among the query values.
        assertEquals("/?=88&=8&=1", backend.take().getPath());
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
        ViewGroup titles = activity.findViewById(R.id.mult_title);
        assertEquals("大球", ((TextView) titles.getChildAt(1)).getText().toString());
        // -1 means no row is highlighted after the switch.
        assertEquals(-1, activity.highlightPosition);

        backend.ok(List.of(Map.of("typeId", "3", "value0", "2.6")));
        // The 60-second refresh event reloads the current bookmaker and play type.
        LiveEventBus.get("KEY_REFRESH_RATE_60S").post(new TimeToRefreshScoreDataEvent());
        assertEquals("/?=88&=8&=1", backend.take().getPath());

        backend.ok(List.of(Map.of("typeId", "1", "value0", "1.1")));
        selector.getChildAt(0).performClick();
        // Choosing the first bookmaker swaps the second value to its bookId 3.
        assertEquals("/?=88&=3&=1", backend.take().getPath());
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void oddsDetailWithoutBookmakersShowsEmptyLater() {
        IndexParams params = gson.fromJson("{\"matchId\":\"88\",\"matchType\":2,\"typeId_ori\":\"5\"}", IndexParams.class);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class,
                new Intent().putExtra("params", params)).setup().get();
        ViewGroup heads = activity.findViewById(R.id.heads);
        // With matchType 2 the fourth head is hidden.
        assertEquals(View.GONE, heads.getChildAt(3).getVisibility());
        assertFalse(activity.getPlaceholderView().isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The placeholder is hidden at first and shows its empty text only after the main looper
        // has advanced by a second.
        assertEquals("暂无数据", text(activity, com.lanvitor.android.baselib.R.id.placeholder_empty_text));
    }

    @Test
    public void videoDialogClickCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDialog dialog = new VideoDialog(activity, "视频暂不可播放");
        VideoDialogDismissListener listener = new VideoDialogDismissListener();
        // The listener is handed the dialog it has to dismiss when the button is clicked.
        listener.dialog = dialog;
        dialog.setOnclickListener(listener);
        dialog.show();
        dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        assertFalse(dialog.isShowing());
    }
}
