/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the view shown above the content while it
 * refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called with true when a refresh starts and false when it ends. */
    void onRefreshing(boolean refreshing);
}
