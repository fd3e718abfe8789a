/*
 * Tennis score rows, bound exactly as ScoreMatchAdapter binds them; the constructor hands only the
 * data list to it.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.tennis;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.ScoreMatchAdapter;

import java.util.List;

/**
 * The rows of a tennis score list.
 */
public class ScoreTennisballAdapter extends ScoreMatchAdapter {

    public ScoreTennisballAdapter(int dateRange, List<MultiItemEntity> data) {
        super(data);
    }
}
