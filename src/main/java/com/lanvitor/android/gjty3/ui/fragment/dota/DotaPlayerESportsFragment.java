/*
 * A DOTA match tab fragment whose only addition to ESportsRowsFragment is the path getPath returns
 * for its rows.
 */
package com.lanvitor.android.gjty3.ui.fragment.dota;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.ESportsRowsFragment;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The players tab of a DOTA match: each player's figures.
 */
public class DotaPlayerESportsFragment extends ESportsRowsFragment {
    /**
     * Computed once when the class loads and shared by every instance.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * matchArgs turns the match into a Bundle, and withArgs pairs it with the new fragment.
     */
    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        return withArgs(new DotaPlayerESportsFragment(), matchArgs(matchInfo));
    }

    @Override
    protected String getPath() {
        return path;
    }
}
