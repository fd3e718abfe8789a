/*
 * Requests one bookmaker's odds changes through MatchHttpApi and posts the outcome, success or
 * failure, to indexDetailData. Each request is handed to onScopeStart together with a
 * ScopeCallback tied to this view model.
 */
package com.lanvitor.android.gjty.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty.data.MatchIndex;

import java.util.List;

/**
 * A bookmaker's odds of one type for a match. Each answer is tagged with the bookmaker id it was
 * asked for.
 */
public class IndexDetailVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<MatchIndex>> indexDetailData = new LiveDataWrap<>();

    public IndexDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both outcomes carry bookId as a tag, so when requests for several bookmakers overlap, an
     * observer can tell which bookmaker an answer belongs to.
     */
    public void loadIndexDetail(String matchId, String bookId, String typeId) {
        onScopeStart(httpApi.getIndexDetail(matchId, bookId, typeId, new ScopeCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> data) {
                indexDetailData.postSuccess(data, bookId);
            }

            @Override
            public void onFailed(int code, String msg) {
                indexDetailData.postFailure(code, msg, bookId);
            }
        }));
    }
}
