/*
 * Basketball score rows, bound exactly as ScoreMatchAdapter binds them; the constructor hands only
 * the data list to it.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.ScoreMatchAdapter;

import java.util.List;

/**
 * The rows of a basketball score list.
 */
public class ScoreBasketballAdapter extends ScoreMatchAdapter {

    public ScoreBasketballAdapter(int dateRange, List<MultiItemEntity> data) {
        super(data);
    }
}
