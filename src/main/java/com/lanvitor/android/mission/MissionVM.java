/*
 * Turns each task-centre request into a LiveDataWrap update. Every request method builds a
 * callback with postTo, passes it to MissionHttpApi, and hands the returned Disposable to
 * onScopeStart. The owner given to each method goes into the callback, and MissionHttpApi ties the
 * request to that owner. Screens observe the public results rather than receiving callbacks.
 */
package com.lanvitor.android.mission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvitor.android.anchor.RandomAnchorInfo;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * The task centre's requests. Each answer, success or failure, goes to the result of its request;
 * the owner is the screen the answer is for.
 */
public class MissionVM extends BaseViewModel {
    private final MissionHttpApi httpApi = new MissionHttpApi();

    /**
     * Each request kind has its own result, except the mission list, which feeds two;
     * requestMissionList picks one by type.
     */
    public LiveDataWrap<LineServiceData> lineServiceResult = new LiveDataWrap<>();
    public LiveDataWrap<MissionListBean> noviceMissionResult = new LiveDataWrap<>();
    public LiveDataWrap<MissionListBean> dailyMissionResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MissionAdapterUseDataBean>> authorListResult = new LiveDataWrap<>();
    public LiveDataWrap<AddFriendInfo> addFriendResult = new LiveDataWrap<>();
    public LiveDataWrap<RandomAnchorInfo> randomAnchorResult = new LiveDataWrap<>();

    public MissionVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Type 1 loads the novice tasks into noviceMissionResult, any other the daily ones into
     * dailyMissionResult.
     */
    public void requestMissionList(int type, LifecycleOwner owner) {
        // Type 1 posts to the novice result, while 2 or any other value, such as 0, posts to the
        // daily one; the raw type still goes to the server.
        onScopeStart(httpApi.getMissionList(type, postTo(type == 1 ? noviceMissionResult : dailyMissionResult, owner)));
    }

    public void requestAuthorList(String userId, LifecycleOwner owner) {
        onScopeStart(httpApi.getAuthorList(userId, postTo(authorListResult, owner)));
    }

    public void requestLineService(LifecycleOwner owner) {
        onScopeStart(httpApi.getLineService(postTo(lineServiceResult, owner)));
    }

    public void requestRandomAnchor(LifecycleOwner owner) {
        onScopeStart(httpApi.getRandomAnchor(postTo(randomAnchorResult, owner)));
    }

    public void requestAddFriendInfo(int type, String userId, LifecycleOwner owner) {
        onScopeStart(httpApi.getAddFriendInfo(type, userId, postTo(addFriendResult, owner)));
    }

    /**
     * Builds one anonymous callback per request: a success posts the data and a failure posts the
     * code and message, both to the same result.
     */
    private static <T> LifecycleCallback<T> postTo(LiveDataWrap<T> result, LifecycleOwner owner) {
        return new LifecycleCallback<T>(owner) {
            @Override
            public void onSuccess(T data) {
                result.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                result.postFailure(code, msg);
            }
        };
    }
}
