/*
 * A rows tab that asks for its rows at a fixed path, with the league and sport ids as the
 * request's values.
 */
package com.lanvitor.android.gjty3.ui.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The data tab of an esports team: its figures.
 */
public class CompetetionTeamDataFragment extends ESportsRowsFragment {
    /**
     * Built once when the class loads and shared by every instance.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public static CompetetionTeamDataFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        return withArgs(new CompetetionTeamDataFragment(), args);
    }

    @Override
    protected String getPath() {
        return path;
    }
}
