package com.lanvitor.android.gjty.ui.match.score.football;

import com.lanvitor.android.common.base.TextActivity;

/**
 * The score settings of sport type 10.
 */
public class UWActivity extends TextActivity {

    @Override
    protected String getScreenTitle() {
        return "比赛设置";
    }
}
