/*
 * Exercises the score settings screens under Robolectric, with the Backend rule answering network
 * calls. Each test opens a screen, clicks views, and then checks values saved through SpUtil,
 * MatchSettingEvent keys on LiveEventBus topics, toasts, dialogs and started intents. Event and
 * dialog results are asserted only after idling the main looper. The last test drives SettingVm
 * directly and checks one successful save and one failed save.
 */
package com.lanvitor.android.gjty.ui.match.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.lanvitor.android.baselib.data.SettingData;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.gjty.ui.match.score.baseball.AboutAppActivity;
import com.lanvitor.android.gjty.ui.match.score.football.PhoLiActivity;
import com.lanvitor.android.gjty.ui.match.score.tennis.LiveSquareActivity;
import com.lanvitor.android.gjty.ui.match.score.tennis.TSetActivity;
import com.lanvitor.android.gjty.ui.match.score.vm.SettingVm;
import com.lanvitor.android.gjty3.ui.activity.FansListActivity;
import com.lanvitor.android.gjty3.ui.activity.LMulGuestActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class ScoreSettingsTest {
    /**
     * Answers queued with ok and fail are served to the screens' requests, and take returns a
     * recorded request so its path, method or body can be checked.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * JUnit builds a fresh test instance per method, so this list of received event keys starts
     * empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The observer is bound to the activity's lifecycle, so events are collected only while that
     * screen is active.
     */
    private void listen(String topic, Activity owner) {
        LiveEventBus.get(topic, MatchSettingEvent.class).observe((androidx.lifecycle.LifecycleOwner) owner, e -> events.add(e.getKey()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pushSwitchesAreKeptAndCounted() {
        LiveSquareActivity activity = Robolectric.buildActivity(LiveSquareActivity.class).setup().get();
        listen("key_setting_event_tennisball", activity);
        assertEquals("推送设置", text(activity, R.id.titlebar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title_bar_sure).getVisibility());
        CompoundButton middle = activity.findViewById(R.id.midfeildSwitch);
        assertTrue(middle.isChecked());

        // Turning the middle switch off stores false under its period key and "2/3", the number of
        // switches still on, under the switch-count key.
        middle.performClick();
        assertEquals(false, SpUtil.getBoolean("t_attPushPeriod_tenis", true));
        assertEquals("2/3", SpUtil.getString("t_attPushSwitchNum_tenis"));
        // Event delivery is checked only after the main looper idles and runs anything posted to
        // it; only the count key, not the period key, is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("t_attPushSwitchNum_tenis"), events);
        activity.findViewById(R.id.titlebar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tennisSettingsShowSaveAndOpenTheirPages() {
        // A stored remind type of 1 makes the screen open with the "仅收藏" label and the scope row
        // visible.
        SpUtil.putInt("TENNIS_MATCH_REMIND_TYPE_tenis", 1);
        TSetActivity activity = Robolectric.buildActivity(TSetActivity.class).setup().get();
        assertEquals("3/3", text(activity, R.id.tv_event_push_count));
        assertEquals("中文简体", text(activity, R.id.tv_language));
        assertEquals("仅收藏", text(activity, R.id.tv_match_remain_tennis));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_scope_container).getVisibility());

        // Clicking the voice checkbox saves true under its key and shows the success toast.
        activity.findViewById(R.id.cb_goal_voice_tennis).performClick();
        assertTrue(SpUtil.getBoolean("t_scoreVoice_tenis"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_Language_switch).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioGroup) language.findViewById(R.id.rg_score_options)).getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("English", text(activity, R.id.tv_language));

        // Choosing option child 2 in the remind dialog shows "关闭" and hides the scope row.
        activity.findViewById(R.id.ll_match_remain_tennis).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_score_options)).getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("关闭", text(activity, R.id.tv_match_remain_tennis));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_scope_container).getVisibility());

        activity.findViewById(R.id.ll_match_push).performClick();
        Dialog push = ShadowDialog.getLatestDialog();
        // Clicking the finish item and then confirming lowers the push count shown from 3/3 to
        // 2/3.
        push.findViewById(R.id.cb_push_finish).performClick();
        push.findViewById(R.id.tv_push_done).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2/3", text(activity, R.id.tv_event_push_count));

        // The tip opens FansListActivity with the int extra type set to 2.
        activity.findViewById(R.id.tipsOutApp).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void settingsScreensOpenByType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each type maps to the screen at the same index, so both 1 and 4 open PhoLiActivity.
        int[] types = {1, 3, 5, 102, 4};
        Class<?>[] screens = {PhoLiActivity.class, AboutAppActivity.class, TSetActivity.class, LMulGuestActivity.class, PhoLiActivity.class};
        for (int i = 0; i < types.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen started by this call.
            ScoreUtils.startActivityByType(types[i], activity);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void oddsCompanyPickIsSavedAndTold() throws Exception {
        // Two odds companies are queued as the list answer; clicking row 1 picks the second one,
        // 皇冠 with id "8".
        backend.ok(List.of(Map.of("bookName", "澳门", "bookId", "3"), Map.of("bookName", "皇冠", "bookId", "8")));
        // The oddType extra names the key the chosen company name is saved under, as the
        // f_odd_company_name_rq check shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoLiActivity.class)
                .putExtra("oddType", "f_odd_company_name_rq").putExtra("setOdd", true);
        PhoLiActivity activity = Robolectric.buildActivity(PhoLiActivity.class, intent).setup().get();
        listen("key_setting_event_football", activity);
        ListView list = activity.findViewById(R.id.lv_odd_company);
        // Waits for the request to finish and the adapter to be set before clicking a row.
        Backend.until(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(1);
        assertEquals("皇冠", SpUtil.getString("f_odd_company_name_rq"));
        assertEquals("8", SpUtil.getString("f_odd_company_id"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both name and id are saved, but only the id key arrives as an event, and the screen
        // finishes after the pick.
        assertEquals(List.of("f_odd_company_id"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedSettingsArePublishedOrTheFailureExplained() throws Exception {
        SettingVm vm = new SettingVm(RuntimeEnvironment.getApplication());
        List<LiveDataResult<SimpleArrayMap<String, SettingData>>> results = new ArrayList<>();
        vm.settingLiveData.observeForever(results::add);
        SimpleArrayMap<String, SettingData> settings = new SimpleArrayMap<>();
        settings.put("t_scoreVoice_tenis", new SettingData());
        // The first save gets an empty success answer and the second gets a 500, served in that
        // order.
        backend.ok("").fail(500, "");
        vm.saveSettings(5, settings, true);
        Backend.until(() -> results.size() == 1);
        assertTrue(results.get(0).isSuccess());
        // The recorded request body contains the setting key, which shows the map was sent.
        assertTrue(backend.take().getBody().readUtf8().contains("t_scoreVoice_tenis"));
        vm.saveSettings(5, settings, true);
        Backend.until(() -> results.size() == 2);
        // The failed save publishes a result with the message "保存失败", even though the server sent
        // an empty message.
        assertEquals("保存失败", results.get(1).getMessage());
    }
}
