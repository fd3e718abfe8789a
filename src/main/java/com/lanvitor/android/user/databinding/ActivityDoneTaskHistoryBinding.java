/*
 * Holds typed views from activity_done_task_history: a title bar, a refresh layout, a history list
 * and a placeholder. Callers obtain it only through inflate, then pass getRoot to setContentView
 * or a fragment.
 */
package com.lanvitor.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The views of layout activity_done_task_history, as view binding gives them.
 */
public final class ActivityDoneTaskHistoryBinding {
    private final LinearLayout rootView;
    public final CommonTitleBar titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvTaskHistory;
    public final PlaceholderView placeholderView;

    /**
     * Each view is looked up once by id under the root. An id absent from the layout leaves its
     * field null instead of throwing.
     */
    private ActivityDoneTaskHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rvTaskHistory = rootView.findViewById(R.id.rv_task_history);
        placeholderView = rootView.findViewById(R.id.placeholder_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityDoneTaskHistoryBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is returned unattached. The cast
        // throws ClassCastException unless the layout's root element is a LinearLayout.
        return new ActivityDoneTaskHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_done_task_history, null, false));
    }
}
