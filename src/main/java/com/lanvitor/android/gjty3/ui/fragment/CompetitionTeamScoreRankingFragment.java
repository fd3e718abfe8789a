/*
 * A rows tab that asks its fixed path for the ranking of one sport, sending only the sport id.
 */
package com.lanvitor.android.gjty3.ui.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The score ranking of one game's teams: rank, team and score.
 */
public class CompetitionTeamScoreRankingFragment extends ESportsRowsFragment {
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle args = new Bundle();
        // This is the only argument, so the sport id is the request's only value.
        args.putInt("sportId", sportId);
        return withArgs(new CompetitionTeamScoreRankingFragment(), args);
    }

    @Override
    protected String getPath() {
        return path;
    }
}
