/*
 * A text screen whose only own content is the baseball settings title.
 */
package com.lanvitor.android.gjty.ui.match.score.baseball;

import com.lanvitor.android.common.base.TextActivity;

/**
 * Baseball score settings.
 */
public class AboutAppActivity extends TextActivity {

    @Override
    protected String getScreenTitle() {
        return "棒球设置";
    }
}
