/*
 * Holds a RecyclerView item decoration that spaces the cells of a grid evenly.
 */
package com.lanvitor.android.gjty2.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pieces of the filter views.
 */
public class BaseFilterView {

    /**
     * Gaps between the cells of a grid of spanCount columns: horizontal ones between columns,
     * vertical ones between rows.
     */
    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int horizontal;
        private final int vertical;

        public GridSpaceItemDecoration(int spanCount, int horizontal, int vertical) {
            this.spanCount = spanCount;
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Each cell gives up horizontal*(spanCount-1)/spanCount in total, so widths stay
            // equal. With 3 columns and 30, the left/right offsets are 0/20, 10/10 and 20/0, and
            // each gap is 20+10 = 30. Only cells after the first row get the top gap.
            int column = position % spanCount;
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            outRect.top = position >= spanCount ? vertical : 0;
        }
    }
}
