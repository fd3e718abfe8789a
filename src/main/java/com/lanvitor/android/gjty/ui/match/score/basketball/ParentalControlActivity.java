/*
 * A text screen whose only own content is the basketball settings title.
 */
package com.lanvitor.android.gjty.ui.match.score.basketball;

import com.lanvitor.android.common.base.TextActivity;

/**
 * Basketball score settings.
 */
public class ParentalControlActivity extends TextActivity {

    @Override
    protected String getScreenTitle() {
        return "篮球设置";
    }
}
