/*
 * Tests the match filter screen, whose ViewPager holds four pages that each load one filter kind.
 * open replaces the Backend queue with a dispatcher that answers every request from rows by its
 * first query value and logs the path in paths. Tests can therefore change rows midway to alter
 * later answers and count paths to know when loads are done. The tests check the bottom bar count,
 * selecting all and none, the title saved to SpUtil, the config posted on LiveEventBus, and the
 * odds page's company prompt.
 */
package com.lanvitor.android.gjty.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.gjty.data.MatchEventFilterLeagueConfig;
import com.lanvitor.android.gjty.ui.match.score.football.PhoLiActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchFilterTest {
    @Rule
    public Backend backend = new Backend();

    /** Answers each filter kind (the first query value) with its rows; kind 3 fails. */
    private final Map<String, Object> rows = new HashMap<>(Map.of(
            "1", List.of(row("1", "英超", "Y", 3), row("2", "德甲", "D", 2)),
            "2", List.of(row("h1", "平手", "P", 4)),
            "4", List.of()));
    /**
     * Paths in arrival order. Four entries mean each page has loaded once, and eight mean each has
     * loaded again.
     */
    private final List<String> paths = new ArrayList<>();

    private static Map<String, Object> row(String id, String name, String index, int count) {
        // matchCount is what the bottom bar adds up: kind 1 gives 3 plus 2, which is 5 matches.
        return Map.of("id", id, "name", name, "index", index, "matchCount", count);
    }

    private NotificationListActivity open() {
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Reads the values of the empty-named query parameter, and get(0) throws if the
                // request has none.
                String kind = request.getRequestUrl().queryParameterValues("").get(0);
                String body = kind.equals("3") ? "{\"code\":500,\"msg\":\"失败\"}"
                        : "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":" + new Gson().toJson(rows.get(kind)) + "}}";
                return new MockResponse().setBody(body);
            }
        });
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The last two arguments are padded with spaces, and the assertions show both trimmed, in
        // the intent and in the request path.
        NotificationListActivity.start(from, 1, 0, " 2026-12-16 ", " 提示 ");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("提示", intent.getStringExtra("KEY_TOAST_TIP"));
        return Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
    }

    private static String count(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bottombar_matchCount)).getText().toString();
    }

    private static Fragment page(NotificationListActivity activity, int position) {
        return ((androidx.fragment.app.FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(position);
    }

    @Test
    public void pagesCountSelectClearAndApplyTheirFilter() throws Exception {
        NotificationListActivity activity = open();
        // All five kind-1 matches start selected.
        Backend.until(() -> count(activity).equals("已选5/5场"));
        assertTrue(paths.contains("/?=1&=1&=0&=2026-12-16"));
        // One page for each filter kind.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());


        RecyclerView list = page(activity, 0).requireView().findViewById(R.id.recyclerView);
        ViewGroup group = ((ViewGroup) list.getChildAt(0)).findViewById(R.id.ll_filter_group_rows);
        group.getChildAt(0).performClick();
        // Clicking the first shown row changes the count to three of five.
        Backend.until(() -> count(activity).equals("已选3/5场"));

        activity.findViewById(R.id.bottombar_allUnslt).performClick();
        assertEquals("已选0/5场", count(activity));
        // With nothing selected, confirm is disabled.
        assertFalse(activity.findViewById(R.id.bottombar_okBtn).isEnabled());
        activity.findViewById(R.id.bottombar_allSlt).performClick();
        assertEquals("已选5/5场", count(activity));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 counts its own rows: a single row of 4 matches.
        Backend.until(() -> count(activity).equals("已选4/4场"));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Going back shows page 0's own count again.
        Backend.until(() -> count(activity).equals("已选5/5场"));

        // Lets pending main-looper work run before the row is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).findViewById(R.id.ll_filter_group_rows)).getChildAt(0).performClick();

        Backend.until(() -> count(activity).equals("已选3/5场"));
        List<MatchEventFilterLeagueConfig>
 configs = new ArrayList<>();
        // Registered before confirm so the posted config is captured.
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).observeForever(configs::add);
        activity.findViewById(R.id.bottombar_okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved title key carries the first two start arguments, 1 and 0.
        assertEquals("筛选", SpUtil.getString("match_filter_title_1_0"));
        // The posted config keeps id 1 as the only selection, and the screen then finishes.
        assertEquals(List.of("1"), configs.get(0).getConfig().getSelectedIds());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oddsPagePromptsTheCompanyAndReloadsOnItsChange() throws Exception {
        // The preset company name is what the odds prompt shows.
        SpUtil.putString("f_odd_company_name_rq", "澳门");
        NotificationListActivity activity = open();
        // Waits until all four pages have loaded and the empty kind-4 page shows its empty text.
        Backend.until(() -> paths.size() == 4 && "暂无数据".equals(((TextView) page(activity, 3).requireView()
                .findViewById(com.lanvitor.android.baselib.R.id.placeholder_empty_text)).getText().toString()));
        Fragment odds = page(activity, 1);
        TextView prompt = odds.requireView().findViewById(R.id.ods_prompt);
        assertEquals("根据您的设置，以澳门为准", prompt.getText().toString());
        assertEquals("加载失败，点击重试", ((TextView) page(activity, 2).requireView()
                .findViewById(com.lanvitor.android.baselib.R.id.placeholder_error)).getText().toString());
        assertEquals("暂无数据", ((TextView) page(activity, 3).requireView()
                .findViewById(com.lanvitor.android.baselib.R.id.placeholder_empty_text)).getText().toString());

        odds.requireView().findViewById(R.id.layout_set_odd).performClick();
        Intent setOdd = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoLiActivity.class.getName(), setOdd.getComponent().getClassName());
        // The odds setting entry opens PhoLiActivity with setOdd true.
        assertTrue(setOdd.getBooleanExtra("setOdd", false));

        RecyclerView list = odds.requireView().findViewById(R.id.recyclerView);
        Backend.until(() -> list.getAdapter().getItemCount() == 1);
        // Emptying kind 2 first makes the reload that follows return no rows.
        rows.put("2", List.of());
        SpUtil.putString("f_odd_company_name_rq", "皇冠");
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_odd_company_id", 1));
        // The settings event makes all four pages request again, taking paths from 4 to 8.
        Backend.until(() -> paths.size() == 8);

        assertEquals("根据您的设置，以皇冠为准", prompt.getText().toString());
        Backend.until(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void oddsPageFilterSavesTheFilteredTitle() throws Exception {
        // Two kind-2 rows with 4 plus 1 matches keep the total at 5.
        rows.put("2", List.of(row("h1", "平手", "P", 4), row("h2", "受让", "S", 1)));
        NotificationListActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Waits for both rows to be bound as children before one of them is clicked.
        Backend.until(() -> count(activity).equals("已选5/5场") && ((RecyclerView) page(activity, 1).requireView().findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView list = page(activity, 1).requireView().findViewById(R.id.recyclerView);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).findViewById(R.id.ll_filter_group_rows)).getChildAt(0).performClick();
        Backend.until(() -> count(activity).equals("已选1/5场"));
        activity.findViewById(R.id.bottombar_okBtn).performClick();
        // Confirming from the odds page saves the filter title under the same key.
        assertEquals("筛选", SpUtil.getString("match_filter_title_1_0"));
    }
}
