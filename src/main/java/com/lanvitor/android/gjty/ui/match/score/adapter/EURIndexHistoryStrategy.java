/*
 * European odds history: title and name share one constant, and the three columns are home win,
 * draw and away win for any data passed.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.gjty.data.IndexHistoryData;

/**
 * European odds (win, draw, lose).
 */
public class EURIndexHistoryStrategy extends IndexHistoryStrategy {

    @Override
    public String getTitle() {
        return StringChartEncrypt.OU_ZHI;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.OU_ZHI;
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        return new String[]{"主胜", "平局", "客胜"};
    }
}
