package com.lanvitor.android.main.widget;

/**
 * The grid spacing of gjty1's GridSpacingItemDecoration, under the name the main screens import.
 */
public class GridSpacingItemDecoration extends com.lanvitor.android.gjty1.widget.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
