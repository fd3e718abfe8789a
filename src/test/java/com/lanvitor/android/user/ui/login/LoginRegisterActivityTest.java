/*
 * Drives the phone-and-code form of LoginRegisterActivity: empty-field checks, a failed code, the
 * missing-app toast, sending a code and registering. Each request is answered by the Backend rule,
 * and its JSON body is read with backend.take() to check what the form sends. A successful
 * register finishes the screen with RESULT_OK, stores the uid in LoginManager and posts one login
 * event.
 */
package com.lanvitor.android.user.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Built when JUnit creates the test instance, once per test method, so every test starts with
     * an empty form.
     */
    private final LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void emptyFieldsFailedAnswersAndWechatShowTheirMessage() throws Exception {
        // The fields are checked in order (phone, code, password), each with its own toast, and no
        // request is sent.
        tap(R.id.btn_get_code);
        assertEquals("请输入手机号", Screens.toast());
        // The phone is typed with a leading x, and both request bodies carry 13800000000 without
        // it.
        type(R.id.et_phone, "x13800000000");
        tap(R.id.btn_login);
        assertEquals("请输入验证码", Screens.toast());
        type(R.id.et_code, "4321");
        tap(R.id.btn_register);
        assertEquals("请输入密码", Screens.toast());

        // A failure with code 10010 shows the server's message and leaves the user logged out;
        // take() confirms the request was sent.
        backend.fail(10010, "验证码错误");
        tap(R.id.btn_login);
        backend.take();
        Backend.until(() -> "验证码错误".equals(Screens.toast()));
        assertFalse(LoginManager.isLogin());

        // No such app is installed under Robolectric, so this button only shows its not-installed
        // toast.
        tap(R.id.btn_wechat);
        assertEquals("微信未安装", Screens.toast());
    }

    @Test
    public void codeIsSentAndRegisterLogsIn() throws Exception {
        List<Boolean> logins = new ArrayList<>();
        // Collects every login-success event, so the final check proves exactly one true was
        // posted.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observeForever(logins::add);
        type(R.id.et_phone, "x13800000000");
        backend.ok("sent");
        tap(R.id.btn_get_code);
        // Sending the code posts the digits as a number, unlike the register body below, where
        // they are a string.
        assertEquals("{\"\":13800000000,\"\":1,\"\":\"\"}", backend.take().getBody().readUtf8());
        Backend.until(() -> "验证码已发送".equals(Screens.toast()));

        type(R.id.et_code, "4321");
        type(R.id.et_password, "secret");
        backend.ok(Map.of("uid", 8, "nickName", "Eve"));
        tap(R.id.btn_register);
        assertEquals("{\"\":\"13800000000\",\"\":\"secret\",\"\":\"\",\"\":\"4321\",\"\":\"\"}", backend.take().getBody().readUtf8());
        Backend.until(activity::isFinishing);
        // A successful register sets RESULT_OK and stores the answered uid 8 in LoginManager.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(8L, (long) LoginManager.getUid());
        assertEquals(List.of(true), logins);
    }
}
