/*
 * Binds withdrawal records from item_wd_record. Each row shows the creation time, the amount
 * converted from cents to yuan and the status string.
 */
package com.lanvitor.android.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.RemittanceRecord;

import java.util.List;

/**
 * Withdrawal records: when, how much (cents shown in yuan) and their state.
 */
public class WdRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {

    public WdRecordAdapter(List<RemittanceRecord.RecordsBean> data) {
        super(R.layout.item_wd_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item) {
        // Integer division drops the remainder, so money 1200 shows "12元" and 1250 also shows
        // "12元". The status text is shown as received.
        helper.setText(R.id.tv_record_time, item.getCreateTime())
                .setText(R.id.tv_record_amount, item.getMoney() / 100 + "元")
                .setText(R.id.tv_record_status, item.getStatus());
    }
}
