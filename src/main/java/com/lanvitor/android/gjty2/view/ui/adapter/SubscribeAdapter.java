/*
 * Binds each followed expert's row from item_subscribe: the name, the follow button's label and
 * selected state, and the avatar. It also marks the button and the avatar as child-click targets.
 */
package com.lanvitor.android.gjty2.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty2.model.entity.FocusListBean;

import java.util.List;

/**
 * The followed experts: avatar, nickname and the follow button.
 */
public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> data) {
        super(R.layout.item_subscribe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item) {
        // Both the button and the avatar report through the adapter's item-child-click listener,
        // which tells them apart by view id.
        helper.setText(R.id.tv_expert_name, item.nickname)
                .setText(R.id.flow_expert_attention, item.isAttention ? "已关注" : "+ 关注")
                .addOnClickListener(R.id.flow_expert_attention)
                .addOnClickListener(R.id.iv_expert_icon);
        // Set on every bind because rows are reused, so the button's selected state always matches
        // the label set above.
        helper.getView(R.id.flow_expert_attention).setSelected(item.isAttention);
        ImgLoadUtil.loadImage(mContext, item.avatar, helper.getView(R.id.iv_expert_icon));
    }
}
