package com.lanvitor.android.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class RecyclerViewLayoutManagerUtil {

    /**
     * A grid of spanCount columns whose height follows its rows, for lists inside other scrolling
     * views.
     */
    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }
}
