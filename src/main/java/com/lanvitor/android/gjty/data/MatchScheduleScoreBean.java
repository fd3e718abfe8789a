package com.lanvitor.android.gjty.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;

/**
 * A row of a score list: the match and its data type, 2 going, 1 not started, 3 finished, 4 other.
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    public int dataType;
    public MatchScheduleListItemBean match;

    public MatchScheduleScoreBean(int dataType, MatchScheduleListItemBean match) {
        this.dataType = dataType;
        this.match = match;
    }

    public int getDataType() {
        return dataType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    @Override
    public int getItemType() {
        return dataType;
    }
}
