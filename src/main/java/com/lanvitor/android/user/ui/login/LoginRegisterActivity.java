/*
 * Drives three sign-in paths through a UserRegisterPresenter view model and UserHttpApi. Phone
 * login takes two steps: a code request, then fetchTk, whose token is stored with LoginManager
 * before getUserInfo is called. Register and the WeChat path yield a UserInfo directly. All three
 * end in onLoggedIn. processClick checks the inputs in a fixed order, so each button needs only
 * the fields it uses.
 */
package com.lanvitor.android.user.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthInfo;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthListener;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthProvider;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.UserTk;
import com.lanvitor.android.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Login and register ("/USER/LoginRegisterActivity"): a phone code login, a register with a
 * password, or WeChat sign-in. A logged-in user is saved, announced, and the screen closes with
 * RESULT_OK.
 */
public class LoginRegisterActivity extends SystemBarActivity {
    /** AuthFactory's type for WeChat. */
    private static final int AUTH_WECHAT = 7;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private UserRegisterPresenter presenter;
    private final UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initVM() {
        presenter = getViewModel(UserRegisterPresenter.class);
    }

    @Override
    protected void initView() {
        phoneEdit = findView(R.id.et_phone);
        codeEdit = findView(R.id.et_code);
        passwordEdit = findView(R.id.et_password);
        bindClick(R.id.btn_get_code);
        bindClick(R.id.btn_login);
        bindClick(R.id.btn_register);
        bindClick(R.id.btn_wechat);
    }

    @Override
    protected void observeEvent() {
        // Only shows a toast; the value posted on success is not read.
        presenter.authCodeLiveData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(getString(R.string.login_code_sent));
            }

            @Override
            public void onError(int code, String message) {
                showToastMsgShort(message);
            }
        });
        presenter.tkLiveData.observe(this, new LiveDataObserver<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                // The token is stored first and getUserInfo is called next; its result arrives on
                // userInfoLiveData and finishes the login through loginObserver.
                LoginManager.setToken(data.getToken());
                presenter.getUserInfo();
            }

            @Override
            public void onError(int code, String message) {
                showToastMsgShort(message);
            }
        });
        // One observer serves both the user info after a code login and the result of register, so
        // both paths end the same way.
        LiveDataObserver<UserInfo> loginObserver = new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                onLoggedIn(data);
            }

            @Override
            public void onError(int code, String message) {
                showToastMsgShort(message);
            }
        };
        presenter.userInfoLiveData.observe(this, loginObserver);
        presenter.registerLiveData.observe(this, loginObserver);
    }

    @Override
    protected void processClick(View view) {
        // Checks in this order: WeChat needs no fields; every other button needs a phone; get-code
        // stops there; login also needs a code; register, the only button left, also needs a
        // password. For example, pressing register with a phone and a code but no password shows
        // login_password_empty.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        int id = view.getId();
        if (id == R.id.btn_wechat) {
            new AuthProvider(this, AUTH_WECHAT, authListener).login();
        } else if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(getString(R.string.login_phone_empty));
        } else if (id == R.id.btn_get_code) {
            presenter.sendAuthCode(phone, "");
        } else if (TextUtils.isEmpty(code)) {
            showToastMsgShort(getString(R.string.login_code_empty));
        } else if (id == R.id.btn_login) {
            presenter.fetchTk(code, phone, "");
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            showToastMsgShort(getString(R.string.login_password_empty));
        } else {
            // The password is sent as typed, not trimmed, unlike the phone and the code.
            presenter.register(code, phone, "", passwordEdit.getText().toString());
        }
    }

    /**
     * Errors from the auth provider show their message, and a cancel is ignored without feedback.
     */
    private final AuthListener authListener = new AuthListener() {
        @Override
        public void onError(int type, int errorCode, String errorMsg) {
            showToastMsgShort(errorMsg);
        }

        @Override
        public void onCancel(int type) {
        }

        @Override
        public void onSuccess(int type, AuthInfo authInfo) {
            // Passes the auth code and the provider type as a string ("7" for WeChat) to
            // thirdPartyLogin; the result is a UserInfo, with no separate token step on this
            // screen.
            userHttpApi.thirdPartyLogin(authInfo.getCode(), String.valueOf(type), "", null, new ApiCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    onLoggedIn(data);
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(msg);
                }
            });
        }
    };

    /**
     * Saves the user, posts the user on "KEY_UserLoginSuccess" and true on "USER_LOGIN_SUCCESS",
     * then returns RESULT_OK to the caller and closes the screen.
     */
    private void onLoggedIn(UserInfo userInfo) {
        LoginManager.saveUserInfo(userInfo);
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("USER_LOGIN_SUCCESS").post(true);
        setResult(RESULT_OK);
        finish();
    }
}
