/*
 * Loads three member datasets, each with one GET request that runs on the io scheduler, is
 * delivered on the main thread and is posted into its own LiveDataWrap, either as success or as
 * failure with the error code and message. Each subscription is handed to BaseViewModel's
 * onScopeStart. The loads share only the api object and the base URL, so they can be called in any
 * order, and screens observe the matching LiveData field.
 */
package com.lanvitor.android.user.ui.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.user.ui.member.bean.MemberDoneTaskBean;
import com.lanvitor.android.user.ui.member.bean.MemberLevelBean;
import com.lanvitor.android.user.ui.member.bean.MemberQuanYiBean;
import com.lanvitor.android1.IStringProcessorImpl;

import java.util.List;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The member's level, the benefits of the levels and the tasks already done, from the app server.
 */
public class MemberVM extends BaseViewModel {
    /**
     * The request paths are appended to the base URL; each is built once when the class loads.
     */
    private static final String memberLevelPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String privilegePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String doneTaskPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * Supplies the base URL and wraps each RxHttp request before its body is parsed.
     */
    private final BaseHttpApi api = new BaseHttpApi();

    /**
     * Screens observe these fields; each load method posts only into its own field.
     */
    public final LiveDataWrap<MemberLevelBean> memberLevelLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<MemberQuanYiBean> privilegeLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<List<MemberDoneTaskBean>> doneTaskLiveData = new LiveDataWrap<>();

    public MemberVM(@NonNull Application application) {
        super(application);
    }

    public void loadMemberLevel() {
        // Parses the body as one MemberLevelBean; the OnError cast selects the error callback that
        // passes errorInfo's code and message to postFailure.
        onScopeStart(api.getApi(RxHttp.get(api.getBaseUrl() + memberLevelPath))
                .asResponse(MemberLevelBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberLevelLiveData::postSuccess,
                        (OnError) errorInfo -> memberLevelLiveData.postFailure(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    public void loadMemberPrivileges() {
        onScopeStart(api.getApi(RxHttp.get(api.getBaseUrl() + privilegePath))
                .asResponse(MemberQuanYiBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(privilegeLiveData::postSuccess,
                        (OnError) errorInfo -> privilegeLiveData.postFailure(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    public void loadDoneTaskHistory() {
        // Follows the same pattern but uses asResponseList, so the body becomes a List of
        // MemberDoneTaskBean for the history adapter.
        onScopeStart(api.getApi(RxHttp.get(api.getBaseUrl() + doneTaskPath))
                .asResponseList(MemberDoneTaskBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneTaskLiveData::postSuccess,
                        (OnError) errorInfo -> doneTaskLiveData.postFailure(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }
}
