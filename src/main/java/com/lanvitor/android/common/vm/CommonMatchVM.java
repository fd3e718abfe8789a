/*
 * View model shared by the match screens. changeFollow posts a form and requestMatchInfo sends a
 * GET, each built with RxHttp, wrapped by BaseHttpApi.getApi, and handed with its LiveDataWrap to
 * the base class's request. Screens observe followResult and matchInfoData for the answers. Both
 * endpoint paths are built once, when the class loads, from StringChartEncrypt.textUpperR0
 * followed by a processed string.
 */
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
        // Sends three form fields: the id, the type, and the follow flag as 1 or 0. Each field
        // name comes from IStringProcessorImpl.process, and the String answer goes to
        // followResult.
        request(api.getApi(RxHttp.postForm(followPath).add(IStringProcessorImpl.process("", ""), id).add(IStringProcessorImpl.process("", ""), type).add(IStringProcessorImpl.process("", ""), follow ? 1 : 0))
                .asResponse(String.class), followResult);
    }

    public void requestMatchInfo(String matchId, int sportType) {
        // Sends the match id and sport type as query parameters and parses the answer as MatchInfo
        // for matchInfoData.
        request(api.getApi(RxHttp.get(matchInfoPath).add(IStringProcessorImpl.process("", ""), matchId).add(IStringProcessorImpl.process("", ""), sportType))
                .asResponse(MatchInfo.class), matchInfoData);
    }
}
