package com.lanvitor.android.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android1.IStringProcessorImpl;

import rxhttp.RxHttp;

/**
 * Requests shared by the match screens: a match's details, and following a team or player.
 */
public class CommonMatchVM extends BaseViewModel {
    private static final String followPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String matchInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public final LiveDataWrap<String> followResult = new LiveDataWrap<>();
    public final LiveDataWrap<MatchInfo> matchInfoData = new LiveDataWrap<>();
    private final BaseHttpApi api = new BaseHttpApi();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    /** Follows (follow true) or unfollows the team or player with this id in this game. */
    public void changeFollow(String id, int type, boolean follow) {
        request(api.getApi(RxHttp.v(followPath).a(IStringProcessorImpl.process("", ""), id).a(IStringProcessorImpl.process("", ""), type).a(IStringProcessorImpl.process("", ""), follow ? 1 : 0))
                .q(String.class), followResult);
    }

    public void requestMatchInfo(String matchId, int sportType) {
        request(api.getApi(RxHttp.u(matchInfoPath).a(IStringProcessorImpl.process("", ""), matchId).a(IStringProcessorImpl.process("", ""), sportType))
                .q(MatchInfo.class), matchInfoData);
    }
}
