package com.lanvitor.android.user.ui.login;

import com.lanvitor.android.common.livedata.LiveDataResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterPresenterTest {
    @Rule
    public Backend backend = new Backend();

    private final UserRegisterPresenter presenter = new UserRegisterPresenter(RuntimeEnvironment.getApplication());

    @Test
    public void sendCodeTokenAndRegisterPostTheirAnswers() throws Exception {
        backend.ok("sent");
        presenter.sendAuthCode("x13800000000", "86");
        assertEquals("{\"\":13800000000,\"\":1,\"\":\"86\"}", backend.take().getBody().readUtf8());
        Backend.until(() -> presenter.authCodeLiveData.getValue() != null);
        assertEquals("sent", presenter.authCodeLiveData.getValue().getData());

        backend.ok(Map.of());
        presenter.fetchTk("4321", "x13800000000", "dept");
        assertEquals("{\"\":\"13800000000\",\"\":\"4321\",\"\":\"dept\"}", backend.take().getBody().readUtf8());
        Backend.until(() -> presenter.tkLiveData.getValue() != null);
        assertTrue(presenter.tkLiveData.getValue().isSuccess());

        backend.fail(10010, "验证码错误");
        presenter.register("4321", "x13800000000", "dept", "secret");
        assertEquals("{\"\":\"13800000000\",\"\":\"secret\",\"\":\"dept\",\"\":\"4321\",\"\":\"\"}", backend.take().getBody().readUtf8());
        Backend.until(() -> presenter.registerLiveData.getValue() != null);
        LiveDataResult<?> result = presenter.registerLiveData.getValue();
        assertFalse(result.isSuccess());
        assertEquals(10010, result.getCode());
        assertEquals("验证码错误", result.getMessage());
    }

    @Test
    public void userInfoIsPostedToItsLiveData() throws Exception {
        backend.ok(Map.of("uid", 8, "nickName", "Eve"));
        presenter.getUserInfo();
        Backend.until(() -> presenter.userInfoLiveData.getValue() != null);
        assertEquals("Eve", presenter.userInfoLiveData.getValue().getData().getNickName());
    }
}
