/*
 * Base for the odds history screens of each index type. Subclasses give the title, the name and
 * three column titles. This class builds the header row and a list adapter from them. Both use the
 * same row layout, so header and rows line up.
 */
package com.lanvitor.android.gjty.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.IndexHistoryData;
import com.lanvitor.android.gjty.data.IndexHistoryItem;

/**
 * How an odds history of one index type is shown: its titles and the three odds columns; the
 * rows list each change with its time.
 */
public abstract class IndexHistoryStrategy {

    public abstract String getTitle();

    public abstract String getName();

    /**
     * The titles of the three odds columns.
     */
    public abstract String[] getMultTV03(IndexHistoryData data);

    /**
     * The column titles above the list.
     */
    public View getTitleView(Context context, ViewGroup container, int matchType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_row, container, false);
        // Column titles are read with an empty data object, as the subclasses shown ignore the
        // data; the array must hold at least three entries.
        String[] titles = getMultTV03(new IndexHistoryData());
        ((TextView) view.findViewById(R.id.tv_index_time)).setText("变化时间");
        ((TextView) view.findViewById(R.id.tv_index_v0)).setText(titles[0]);
        ((TextView) view.findViewById(R.id.tv_index_vx)).setText(titles[1]);
        ((TextView) view.findViewById(R.id.tv_index_v1)).setText(titles[2]);
        return view;
    }

    /**
     * Each row puts its change time and three values into the same views the header titled, in the
     * same order.
     */
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchType) {
        return new BaseQuickAdapter<IndexHistoryItem, BaseViewHolder>(R.layout.item_index_row) {
            @Override
            protected void convert(BaseViewHolder helper, IndexHistoryItem item) {
                helper.setText(R.id.tv_index_time, item.getChangeTime())
                        .setText(R.id.tv_index_v0, item.getValue0())
                        .setText(R.id.tv_index_vx, item.getValuex())
                        .setText(R.id.tv_index_v1, item.getValue1());
            }
        };
    }
}
