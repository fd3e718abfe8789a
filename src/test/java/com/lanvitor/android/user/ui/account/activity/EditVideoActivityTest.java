/*
 * Tests EditVideoActivity as a change-phone screen for a user stored with mobile 13800138000 and
 * area code 86. As the new number is typed, it is regrouped with spaces and coloured by validity.
 * A verification code is requested only for a valid number that differs from the stored one.
 * Submit checks the number and the code before two server calls, and the second answer's user is
 * saved and announced on KEY_UpdateUserInfo. click taps a view, runs the main looper and returns
 * the latest toast, so each validation message can be asserted directly.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The change-phone screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Activity open() {
        Screens.login("{\"uid\":4,\"mobile\":\"13800138000\",\"areaNo\":\"86\"}");
        EditVideoActivity.start(Screens.caller(), LoginManager.getUserInfo());
        return Screens.open(EditVideoActivity.class);
    }

    private static EditText phone(Activity activity) {
        return activity.findViewById(R.id.cetPhoneNumber);
    }

    private static EditText code(Activity activity) {
        return activity.findViewById(R.id.cetAuthCode);
    }

    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
        return Screens.toast();
    }

    @Test
    public void showsTheMaskedNumberAndChecksTheNewOneAsItIsTyped() {
        Activity activity = open();
        // The stored number is shown as "+86" and the number with its middle four digits masked.
        assertEquals("+86 138****8000", Screens.texts(activity.findViewById(R.id.stvPhone)).get(1));

        phone(activity).setText("12345678901");
        // Eleven digits are shown as 3-4-4 groups. This number fails validation, so it turns red
        // and the phone_error toast appears.
        assertEquals("123 4567 8901", phone(activity).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_ff5d5d), phone(activity).getCurrentTextColor());
        assertEquals(activity.getString(R.string.phone_error), Screens.toast());

        phone(activity).setText("13912345678");
        // A valid number gets the normal text colour, but send stays disabled until a code is
        // entered too.
        assertEquals(ContextCompat.getColor(activity, R.color.skin_303744_F2F2F2), phone(activity).getCurrentTextColor());
        assertFalse(activity.findViewById(R.id.btSend).isEnabled());
        code(activity).setText("1234");
        assertTrue(activity.findViewById(R.id.btSend).isEnabled());
    }

    @Test
    public void leavingAnInvalidNumberMarksIt() {
        Activity activity = open();
        phone(activity).requestFocus();
        phone(activity).setText("12");
        code(activity).requestFocus();
        // Moving focus away from a too-short number colours it colo_67B6FF and shows the error
        // toast.
        assertEquals(ContextCompat.getColor(activity, R.color.colo_67B6FF), phone(activity).getCurrentTextColor());
        assertEquals(activity.getString(R.string.phone_error), Screens.toast());
    }

    @Test
    public void codeIsAskedForOnlyForAValidNewNumber() throws Exception {
        Activity activity = open();
        // The checks run in order: empty, unchanged from the stored number, then invalid format.
        // None of them sends a request.
        assertEquals(activity.getString(R.string.phone_empty), click(activity, R.id.getAuthCode));
        phone(activity).setText("13800138000");
        assertEquals(activity.getString(R.string.phone_unchanged), click(activity, R.id.getAuthCode));
        phone(activity).setText("12345678901");
        assertEquals(activity.getString(R.string.phone_invalid), click(activity, R.id.getAuthCode));
        assertEquals(0, backend.server.getRequestCount());

        phone(activity).setText("13912345678");
        backend.ok("sent");
        click(activity, R.id.getAuthCode);
        // The body carries the new number, the value 3 and the area code "86".
        assertEquals("{\"\":3912345678,\"\":3,\"\":\"86\"}", backend.take().getBody().readUtf8());
        // A successful request starts a 60-second countdown on the button.
        assertEquals("60s", Screens.text(activity, R.id.getAuthCode));
        Backend.until(() -> activity.getString(R.string.auth_code_sent).equals(Screens.toast()));

        backend.fail(500, "发送太频繁");
        click(activity, R.id.getAuthCode);
        Backend.until(() -> "发送太频繁".equals(Screens.toast()));
        // On failure the server's message is toasted and the button offers a retry.
        assertEquals("重新获取", Screens.text(activity, R.id.getAuthCode));
    }

    @Test
    public void submitChecksThenSavesTheNewNumber() throws Exception {
        Activity activity = open();
        List<Object> events = new ArrayList<>();
        LiveEventBus.get("KEY_UpdateUserInfo").observeForever(events::add);
        // With nothing entered, submit fails on the number first. A valid number with a two-digit
        // code fails on the code, and an invalid number with a good code fails on the number.
        assertEquals(activity.getString(R.string.phone_error), click(activity, R.id.btSend));
        phone(activity).setText("13912345678");
        code(activity).setText("12");
        assertEquals(activity.getString(R.string.auth_code_invalid), click(activity, R.id.btSend));
        phone(activity).setText("12345678901");
        code(activity).setText("1234");
        assertEquals(activity.getString(R.string.phone_invalid), click(activity, R.id.btSend));

        phone(activity).setText("13912345678");
        code(activity).setText("1234");
        backend.fail(500, "验证码错误");
        click(activity, R.id.btSend);
        Backend.until(() -> "验证码错误".equals(Screens.toast()));

        // The first answer is for the submit and the second is the refreshed user. That user has
        // no mobile field, yet the stored mobile becomes the typed number.
        backend.ok("ok").ok(Map.of("uid", 4, "areaNo", "86"));
        click(activity, R.id.btSend);
        Backend.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.phone_updated), Screens.toast());
        assertEquals("13912345678", LoginManager.getUserInfo().getMobile());
        assertEquals(1, events.size());
    }

    @Test
    public void countryPickerSetsTheAreaCode() {
        Activity activity = open();
        phone(activity).setText("139");
        activity.findViewById(R.id.tvAreaCode).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ListView list = picker.getContentView().findViewById(com.lanvitor.android.baselib.R.id.lv_country);
        // Choosing row 1 and confirming sets +852 and its country name, clears the typed digits
        // and lowers the length limit to 10.
        list.performItemClick(list.getChildAt(1), 1, 1);
        picker.getContentView().findViewById(com.lanvitor.android.baselib.R.id.tv_country_confirm).performClick();

        assertEquals("+852", Screens.text(activity, R.id.tvAreaCode));
        assertEquals("中国香港", Screens.text(activity, R.id.tvCountry));
        assertEquals("", phone(activity).getText().toString());
        assertEquals(10, ((InputFilter.LengthFilter) phone(activity).getFilters()[0]).getMax());
    }
}
