/*
 * Runs the league-detail requests through one MatchHttpApi: the league card, the season list, and
 * follow or unfollow. Each request answers into its own LiveDataWrap field, which the screens
 * observe. Nothing else is kept, so every call needs the league id again.
 */
package com.lanvitor.android.gjty.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.api.data.AttentionResultBean;
import com.lanvitor.android.baselib.api.data.LeagueInfo;
import com.lanvitor.android.baselib.api.data.MatchLibSeason;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * A league's card and seasons, and following or unfollowing it.
 */
public class MatchLibDetailVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<MatchLibSeason>> seasonListResult = new LiveDataWrap<>();
    public final LiveDataWrap<LeagueInfo> leagueInfoResult = new LiveDataWrap<>();
    public final LiveDataWrap<AttentionResultBean> followResult = new LiveDataWrap<>();
    public final LiveDataWrap<AttentionResultBean> unfollowResult = new LiveDataWrap<>();

    public MatchLibDetailVM(@NonNull Application application) {
        super(application);
    }

    public void requestLeagueInfo(String leagueId) {
        onScopeStart(httpApi.getLeagueInfo(leagueId, postTo(leagueInfoResult)));
    }

    public void requestSeasonList(String leagueId) {
        onScopeStart(httpApi.getSeasonList(leagueId, postTo(seasonListResult)));
    }

    /**
     * Follow and unfollow share followLeague and are chosen by its first argument, but they answer
     * into separate fields so an observer can tell which action finished.
     */
    public void followLeague(String leagueId, int sportType) {
        onScopeStart(httpApi.followLeague(true, leagueId, sportType, postTo(followResult)));
    }

    public void unfollowLeague(String leagueId, int sportType) {
        onScopeStart(httpApi.followLeague(false, leagueId, sportType, postTo(unfollowResult)));
    }
}
