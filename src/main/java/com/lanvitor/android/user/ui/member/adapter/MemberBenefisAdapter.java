/*
 * Binds each benefit of a level to an item_name_value row, with the name in the left label and the
 * value, unchanged, in the right one.
 */
package com.lanvitor.android.user.ui.member.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.member.bean.MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean;

import java.util.List;

/**
 * The benefits of one level, a name and a value per row.
 */
public class MemberBenefisAdapter extends BaseQuickAdapter<PrivilegeNameToValuesBean, BaseViewHolder> {

    /**
     * The activity argument is not stored; the list passed in is the one the adapter shows.
     */
    public MemberBenefisAdapter(List<PrivilegeNameToValuesBean> data, Activity activity) {
        super(R.layout.item_name_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeNameToValuesBean item) {
        // The value is shown as given, whereas DoneTaskHistoryAdapter adds a plus sign.
        helper.setText(R.id.tv_item_name, item.getName()).setText(R.id.tv_item_value, item.getValue());
    }
}
