/*
 * Reserves space around rows in getItemOffsets and paints divider rectangles into that same space
 * in onDraw, so the two methods must pick top and bottom lines by the same flag rules. The flags
 * start false and are set through the chained setters before the decoration is added to a list.
 * Left and right insets apply only to painting, not to offsets.
 */
package com.lanvitor.android.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour and height between a list's rows, inset left and right; optionally also
 * above the first row, below the last one and after the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int left;
    private final int right;
    private boolean drawTop, drawBottom, drawLast;

    public DividerItemDecoration(int color, int height, int left, int right, int offset) {
        paint.setColor(color);
        this.height = height;
        this.left = left;
        this.right = right;
    }

    public DividerItemDecoration setDrawTop(boolean drawTop) {
        this.drawTop = drawTop;
        return this;
    }

    public DividerItemDecoration setDrawBottom(boolean drawBottom) {
        this.drawBottom = drawBottom;
        return this;
    }

    public DividerItemDecoration setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
        return this;
    }

    /**
     * Compares the row's adapter position with the adapter's last index; in a five-row list the
     * last row is at position 4.
     */
    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = drawTop && parent.getChildAdapterPosition(view) == 0 ? height : 0;
        // Every row but the last reserves a line below it; the last row reserves one only when
        // drawLast or drawBottom is set.
        outRect.bottom = !isLast(view, parent) || drawLast || drawBottom ? height : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (drawTop && parent.getChildAdapterPosition(child) == 0) {
                // Paints into the gap reserved above the first row: height 2 and a row top of 100
                // give a line from y 98 to 100, and a 1080 px list with left 42 and right 0 spans
                // x 42 to 1080.
                canvas.drawRect(left, child.getTop() - height, parent.getWidth() - right, child.getTop(), paint);
            }
            if (!isLast(child, parent) || drawLast || drawBottom) {
                canvas.drawRect(left, child.getBottom(), parent.getWidth() - right, child.getBottom() + height, paint);
            }
        }
    }
}
