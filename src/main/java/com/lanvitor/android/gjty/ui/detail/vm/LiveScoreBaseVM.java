/*
 * Loads one match's details through MatchHttpApi and posts them, through postTo, to matchDetail
 * for the view to observe.
 */
package com.lanvitor.android.gjty.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * The match a live room shows the tabs of.
 */
public class LiveScoreBaseVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<MatchItemBean> matchDetail = new LiveDataWrap<>();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request, and matchDetail keeps whichever answer is posted last.
     */
    public void requestMatchDetail(int matchId) {
        onScopeStart(httpApi.getMatchDetail(matchId, postTo(matchDetail)));
    }
}
