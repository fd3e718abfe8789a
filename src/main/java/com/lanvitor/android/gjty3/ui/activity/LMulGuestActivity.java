package com.lanvitor.android.gjty3.ui.activity;

import com.lanvitor.android.common.base.TextActivity;

/**
 * Esports score settings (types -2 and 101 to 104).
 */
public class LMulGuestActivity extends TextActivity {

    @Override
    protected String getScreenTitle() {
        return "电竞设置";
    }
}
