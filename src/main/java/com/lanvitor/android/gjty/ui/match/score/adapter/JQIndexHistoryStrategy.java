/*
 * Corner odds history: title and name are both the corner label, and the columns are over, line
 * and under for any data passed.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import com.lanvitor.android.gjty.data.IndexHistoryData;

/**
 * Corner odds.
 */
public class JQIndexHistoryStrategy extends IndexHistoryStrategy {

    @Override
    public String getTitle() {
        return "角球";
    }

    @Override
    public String getName() {
        return "角球";
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        return new String[]{"大", "盘口", "小"};
    }
}
