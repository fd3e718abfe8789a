/*
 * Loads a standings list for a kind and id pair through MatchHttpApi.getRank and answers into
 * rankData, which RankListFragment observes.
 */
package com.lanvitor.android.gjty.ui.match.score.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty.data.LeagueRankItem;

import java.util.List;

/**
 * A standings table or ranking.
 */
public class LeagueRankVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<LeagueRankItem>> rankData = new LiveDataWrap<>();

    public LeagueRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request, and the arguments are passed on unchanged.
     */
    public void loadRank(String kind, String id) {
        onScopeStart(httpApi.getRank(kind, id, postTo(rankData)));
    }
}
