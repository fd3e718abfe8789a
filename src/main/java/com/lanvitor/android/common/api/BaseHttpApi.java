package com.lanvitor.android.common.api;

import android.content.Context;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.baseapp.AppContext;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android1.IStringProcessorImpl;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.ObservableCall;
import rxhttp.RxHttp;

/**
 * Base of the app's request classes: the server address, the logged-in user's id, and the headers
 * every request carries.
 */
public class BaseHttpApi {
    public static final String APP_GET_PAY_SWITH_INFO = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /** The app setting that holds the server address. */
    public static final String SETTINGS = "app_settings";
    public static final String KEY_BASE_URL = "base_url";

    private static String serverUrl() {
        return AppContext.getContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(KEY_BASE_URL, "");
    }

    public String getBaseUrl() {
        return serverUrl();
    }

    public String getLiveBaseUrl() {
        return serverUrl();
    }

    public static String getUpBaseUrl() {
        return serverUrl();
    }

    /**
     * Sends the request on the io scheduler and hands its answer, or its error code and message,
     * to the callback on the main thread.
     */
    protected static <T> Disposable subscribe(ObservableCall<T> call, ApiCallback<T> callback) {
        return call.subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /** A request to the app server: a relative URL goes to the server, with the login token. */
    public RxHttp getApi(RxHttp rxHttp) {
        return rxHttp.setDomainIfAbsent(serverUrl()).addHeader("token", LoginManager.getToken());
    }

    /** A request to the upload server. */
    public RxHttp getUpApi(RxHttp rxHttp) {
        return rxHttp.setDomainIfAbsent(getUpBaseUrl()).addHeader("token", LoginManager.getToken());
    }

    /** The path with one query parameter added. */
    public String fillQuery(String path, String key, Object value) {
        return path + (path.contains("?") ? "&" : "?") + key + "=" + value;
    }

    public Long getUid() {
        return LoginManager.getUid();
    }

    public String getUidStr() {
        Long uid = getUid();
        return uid == null ? "" : String.valueOf(uid);
    }

    public long loadUserId() {
        return LoginManager.getUserId();
    }
}
