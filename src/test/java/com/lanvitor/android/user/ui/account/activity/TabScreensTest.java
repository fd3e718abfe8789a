package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The follows/fans tabs and the wealth tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {

    private static ViewGroup tabs(Activity activity, int id) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private static boolean vibrated() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void followsAndFansTitlesFollowWhoseListItIs() {
        Screens.login("{\"uid\":5}");
        AttentionFansActivity.start(Screens.caller(), 1, 0, "5");
        Activity mine = Screens.open(AttentionFansActivity.class);
        assertEquals(List.of("我的关注", "我的粉丝"), Screens.texts(tabs(mine, R.id.x_tab_layout_attention)));
        assertEquals(StatusBarUtils.getStatusBarHeight(mine), mine.findViewById(R.id.statusView).getLayoutParams().height);

        AttentionFansActivity.start(Screens.caller(), 1, 0, "6");
        Activity other = Screens.open(AttentionFansActivity.class);
        assertEquals(List.of("TA的关注", "TA的粉丝"), Screens.texts(tabs(other, R.id.x_tab_layout_attention)));
    }

    @Test
    public void clickTypePicksTheStartingTabAndTappingATabVibrates() {
        AttentionFansActivity.start(Screens.caller(), 2, 0, "6");
        Activity activity = Screens.open(AttentionFansActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_attention);
        assertEquals(1, pager.getCurrentItem());

        tabs(activity, R.id.x_tab_layout_attention).getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(vibrated());

        activity.findViewById(R.id.iv_attention_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wealthTabsVibrateOnSelectAndBackCloses() {
        Screens.login("{\"uid\":3,\"userAnchor\":{}}");
        Activity activity = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_wealth);
        assertEquals(0, pager.getCurrentItem());

        tabs(activity, R.id.wealth_tab_layout).getChildAt(0).performClick();
        assertFalse("reselecting does not vibrate", vibrated());
        tabs(activity, R.id.wealth_tab_layout).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(vibrated());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
