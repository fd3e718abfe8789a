package com.lanvitor.android.gjty3.ui.fragment.dota;

import android.os.Bundle;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.ESportsRowsFragment;
import com.lanvitor.android1.IStringProcessorImpl;

/**
 * The live situation of an esports match, or its line-ups: mode names the game and which of the
 * two ("LOL_OUTS", "DOTA_BATTLE", ...), battleId the game of the series ("" for the current one).
 */
public class DotaOutsESportsFragment extends ESportsRowsFragment {
    private static final String path = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String mode, String battleId) {
        Bundle args = matchArgs(matchInfo);
        args.putString("mode", mode);
        args.putString("battleId", battleId);
        return withArgs(new DotaOutsESportsFragment(), args);
    }

    @Override
    protected String getPath() {
        return path;
    }
}
