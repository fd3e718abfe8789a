/*
 * Stand-in for SmartRefreshLayout 1.x (not served): a one-line text footer.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private String noMoreText = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        onLoading(false, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading, boolean noMoreData) {
        setText(noMoreData ? noMoreText : loading ? "正在加载..." : "上拉加载更多");
    }

    /** The text shown once there is no more to load. */
    public void setNoMoreText(String text) {
        noMoreText = text;
    }
}
