/*
 * Football score rows, bound exactly as ScoreMatchAdapter binds them; the constructor hands only
 * the data list on, not the range or the context.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.football;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.ScoreMatchAdapter;

import java.util.List;

/**
 * The rows of a football score list.
 */
public class ScoreFootballAdapter extends ScoreMatchAdapter {

    public ScoreFootballAdapter(int dateRange, List<MultiItemEntity> data, Context context) {
        super(data);
    }
}
