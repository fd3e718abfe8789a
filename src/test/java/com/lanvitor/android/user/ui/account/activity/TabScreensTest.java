/*
 * Checks three tabbed screens: the follows/fans pager, the wealth pager that LoginActivity shows,
 * and WalletDetailActivity. It covers tab titles, the starting tab, vibration on a tab change, the
 * lists each page loads and the error page's retry. Tests that set several answers for pages
 * loading side by side call Backend.serial() first, and the answers are set in the order the pages
 * are expected to request them. Vibration is read from the Robolectric shadow of the system
 * Vibrator.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The follows/fans tabs, the wealth tabs and the wallet details, with the lists they load.
 */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    /**
     * Wallet tab names as the server answers them; both names must appear as tab labels.
     */
    private static final List<Map<String, String>> WALLET_TABS = List.of(Map.of("name", "充值"), Map.of("name", "消费"));
    /**
     * One records page with two rows; RECORD_ROWS holds the text each row renders, made of title,
     * amount and createTime joined by two spaces.
     */
    private static final Map<String, Object> RECORDS = page(Map.of("title", "月卡", "amount", "30", "createTime", "1日"),
            Map.of("title", "周卡", "amount", "6", "createTime", "2日"));
    private static final List<String> RECORD_ROWS = List.of("月卡  30  1日", "周卡  6  2日");

    @Rule
    public Backend backend = new Backend();

    /**
     * Wraps rows in a map under "list"; page() with no rows gives the empty page used for
     * empty-state checks.
     */
    private static Map<String, Object> page(Object... rows) {
        return Map.of("list", List.of(rows));
    }

    /**
     * The tab layout's first child is the strip holding one view per tab, so getChildAt(i) on the
     * result is the i-th tab.
     */
    private static ViewGroup tabs(Activity activity, int id) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    /**
     * Reads the application's Vibrator through its Robolectric shadow, so a tap handler that
     * vibrates can be detected.
     */
    private static boolean vibrated() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void followsAndFansTitlesFollowWhoseListItIs() {
        // The logged-in uid 5 equals the "5" passed to start, which gives the own-list titles;
        // with "6" the titles switch to the other-user form.
        Screens.login("{\"uid\":5}");
        AttentionFansActivity.start(Screens.caller(), 1, 0, "5");
        Activity mine = Screens.open(AttentionFansActivity.class);
        assertEquals(List.of("我的关注", "我的粉丝"), Screens.texts(tabs(mine, R.id.x_tab_layout_attention)));
        // The status spacer's height is set to the status bar height at runtime.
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
        // A click type of 2 opens the pager on index 1.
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
        // Clicking the tab that is already selected must not vibrate; only a real change does.
        assertFalse("reselecting does not vibrate", vibrated());
        tabs(activity, R.id.wealth_tab_layout).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(vibrated());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followsAndFansShowTheirListsAndTheErrorPageRetries() throws Exception {
        Backend.serial();
        // One page gets the failure and the other gets two users, and texts from both must show
        // across the pager at once, so both pages send their load when the screen opens.
        backend.fail(500, "出错了").ok(page(Map.of("nickName", "甲"), Map.of("nickName", "乙")));
        AttentionFansActivity.start(Screens.caller(), 1, 0, "6");
        Activity activity = Screens.open(AttentionFansActivity.class);
        View pages = activity.findViewById(R.id.vp_attention);
        Backend.until(() -> Screens.texts(pages).containsAll(List.of("出错了", "甲", "乙")));

        // The retry after the error gets an empty page, which shows the empty-follows text.
        backend.ok(page());
        activity.findViewById(R.id.placeholder_error).performClick();
        Backend.until(() -> Screens.texts(pages).contains("还没有关注任何人"));
    }

    @Test
    public void wealthTabsShowTheIncomeAndTheWalletRecords() throws Exception {
        Screens.login("{\"uid\":3,\"userAnchor\":{}}");
        Backend.serial();
        // Three answers: a failure for one page, then the wallet tab names and the first tab's
        // records for the wallet page.
        backend.fail(500, "出错了").ok(WALLET_TABS).ok(RECORDS);
        Activity activity = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        View pages = activity.findViewById(R.id.vp_wealth);
        Backend.until(() -> Screens.texts(pages).containsAll(List.of("出错了", "充值", "消费", RECORD_ROWS.get(0), RECORD_ROWS.get(1))));

        // The retry on the error page loads the coin and diamond values, which are shown after
        // their labels.
        backend.ok(Map.of("coin", "10", "diamond", "20"));
        activity.findViewById(R.id.placeholder_error).performClick();
        Backend.until(() -> Screens.texts(pages).containsAll(List.of("金币：10", "钻石：20")));

        backend.ok(page());
        // Selecting the second wallet tab loads a new, empty page and shows the empty-wallet text.
        tabs(activity, R.id.stl_wallet_tab).getChildAt(1).performClick();
        Backend.until(() -> Screens.texts(pages).contains("暂无钱包记录"));
    }

    @Test
    public void walletDetailOpensOnTheTabOfItsExtra() throws Exception {
        // Tab names first, then a failure for the records; the extra 1 selects tab index 1 before
        // the records load.
        backend.ok(WALLET_TABS).fail(500, "出错了");
        WalletDetailActivity.start(Screens.caller(), true, 1);
        Activity activity = Screens.open(WalletDetailActivity.class);
        View page = activity.findViewById(R.id.fl_container);
        Backend.until(() -> Screens.texts(page).contains("出错了"));
        assertEquals(1, ((SlidingTabLayout) activity.findViewById(R.id.stl_wallet_tab)).getCurrentTab());

        backend.ok(RECORDS);
        activity.findViewById(R.id.placeholder_error).performClick();
        Backend.until(() -> Screens.texts(page).containsAll(RECORD_ROWS));
    }
}
