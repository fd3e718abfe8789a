/*
 * Asks the server whether the logged-in user is banned from posting and hands the Boolean answer,
 * or the error's code and message, to the caller's callback.
 */
package com.lanvitor.android.gjty1.ui.community;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android1.IStringProcessorImpl;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The community's requests.
 */
public class CommunityHttpApi extends BaseHttpApi {
    /**
     * The ban check's path, appended to the inherited base URL.
     */
    private static final String userBannedPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * Whether the logged-in user is banned from posting.
     */
    public Disposable checkUserBanned(final ApiCallback<Boolean> callback) {
        // The request runs on an io scheduler and the callback on the main thread, so the callback
        // may touch views; the returned Disposable lets the caller cancel the request.
        return getApi(RxHttp.get(getBaseUrl() + userBannedPath))
                .asResponse(Boolean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
