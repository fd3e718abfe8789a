/*
 * Binds each finished task to a name-value row of item_name_value, with the value shown after a
 * plus sign.
 */
package com.lanvitor.android.user.ui.member.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.member.bean.MemberDoneTaskBean;

import java.util.List;

/**
 * Finished tasks, each with the growth value it gave.
 */
public class DoneTaskHistoryAdapter extends BaseQuickAdapter<MemberDoneTaskBean, BaseViewHolder> {

    /**
     * The activity argument is not kept; only the layout and the list go to BaseQuickAdapter.
     */
    public DoneTaskHistoryAdapter(List<MemberDoneTaskBean> data, Activity activity) {
        super(R.layout.item_name_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDoneTaskBean item) {
        // A value of "20" shows as "+20"; the text is concatenated as it comes, with no number
        // parsing.
        helper.setText(R.id.tv_item_name, item.getTaskName()).setText(R.id.tv_item_value, "+" + item.getValue());
    }
}
