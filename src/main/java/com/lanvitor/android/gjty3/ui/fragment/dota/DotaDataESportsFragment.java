/*
 * A match tab fragment that adds only its request path to ESportsRowsFragment; getPath returns
 * that path for the tab's rows.
 */
package com.lanvitor.android.gjty3.ui.fragment.dota;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.ESportsRowsFragment;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The data tab of an esports match: the two teams' figures.
 */
public class DotaDataESportsFragment extends ESportsRowsFragment {
    /**
     * Computed once when the class loads and shared by every instance.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * matchArgs turns the match into a Bundle, and withArgs pairs it with the new fragment.
     */
    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        return withArgs(new DotaDataESportsFragment(), matchArgs(matchInfo));
    }

    @Override
    protected String getPath() {
        return path;
    }
}
