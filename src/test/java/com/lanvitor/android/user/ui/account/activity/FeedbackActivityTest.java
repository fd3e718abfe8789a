/*
 * Tests FeedbackActivity as a withdrawal form. It is opened with a user id and amounts in
 * hundredths, which it shows in whole units: 12345 as 123, 500 as 5 and the minimum "1000" as 10.
 * Confirm checks the payout way, the amount, the account, whole numbers only, the balance and the
 * minimum, in that order, before posting. A server failure toasts its message and keeps the form
 * open. A success toasts, sets RESULT_OK and finishes only after a delay.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The withdrawal screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Activity open() {
        Screens.login("{\"uid\":6}");
        FeedbackActivity.start(Screens.caller(), "6", 500, 12345, 90000, "1000");
        return Screens.open(FeedbackActivity.class);
    }

    /**
     * Fills in the amount and the account, taps confirm and returns the latest toast.
     */
    private static String confirm(Activity activity, String amount, String account) {
        ((EditText) activity.findViewById(R.id.cetWithrawal)).setText(amount);
        ((EditText) activity.findViewById(R.id.cet_wr_a)).setText(account);
        activity.findViewById(R.id.btnConfirm).performClick();
        return Screens.toast();
    }

    /**
     * Confirms the wheel dialog without scrolling, so its first entry is chosen.
     */
    private static void pickFirstPayWay(Activity activity) {
        activity.findViewById(R.id.tv_wr_way).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(com.lanvitor.android.baselib.R.id.tv_wheel_ok).performClick();
        assertFalse(wheel.isShowing());
    }

    @Test
    public void showsTheAmountsInYuanAndFillsInTheWholeBalance() {
        Activity activity = open();
        assertEquals("123", Screens.text(activity, R.id.tv_visit));
        assertEquals("5", Screens.text(activity, R.id.award));
        assertEquals("最低金额为10元", Screens.text(activity, R.id.tv_tip));
        activity.findViewById(R.id.tv_withrawal).performClick();
        assertEquals("123", Screens.text(activity, R.id.cetWithrawal));

        NumberKeyListener keys = (NumberKeyListener) ((EditText) activity.findViewById(R.id.cet_wr_a)).getKeyListener();
        // The account field keeps only letters, digits and "@", so "中" is filtered out of the
        // typed text.
        assertEquals("a1@", keys.filter("a中1@", 0, 4, new SpannableStringBuilder(), 0, 0).toString());

        // Balance updates from the bus are also in hundredths: 2600 shows as 26.
        LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).post(2600);
        Screens.idle();
        assertEquals("26", Screens.text(activity, R.id.award));
    }

    @Test
    public void confirmChecksEachFieldBeforeSending() throws Exception {
        Activity activity = open();
        assertEquals("请选择方式", confirm(activity, "100", "a@b.c"));
        pickFirstPayWay(activity);
        assertEquals("银行卡", Screens.text(activity, R.id.tv_wr_way));
        assertEquals("请填写金额", confirm(activity, "", "a@b.c"));
        assertEquals("请输入支付宝账号", confirm(activity, "100", ""));
        // A decimal amount is treated as not filled in.
        assertEquals("请填写金额", confirm(activity, "12.5", "a@b.c"));
        assertEquals("余额不足", confirm(activity, "124", "a@b.c"));
        // 21474837 times 100 is 2147483700, which is above Integer.MAX_VALUE (2147483647); it is
        // still refused as an insufficient balance.
        assertEquals("余额不足", confirm(activity, "21474837", "a@b.c"));
        assertEquals("最低金额为10元", confirm(activity, "9", "a@b.c"));
        assertEquals(0, backend.server.getRequestCount());

        backend.fail(500, "今日已提现");
        confirm(activity, "100", "a@b.c");
        // An amount of 100 is sent in hundredths as "10000", together with uid 6, the account and
        // the value 2.
        assertEquals("{\"\":6,\"\":\"a@b.c\",\"\":\"10000\",\"\":2}", backend.take().getBody().readUtf8());
        Backend.until(() -> "今日已提现".equals(Screens.toast()));
        assertFalse(activity.isFinishing());

        backend.ok("ok");
        confirm(activity, "100", "a@b.c");
        backend.take();
        // Right after the answer the activity is still open. Only after the main looper runs for
        // another second does it toast, set RESULT_OK and finish.
        Thread.sleep(200);
        Screens.idle();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("成功，等待审核", Screens.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarOpensTheRecordsOrCloses() {
        Activity activity = open();
        CommonTitleBar titleBar = activity.findViewById(R.id.commonTitleBar);
        titleBar.getRightImageButton().performClick();
        // The right button starts LiveStartActivity carrying the 90000 passed to start as
        // totalCommiss.
        assertEquals(90000, Screens.started(LiveStartActivity.class).getIntExtra("totalCommiss", 0));
        titleBar.getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
