/*
 * Handicap odds history: title and name share one constant, and the three columns are home team,
 * line and away team for any data passed.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.gjty.data.IndexHistoryData;

/**
 * Handicap odds.
 */
public class RQIndexHistoryStrategy extends IndexHistoryStrategy {

    @Override
    public String getTitle() {
        return StringChartEncrypt.RANG_QIU;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.RANG_QIU;
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        return new String[]{"主队", "盘口", "客队"};
    }
}
