/*
 * ViewModel for the registration screen's network calls: reading the current user, getting a token
 * with an auth code, registering an account and sending an auth code. Each public method builds an
 * ApiCallback, passes it to a UserHttpApi method and hands that method's return value to
 * onScopeStart. The callback posts success or failure into the one LiveDataWrap field that belongs
 * to that request, and the UI observes that field. The code does not enforce any order between the
 * requests; each one reports only through its own field.
 */
package com.lanvitor.android.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.user.data.UserTk;
import com.lanvitor.android.user.service.UserHttpApi;

/**
 * 描述:用户注册领域视图层
 */
public class UserRegisterPresenter extends BaseViewModel {

    /**
     * One api instance, created with the presenter and used by every request method.
     */
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Each of these four fields receives exactly one kind of result, so an observer of one field
     * never sees another request's outcome.
     */
    public LiveDataWrap<String> authCodeLiveData = new LiveDataWrap<>();
    public LiveDataWrap<UserTk> tkLiveData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> registerLiveData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> userInfoLiveData = new LiveDataWrap<>();

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the current user to userInfoLiveData on success, or the error code and message on
     * failure.
     */
    public void getUserInfo() {
        onScopeStart(userApi.getCurrentUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                userInfoLiveData.postSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                userInfoLiveData.postFailure(code, msg);
            }
        }));
    }

    public void fetchTk(String authCode, String phoneNumber, String inviteCode) {
        // The api takes the phone number first and the auth code second, so the arguments are
        // reordered from this method's own parameter order.
        onScopeStart(userApi.getUserTk(phoneNumber, authCode, inviteCode, new ApiCallback<UserTk>() {
            @Override
            public void onSuccess(UserTk userTk) {
                tkLiveData.postSuccess(userTk);
            }

            @Override
            public void onFailed(int code, String msg) {
                tkLiveData.postFailure(code, msg);
            }
        }));
    }

    public void register(String authCode, String phoneNumber, String inviteCode, String pwd) {
        // The arguments are reordered for the api: phone number, password, invite code, then auth
        // code.
        onScopeStart(userApi.registerAccount(phoneNumber, pwd, inviteCode, authCode, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The registered UserInfo goes to registerLiveData, which is separate from
                // userInfoLiveData filled by getUserInfo.
                registerLiveData.postSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerLiveData.postFailure(code, msg);
            }
        }));
    }

    public void sendAuthCode(String phoneNumber, String areaCode) {
        // The third argument is a fixed string for every call; only the phone number and area code
        // come from the caller.
        onScopeStart(userApi.getAuthCode(phoneNumber, areaCode, "1", new ApiCallback<String>() {

            @Override
            public void onSuccess(String s) {
                authCodeLiveData.postSuccess(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                authCodeLiveData.postFailure(code, msg);
            }
        }));
    }
}
