/*
 * A league-detail page whose arguments hold sportType from sportArgs plus leagueId added to that
 * same bundle; its header label is fixed.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

import android.os.Bundle;

/**
 * The schedule of a league.
 */
public class MatchLibScheduleFragment extends MatchLibPageFragment {

    public static MatchLibScheduleFragment newInstance(String leagueId, int sportType) {
        Bundle args = sportArgs(sportType);
        args.putString("leagueId", leagueId);
        return withArgs(new MatchLibScheduleFragment(), args);
    }

    @Override
    protected String getPageName() {
        return "赛程";
    }
}
