/*
 * A match tab fragment whose only addition to ESportsRowsFragment is the path its rows are
 * requested from.
 */
package com.lanvitor.android.gjty3.ui.fragment;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The odds tab of an esports match.
 */
public class MatchOdsESportsFragment extends ESportsRowsFragment {
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * Takes only the match: matchArgs turns it into a Bundle, and withArgs pairs that with the new
     * fragment.
     */
    public static MatchOdsESportsFragment newInstance(MatchInfo matchInfo) {
        return withArgs(new MatchOdsESportsFragment(), matchArgs(matchInfo));
    }

    @Override
    protected String getPath() {
        return path;
    }
}
