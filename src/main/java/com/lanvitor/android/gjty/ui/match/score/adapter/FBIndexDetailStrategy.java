/*
 * Football heading for the odds detail list: column titles for play categories 1, 2, 3 and 9, the
 * last being corners.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import android.content.Context;

/**
 * Football: handicap, European odds, over/under and corners.
 */
public class FBIndexDetailStrategy extends IndexDetailStrategy {

    public FBIndexDetailStrategy(Context context, String odsType, boolean half, long matchTime) {
        super(odsType);
    }

    @Override
    protected String[][] getColumnTitles() {
        return new String[][]{{"主队", "盘口", "客队"}, {"主胜", "平局", "客胜"}, {"大球", "盘口", "小球"}, {"大", "盘口", "小"}};
    }
}
