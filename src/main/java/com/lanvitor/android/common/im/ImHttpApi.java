/*
 * Asks the app server for a token for one of two IM services. Both public methods go through
 * getToken, which posts a JSON body with the user id and the login flag, runs on the io scheduler
 * and answers the callback on the main thread. The Disposable it returns lets the caller cancel
 * the request before the answer arrives.
 */
package com.lanvitor.android.common.im;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.OnUICallback;
import com.lanvitor.android1.IStringProcessorImpl;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The IM tokens, issued by the app server for a user (isLogin 1) or a visitor (0).
 */
public class ImHttpApi extends BaseHttpApi {
    /**
     * Both paths are built once, when the class loads, from the same prefix.
     */
    private static final String rongYunTokenPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String juggleTokenPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public Disposable getRongYunToken(String uid, int isLogin, final OnUICallback<String> callback) {
        return getToken(rongYunTokenPath, uid, isLogin, callback);
    }

    public Disposable getJuggleToken(String uid, int isLogin, final OnUICallback<String> callback) {
        return getToken(juggleTokenPath, uid, isLogin, callback);
    }

    private Disposable getToken(String path, String uid, int isLogin, final OnUICallback<String> callback) {
        // isLogin goes into the body as a number, 1 for a user or 0 for a visitor; on failure,
        // onUIFailed gets the code and message taken from the error info.
        return getApi(RxHttp.postJson(getBaseUrl() + path))
                .add(IStringProcessorImpl.process("", ""), uid)
                .add(IStringProcessorImpl.process("", ""), isLogin)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onUISuccess,
                        (OnError) errorInfo -> callback.onUIFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
