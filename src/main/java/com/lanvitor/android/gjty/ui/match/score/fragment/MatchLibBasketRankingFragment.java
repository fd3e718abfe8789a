/*
 * Basketball season standings: the shared rank list with the season rank kind and the season id as
 * its key.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The standings of a basketball season.
 */
public class MatchLibBasketRankingFragment extends RankListFragment {

    public static MatchLibBasketRankingFragment newInstance(String seasonId) {
        return withRank(new MatchLibBasketRankingFragment(), "season", seasonId);
    }
}
