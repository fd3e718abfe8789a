/*
 * Baseball score rows, bound exactly as ScoreMatchAdapter binds them; the constructor hands only
 * the data list to it.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.baseball;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.ScoreMatchAdapter;

import java.util.List;

/**
 * The rows of a baseball score list.
 */
public class ScoreBaseballAdapter extends ScoreMatchAdapter {

    public ScoreBaseballAdapter(int dateRange, List<MultiItemEntity> data) {
        super(data);
    }
}
