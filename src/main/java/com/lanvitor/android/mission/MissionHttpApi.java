/*
 * Each method builds a GET on getBaseUrl() plus one of the paths below, passes it through getApi
 * and adds its query parameters. It then parses the body into the bean type and binds the call
 * through RxLife to the callback's owner, so the call ends when that owner is destroyed. A success
 * goes to onSuccess; a failure, typed as OnError, goes to onFailed with its code and message. The
 * returned Disposable lets the caller end the request early.
 */
package com.lanvitor.android.mission;

import com.lanvitor.android.anchor.RandomAnchorInfo;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The task centre's requests.
 */
public class MissionHttpApi extends BaseHttpApi {
    /**
     * These five paths are each built once at class load by joining the shared prefix with a
     * processed string; the query parameter names come from the same processor.
     */
    private static final String missionListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String authorListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String lineServicePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String randomAnchorPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String addFriendInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * Type 1 is the novice tasks, 2 the daily ones.
     */
    public Disposable getMissionList(int type, final LifecycleCallback<MissionListBean> callback) {
        // The type goes into the query unchanged; MissionVM uses it to choose which result the
        // answer lands in.
        return getApi(RxHttp.get(getBaseUrl() + missionListPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .asResponse(MissionListBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAuthorList(String userId, final LifecycleCallback<List<MissionAdapterUseDataBean>> callback) {
        // Unlike the other requests, this one parses a list of rows with asResponseList rather
        // than a single object.
        return getApi(RxHttp.get(getBaseUrl() + authorListPath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .asResponseList(MissionAdapterUseDataBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLineService(final LifecycleCallback<LineServiceData> callback) {
        // This request takes no parameters, so the path alone selects the data; getRandomAnchor
        // below works the same way.
        return getApi(RxHttp.get(getBaseUrl() + lineServicePath))
                .asResponse(LineServiceData.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getRandomAnchor(final LifecycleCallback<RandomAnchorInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + randomAnchorPath))
                .asResponse(RandomAnchorInfo.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAddFriendInfo(int type, String userId, final LifecycleCallback<AddFriendInfo> callback) {
        // Two parameters are added, the type and then the user id, each under its own processed
        // name.
        return getApi(RxHttp.get(getBaseUrl() + addFriendInfoPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .add(IStringProcessorImpl.process("", ""), userId)
                .asResponse(AddFriendInfo.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
