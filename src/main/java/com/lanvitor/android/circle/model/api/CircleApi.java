/*
 * Builds two GET requests to the app server for one circle and for a page of its posts. Each
 * request goes through getApi, which adds the server domain and the login token header. The answer
 * is parsed as the bean class and tied to the callback owner's lifecycle through RxLife. Success
 * hands the bean to callback.onSuccess. A thrown error is wrapped by OnError into an ErrorInfo, so
 * the callback gets its code and message.
 */
package com.lanvitor.android.circle.model.api;

import com.lanvitor.android.circle.model.entity.CircleDetailListBean;
import com.lanvitor.android.circle.model.entity.CircleHotItemBean;
import com.lanvitor.android.circle.model.entity.CircleSortBean;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The circles' requests.
 */
public class CircleApi extends BaseHttpApi {
    /**
     * Built once when the class loads, as the shared prefix textUpperR0 plus a processed suffix;
     * getBaseUrl() is read per call, so a changed server setting applies from the next request.
     */
    private static final String circleInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String circleDetailListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * circleId goes as the single query parameter; the returned Disposable lets the caller cancel
     * the request early.
     */
    public Disposable getCircleInfo(long circleId, final LifecycleCallback<CircleHotItemBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + circleInfoPath))
                .add(IStringProcessorImpl.process("", ""), circleId)
                .asResponse(CircleHotItemBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The posts of the circle, of the type and in the order the sort bean gives.
     */
    public Disposable getCircleDetailList(CircleSortBean sortBean, final LifecycleCallback<CircleDetailListBean> callback) {
        // sortBean must not be null; its id, type and sort are added, in that order, as three
        // query parameters.
        return getApi(RxHttp.get(getBaseUrl() + circleDetailListPath))
                .add(IStringProcessorImpl.process("", ""), sortBean.id)
                .add(IStringProcessorImpl.process("", ""), sortBean.type)
                .add(IStringProcessorImpl.process("", ""), sortBean.sort)
                .asResponse(CircleDetailListBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
