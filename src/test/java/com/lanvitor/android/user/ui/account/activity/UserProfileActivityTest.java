/*
 * Tests the wallet screen, UserProfileActivity: balance display, the switch between the pay and
 * exchange tabs, the pay and exchange requests and the title bar actions. Every test opens the
 * screen through open(), which logs in and moves the clock past the submit button's click guard so
 * that the first tap counts. Answers from the Backend rule are set before each submit, and results
 * are read from getBalanceText, the request bodies and the WalletVM.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.activity.vm.WalletVM;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The login uid 7 matches the 7L passed to start. The balance 12345.0 shows as 123.45, so the
     * start value is divided by 100. Moving the clock 2 s passes the 1.5 s click guard.
     */
    private UserProfileActivity open() {
        Screens.login("{\"uid\":7}");
        UserProfileActivity.start(Screens.caller(), 7L, 12345.0);
        UserProfileActivity activity = Screens.open(UserProfileActivity.class);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return activity;
    }

    private static void submit(Activity activity) {
        activity.findViewById(R.id.btSubmit).performClick();
    }

    @Test
    public void showsTheBalanceAndSwitchesBetweenPayAndExchange() {
        UserProfileActivity activity = open();
        assertEquals("123.45", activity.getBalanceText());
        assertEquals("立即支付", Screens.text(activity, R.id.btSubmit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTabTextTwo).getVisibility());

        // The second tab switches the button label, the tab indicators and the tab colours to the
        // exchange state.
        activity.findViewById(R.id.tvTabTextTwo).performClick();
        assertEquals("立即兑换", Screens.text(activity, R.id.btSubmit));
        assertEquals(View.GONE, activity.findViewById(R.id.vTabOne).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vTabTwo).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.color_theme_text_color),
                ((TextView) activity.findViewById(R.id.tvTabTextTwo)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.color_505B71),
                ((TextView) activity.findViewById(R.id.tvTabTextOne)).getCurrentTextColor());

        activity.findViewById(R.id.tvTabTextOne).performClick();
        assertEquals("立即支付", Screens.text(activity, R.id.btSubmit));
    }

    @Test
    public void payRechargesThePickedPriceAndShowsTheNewBalance() throws Exception {
        UserProfileActivity activity = open();
        // Two answers: the pay request, then the balance reload. The second tap falls inside 1.5 s
        // and is dropped, so the total stays at 2 requests.
        backend.ok(Map.of()).ok(Map.of("balance", 129.45));
        submit(activity);
        submit(activity);
        // The pay body holds the value 600 and the uid 7 among its fields.
        assertEquals("{\"\":\"\",\"\":600,\"\":\"\",\"\":7,\"\":\"\",\"\":\"\"}", backend.take().getBody().readUtf8());
        // The reloaded 129.45 is shown as it comes, unlike the start value, which is divided by
        // 100.
        Backend.until(() -> activity.getBalanceText().equals("129.45"));
        assertEquals("a tap within 1.5 s is ignored", 2, backend.server.getRequestCount());
    }

    @Test
    public void aFailedPayReloadsNoBalance() throws Exception {
        UserProfileActivity activity = open();
        backend.fail(500, "支付失败");
        submit(activity);
        // The test waits until the WalletVM's amountResult has a value. With a single request
        // counted, a failed pay is not followed by a balance reload.
        Backend.until(() -> activity.getViewModel(WalletVM.class).amountResult.getValue() != null);
        assertEquals(1, backend.server.getRequestCount());
    }

    @Test
    public void exchangeSendsTheTypedValueBehindALoadingDialog() throws Exception {
        UserProfileActivity activity = open();
        activity.findViewById(R.id.tvTabTextTwo).performClick();
        ((EditText) activity.findViewById(R.id.et_exchange_value)).setText("50");
        backend.fail(500, "余额不足");
        submit(activity);
        // The loading dialog shows as soon as the request is sent and is gone once the failure
        // arrives; the balance stays at 123.45.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("{\"\":50}", backend.take().getBody().readUtf8());
        Backend.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("123.45", activity.getBalanceText());
    }

    @Test
    public void titleBarOpensTheDetailsOrCloses() {
        UserProfileActivity activity = open();
        CommonTitleBar titleBar = activity.findViewById(R.id.commonTitleBar);
        // The title bar's right text starts WalletDetailActivity while the wallet stays open; the
        // left button closes it.
        titleBar.findViewById(com.lanvitor.android.baselib.R.id.title_bar_right_text).performClick();
        Screens.started(WalletDetailActivity.class);
        assertFalse(activity.isFinishing());
        titleBar.getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
