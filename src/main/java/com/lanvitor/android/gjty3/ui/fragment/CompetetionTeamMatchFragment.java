/*
 * A rows tab for a team's matches, requested at its own fixed path with the league and sport ids
 * from its arguments.
 */
package com.lanvitor.android.gjty3.ui.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The matches tab of an esports team: its matches and their scores.
 */
public class CompetetionTeamMatchFragment extends ESportsRowsFragment {
    /**
     * Built once at class load; getPath returns it for each load and each retry.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public static CompetetionTeamMatchFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        return withArgs(new CompetetionTeamMatchFragment(), args);
    }

    @Override
    protected String getPath() {
        return path;
    }
}
