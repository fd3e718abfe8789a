/*
 * Shows the filter groups as a list; each item is a titled group whose rows are built as check
 * boxes at bind time. Each row shows its name and match count and starts from the row's checked
 * flag. Any change is posted on the MatchEventFilterRxBusEvent channel, tagged with the page type
 * given at construction, so listeners know which filter page sent it.
 */
package com.lanvitor.android.gjty.ui.match.filter.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchFilterSingleEvent;
import com.lanvitor.android.gjty.data.MatchFilterOdsTitleListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The groups of a filter list, each with a check box per row showing its match count. A check box
 * tap is posted as a MatchFilterSingleEvent of this list's page type.
 */
public class MatchFilterOdsAdapter extends BaseQuickAdapter<MatchFilterOdsTitleListBean, BaseViewHolder> {
    private final int pageType;

    public MatchFilterOdsAdapter(Context context, int pageType) {
        super(R.layout.item_filter_group);
        this.mContext = context;
        this.pageType = pageType;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilterOdsTitleListBean group) {
        helper.setText(R.id.tv_filter_group_title, group.getTitle());
        LinearLayout rows = helper.getView(R.id.ll_filter_group_rows);
        // Bound views are recycled, so rows from an earlier bind are dropped first; otherwise they
        // would pile up.
        rows.removeAllViews();
        for (MatchFilterOdsTitleListBean.Item item : group.getItems()) {
            CheckBox box = new CheckBox(rows.getContext());
            box.setText(item.getName() + "（" + item.getMatchCount() + "）");
            // setChecked runs before the listener is attached, so restoring the saved state posts
            // no event.
            box.setChecked(item.isChecked());
            box.setOnCheckedChangeListener((view, checked) -> LiveEventBus.get("MatchEventFilterRxBusEvent")
                    .post(new MatchFilterSingleEvent(pageType, item.getId(), item.getName(), checked)));
            rows.addView(box);
        }
    }
}
