/*
 * Loads the followed matches and sends follow and cancel requests through its own MatchHttpApi,
 * answering into three LiveDataWrap fields. loadFollowedMatches saves the date and then fetches.
 * refreshFollowedMatches fetches again with the saved date, so it should come after a load;
 * otherwise the date passed on is null.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.data.match.FollowedResultBean;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * The matches a user follows in one sport on one date, and following or unfollowing a match.
 * refreshFollowedMatches loads the date last asked for again.
 */
public class FollowedVM extends ScoreListVM {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<MatchScheduleListItemBean>> followedMatchList = new LiveDataWrap<>();
    public final LiveDataWrap<FollowedResultBean> followResult = new LiveDataWrap<>();
    public final LiveDataWrap<Integer> cancelFollowResult = new LiveDataWrap<>();
    /**
     * Set only by loadFollowedMatches and kept across refreshes.
     */
    private String date;

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    public void loadFollowedMatches(int sportType, int scoreType, int leagueId, RefreshType refreshType, String date) {
        this.date = date;
        refreshFollowedMatches(sportType, scoreType, leagueId, refreshType);
    }

    public void refreshFollowedMatches(int sportType, int scoreType, int leagueId, RefreshType refreshType) {
        onScopeStart(httpApi.getFollowedMatches(sportType, scoreType, leagueId, date, postTo(followedMatchList)));
    }

    /**
     * Everything the follow request needs is passed in, and the answer goes to followResult.
     */
    public void followMatch(int matchId, int sportType, String leagueId, long matchTime, int status) {
        onScopeStart(httpApi.followMatch(matchId, sportType, leagueId, matchTime, status, postTo(followResult)));
    }

    /**
     * Answers with the match id.
     */
    public void cancelFollowMatch(int matchId, int sportType) {
        // The server's string reply is dropped; success posts the match id instead, so for match
        // 42 observers receive 42 and know which row changed.
        onScopeStart(httpApi.cancelFollowMatch(matchId, sportType, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                cancelFollowResult.postSuccess(matchId);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures pass on the server's code and message unchanged.
                cancelFollowResult.postFailure(code, msg);
            }
        }));
    }
}
