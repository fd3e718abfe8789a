/*
 * Opens three static screens with no Backend rule: the explanation screen, whose title and text
 * depend on a type, the danmaku rules with their bold spans, and a push setting checkbox that is
 * stored in SpUtil and ignores quick repeat taps. Each test leaves through the title bar's back
 * button and checks that the screen is finishing.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The explanation, danmaku rules and push setting screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    /**
     * All three screens use the same commonTitleBar id, so one helper serves them all.
     */
    private static void tapBack(Activity activity) {
        ((CommonTitleBar) activity.findViewById(R.id.commonTitleBar)).getLeftImageButton().performClick();
    }

    @Test
    public void explanationTextFollowsItsType() {
        // Type 0 gives the service explanation and type 3 the blocking explanation, each with its
        // own string resource as the body.
        BBCaActivity.start(Screens.caller(), 0);
        Activity server = Screens.open(BBCaActivity.class);
        assertTrue(Screens.texts(server.getWindow().getDecorView()).contains("服务说明"));
        assertEquals(server.getString(R.string.user_login_pass_server_content), Screens.text(server, R.id.tvContent));

        BBCaActivity.start(Screens.caller(), 3);
        Activity screen = Screens.open(BBCaActivity.class);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("屏蔽说明"));
        assertEquals(screen.getString(R.string.user_login_pass_scree_content), Screens.text(screen, R.id.tvContent));
        tapBack(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void danmakuRulesNameTheAppAndBoldTheEightRules() {
        VoteEventActivity.start(Screens.caller());
        Activity activity = Screens.open(VoteEventActivity.class);
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("体育直播弹幕规则"));
        CharSequence rules = ((TextView) activity.findViewById(R.id.tv_rule_content)).getText();
        assertTrue(rules.toString().contains("6、严禁假冒体育直播官方工作人员发送弹幕"));
        // Counts StyleSpans over the whole text; 8 means the rules text carries eight bold spans.
        // The cast to Spanned fails if the view holds plain text.
        assertEquals(8, ((Spanned) rules).getSpans(0, rules.length(), StyleSpan.class).length);
        tapBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushSettingIsRestoredAndSavedOnClick() {
        // The preference is written before the activity is built so that onCreate restores it into
        // the checkbox.
        SpUtil.putBoolean("personalized_push", true);
        Activity activity = org.robolectric.Robolectric.buildActivity(EventListActivity.class).setup().get();
        CheckBox box = activity.findViewById(R.id.cb_setting_float_play);
        assertTrue(box.isChecked());

        box.performClick();
        assertFalse(SpUtil.getBoolean("personalized_push"));
        box.performClick();
        // A tap inside the 500 ms window saves nothing, even though the checkbox itself may still
        // toggle.
        assertFalse("a second tap within 500 ms is dropped", SpUtil.getBoolean("personalized_push"));
        // Moving the clock 600 ms passes the 500 ms window. The saved value is compared with the
        // box's state rather than a fixed value, because the dropped tap may have flipped the box.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        box.performClick();
        assertEquals(box.isChecked(), SpUtil.getBoolean("personalized_push"));
        tapBack(activity);
        assertTrue(activity.isFinishing());
    }
}
