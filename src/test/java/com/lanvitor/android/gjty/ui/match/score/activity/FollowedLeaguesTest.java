/*
 * Tests the followed-league editor AppVersionActivity for sport type 1. open queues two answers:
 * the followed list, then a catalog with one group of three leagues. The screen shows followed
 * leagues in a grid above an expandable catalog. In edit mode, selecting catalog children adds or
 * removes grid entries. Leaving edit mode shows a dialog where confirm posts the change and
 * updates the cache, while cancel restores the grid.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.api.HotScheduleManager;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.gjty.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowedLeaguesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Runs before each test so the screen's requests go out one at a time and take the queued
     * answers in order.
     */
    @Before
    public void inOrder() {
        Backend.serial();
    }

    /**
     * Builds a league entry whose seasonId is ten times its id; in the first test, the entry with
     * isEdit 1 can be removed in edit mode while the one with 0 stays.
     */
    private static Map<String, Object> league(long id, String name, int isEdit) {
        return Map.of("tournamentId", id, "cnAlias", name, "cnName", name, "sportType", 1, "seasonId", id * 10, "isEdit", isEdit, "isFollow", true);
    }

    private AppVersionActivity open(List<?> follows) {
        backend.ok(follows).ok(List.of(Map.of("id", 1, "name", "欧洲", "list",
                List.of(league(9, "英超", 0), league(30, "荷甲", 1), Map.of("tournamentId", 40, "cnAlias", "葡超", "cnName", "葡超", "sportType", 1)))));
        return Robolectric.buildActivity(AppVersionActivity.class, new Intent().putExtra("sportType", 1)).setup().get();
    }

    /**
     * Selecting the child scrolls it into view, and idling 100 ms lets the list lay out. The
     * packed child position is then turned into a flat position, and the first visible position is
     * subtracted to get the row view on screen.
     */
    private static View child(AppVersionActivity activity, int childPosition) {
        ExpandableListView list = activity.findViewById(R.id.list_view);
        list.setSelectedChild(0, childPosition, true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, childPosition)) - list.getFirstVisiblePosition());
    }

    @Test
    public void followedGridIsEditedFromTheCatalogAndSaved() throws Exception {
        AppVersionActivity activity = open(List.of(league(9, "英超", 0), league(30, "荷甲", 1)));
        // The first request is the followed list; the second, the catalog request, is the one
        // whose path is checked.
        backend.take();
        assertEquals("/?=0&=1", backend.take().getPath());
        RecyclerView grid = activity.findViewById(R.id.recyclerView_head);
        ExpandableListView list = activity.findViewById(R.id.list_view);
        Backend.until(() -> grid.getAdapter().getItemCount() == 2 && list.getExpandableListAdapter().getGroupCount() == 1);

        // Clicking the item at position 1 expands group 0 so its children can be reached.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(list.isGroupExpanded(0));
        activity.findViewById(R.id.tv_edit).performClick();
        // Starting from 2 followed leagues, adding 葡超 gives 3, clicking 英超 (isEdit 0) leaves 3,
        // and clicking 荷甲 (isEdit 1) removes it, giving 2.
        child(activity, 2).findViewById(R.id.iv_selector).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        child(activity, 0).findViewById(R.id.iv_selector).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        child(activity, 1).findViewById(R.id.iv_selector).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());

        // Leaving edit mode shows the confirm dialog. Confirming sends a POST, the success toast
        // follows, and the cache holds 英超 and 葡超 in grid order.
        activity.findViewById(R.id.tv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        backend.ok("");
        dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> cached = new ArrayList<>();
        HotScheduleManager.selectCacheList().forEach(lib -> cached.add(lib.getCnAlias()));
        assertEquals(List.of("英超", "葡超"), cached);

        // The FIFA entry starts WReActivity with type FIFA, and the title-bar right button opens
        // SearchActivity.
        activity.findViewById(R.id.layout_fifa).performClick();
        assertEquals(WReActivity.RankType.FIFA, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        activity.findViewById(com.lanvitor.android.baselib.R.id.title_bar_right).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Grid position 1 now holds 葡超, so its detail params carry league id "40".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        MatchLibDetailParams params = (MatchLibDetailParams) shadowOf(activity).getNextStartedActivity().getSerializableExtra("params");
        assertEquals("40", params.getLeagueId());
    }

    @Test
    public void editsAreUndoneOnCancelAndTheGridIsCapped() throws Exception {
        // Thirty editable followed leagues fill the grid to the cap of 30 shown in the toast.
        List<Object> thirty = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            thirty.add(league(100 + i, "联赛" + i, 1));
        }
        AppVersionActivity activity = open(thirty);
        RecyclerView grid = activity.findViewById(R.id.recyclerView_head);
        ExpandableListView list = activity.findViewById(R.id.list_view);
        Backend.until(() -> grid.getAdapter().getItemCount() == 30 && list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        activity.findViewById(R.id.tv_edit).performClick();
        // Adding one more catalog child at the cap shows the limit toast instead of growing the
        // grid.
        child(activity, 2).findViewById(R.id.iv_selector).performClick();
        assertEquals("已达可添加上限（30）", ShadowToast.getTextOfLatestToast());

        // Idles so grid view holders are laid out before findViewHolderForAdapterPosition is used.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Deleting grid item 0 drops the count to 29; cancelling the save dialog then brings it
        // back to 30.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(29, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_cancel).performClick();
        Backend.until(() -> grid.getAdapter().getItemCount() == 30);
    }
}
