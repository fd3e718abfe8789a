/*
 * Paints a separate header view over the top of an expandable list. This class does not add the
 * view as a child. Instead it measures and lays it out by hand in onLayout and draws it last in
 * dispatchDraw, so it covers the rows beneath.
 */
package com.lanvitor.android.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An expandable list whose header view stays pinned at its top once the list's own header rows
 * have scrolled away.
 */
public class StickyExpandListview extends ExpandableListView {
    private View headerView;

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // The header gets the list's full width and an unbounded height, so it takes its
            // natural height, and it is placed at the list's top-left corner.
            headerView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header is drawn only after all of the list's own header rows have scrolled off. With
        // 2 header rows, that means once the first visible position is 2 or more.
        if (headerView != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
