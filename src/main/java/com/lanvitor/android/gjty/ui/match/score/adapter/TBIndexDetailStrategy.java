/*
 * Tennis and baseball heading for the odds detail list: column titles for play categories 1, 2 and
 * 3, the same set as basketball.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import android.content.Context;

/**
 * Tennis and baseball: handicap, win/lose and total.
 */
public class TBIndexDetailStrategy extends IndexDetailStrategy {

    public TBIndexDetailStrategy(Context context, String odsType, boolean half, long matchTime) {
        super(odsType);
    }

    @Override
    protected String[][] getColumnTitles() {
        return new String[][]{{"主队", "让分", "客队"}, {"主胜", "客胜"}, {"大分", "总分", "小分"}};
    }
}
