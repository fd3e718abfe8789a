package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The standings of a football league.
 */
public class FootRankFragment extends RankListFragment {

    public static FootRankFragment newInstance(String leagueId) {
        return withRank(new FootRankFragment(), "league", leagueId);
    }
}
