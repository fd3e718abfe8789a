/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the view shown below the content while more
 * is loaded, or when there is no more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onLoading(boolean loading, boolean noMoreData);
}
