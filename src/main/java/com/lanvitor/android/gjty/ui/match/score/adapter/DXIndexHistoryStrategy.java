/*
 * Over/under odds history: title and name share one constant, and the three columns are over, line
 * and under for any data passed.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.gjty.data.IndexHistoryData;

/**
 * Over/under odds.
 */
public class DXIndexHistoryStrategy extends IndexHistoryStrategy {

    @Override
    public String getTitle() {
        return StringChartEncrypt.DA_XIAO;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.DA_XIAO;
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        return new String[]{"大球", "盘口", "小球"};
    }
}
