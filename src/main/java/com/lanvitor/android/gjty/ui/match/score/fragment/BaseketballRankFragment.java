package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The standings of a basketball league.
 */
public class BaseketballRankFragment extends RankListFragment {

    public static BaseketballRankFragment newInstance(String leagueId) {
        return withRank(new BaseketballRankFragment(), "league", leagueId);
    }
}
