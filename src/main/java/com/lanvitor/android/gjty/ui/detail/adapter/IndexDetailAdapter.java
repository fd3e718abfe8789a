package com.lanvitor.android.gjty.ui.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.MatchIndex;
import com.lanvitor.android.gjty.ui.match.score.adapter.IndexDetailStrategy;

/**
 * The odds changes of one bookmaker: time and odds, with the middle column only when the strategy
 * heads three odds columns. The first in-play row carries a marker and a line above it.
 */
public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {
    private IndexDetailStrategy strategy;

    public IndexDetailAdapter(IndexDetailStrategy strategy) {
        super(R.layout.item_index_row);
        this.strategy = strategy;
    }

    public void setStrategy(IndexDetailStrategy strategy) {
        this.strategy = strategy;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item) {
        helper.setText(R.id.tv_index_time, item.getChangeTime())
                .setText(R.id.tv_index_v0, item.getValue0())
                .setText(R.id.tv_index_vx, item.getValuex())
                .setText(R.id.tv_index_v1, item.getValue1())
                .setGone(R.id.tv_index_vx, strategy.getHeadTitle().size() > 3)
                .setGone(R.id.iv_index_live, item.isShowIcon());
        helper.getView(R.id.index_divider).setVisibility(item.isFisertJS() ? View.VISIBLE : View.GONE);
    }
}
