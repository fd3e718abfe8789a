/*
 * A CS match tab fragment that adds only its own request path to ESportsRowsFragment, returned by
 * getPath.
 */
package com.lanvitor.android.gjty3.ui.fragment.cs;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.ESportsRowsFragment;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The log tab of a CS match: the rounds' events.
 */
public class CsLogESportsFragment extends ESportsRowsFragment {
    /**
     * Computed once when the class loads and shared by every instance of this tab.
     */
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * The match goes through matchArgs into a Bundle, which withArgs pairs with the new fragment.
     */
    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        return withArgs(new CsLogESportsFragment(), matchArgs(matchInfo));
    }

    @Override
    protected String getPath() {
        return path;
    }
}
