/*
 * Asks the server which sport a match is and publishes the answer. requestMatchType sends a GET
 * carrying the match id, then hands the parsed Integer and matchTypeData, as its target, to the
 * base class's request.
 */
package com.lanvitor.android.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android1.IStringProcessorImpl;

import rxhttp.RxHttp;

/**
 * The sport of a live room's match (1 football, 2 basketball, 3 baseball, 5 tennis).
 */
public class LiveMatchDetailVM extends BaseViewModel {
    /**
     * Built once when the class loads; the query parameter name in requestMatchType comes from the
     * same processor.
     */
    private static final String matchTypePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public final LiveDataWrap<Integer> matchTypeData = new LiveDataWrap<>();
    private final BaseHttpApi api = new BaseHttpApi();

    public LiveMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public void requestMatchType(String matchId) {
        request(api.getApi(RxHttp.get(matchTypePath).add(IStringProcessorImpl.process("", ""), matchId)).asResponse(Integer.class), matchTypeData);
    }
}
