/*
 * Stand-in for SmartRefreshLayout 1.x (not served). It wraps one content view: pulling down while
 * the content is at its top starts a refresh, pulling up while it is at its end loads more.
 * closeHeaderOrFooter finishes both.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Runs refresh and load more in one pass: a drag's direction is set once it passes the touch slop,
 * and on release the distance decides whether startRefresh or startLoadMore runs. Unlike the
 * library, nothing follows the finger while dragging; the content only jumps by the header's or
 * footer's height at the next layout, and moves back when finishRefresh or finishLoadMore runs.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true;
    private boolean refreshing, loading, noMoreData;
    private final int touchSlop;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView());
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = refreshFooter;
        addView(footer.getView());
        return this;
    }

    /**
     * Closes at once on the next layout, where the library first shows a finished state and
     * animates the header away.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        header.onRefreshing(false);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        footer.onLoading(false, noMoreData);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    public SmartRefreshLayout closeHeaderOrFooter() {
        finishRefresh();
        return finishLoadMore();
    }

    /** Whether the end of the content was reached: a pull up then loads nothing. */
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        footer.onLoading(false, noMore);
        return this;
    }

    /**
     * The stand-in loads more only when pulled up, never by itself on reaching the end, so only
     * false is honoured.
     */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The argument is ignored, and the library's default of loading more on reaching the end
        // does not happen here.
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    private void startRefresh() {
        refreshing = true;
        noMoreData = false;
        header.onRefreshing(true);
        footer.onLoading(false, false);
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.onLoading(true, false);
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, 0 otherwise. */
    private int direction(float dy) {
        View content = content();
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDirection = direction(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = direction(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // The raw finger distance must pass the header's full height, with no drag
                // damping. For example, with a 50 px header a release 60 px below the touch-down
                // starts a refresh.
                if (dragDirection == 1 && dy > header.getView().getMeasuredHeight()) {
                    startRefresh();
                } else if (dragDirection == -1 && -dy > footer.getView().getMeasuredHeight()) {
                    startLoadMore();
                }
                dragDirection = 0;
                return true;
            default:
                dragDirection = 0;
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header.getView() || child == footer.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View headerView = header.getView(), footerView = footer.getView();
        int offset = refreshing ? headerView.getMeasuredHeight() : loading ? -footerView.getMeasuredHeight() : 0;
        headerView.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        footerView.setVisibility(loading ? VISIBLE : INVISIBLE);
        headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        footerView.layout(0, height + offset, width, height + offset + footerView.getMeasuredHeight());
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, height + offset);
        }
    }
}
