/*
 * A CS match tab fragment that adds only its request path to ESportsRowsFragment, returned by
 * getPath.
 */
package com.lanvitor.android.gjty3.ui.fragment.cs;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.ESportsRowsFragment;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The maps tab of a CS match: each map and its score.
 */
public class CsMapESportsFragment extends ESportsRowsFragment {
    /**
     * Computed once when the class loads, so every instance of this tab uses the same path.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * matchArgs turns the match into a Bundle, and withArgs pairs it with the new fragment.
     */
    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        return withArgs(new CsMapESportsFragment(), matchArgs(matchInfo));
    }

    @Override
    protected String getPath() {
        return path;
    }
}
