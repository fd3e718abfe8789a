/*
 * Binds message rows from item_message by setting the title, content and creation time of each
 * MesTypeListBeen. DianZaiAdapter extends this class and reuses the same row unchanged.
 */
package com.lanvitor.android.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.MesTypeListBeen;

import java.util.List;

/**
 * System messages: title, text and time.
 */
public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    public SystemMesListAdapter(List<MesTypeListBeen> data) {
        // The list passed in becomes the adapter's data from the start.
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item) {
        // The time string is shown exactly as the server sends it, with no reformatting.
        helper.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent())
                .setText(R.id.tv_message_time, item.getCreateTime());
    }
}
