package com.lanvitor.android.gjty3.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;

/**
 * Rows of three texts, with the left one's icon when it has one. A middle text that is a web
 * address is shown as the picture there.
 */
public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    public CompetetionTeamHonorAdapter() {
        super(R.layout.item_esports_row, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetetionTeamInfoBean item) {
        boolean picture = item.middleText != null && item.middleText.startsWith("http");
        helper.setText(R.id.tv_row_left, item.leftText)
                .setText(R.id.tv_row_middle, picture ? "" : item.middleText)
                .setText(R.id.tv_row_right, item.rightText)
                .setGone(R.id.iv_row_icon, item.leftDrawable != 0)
                .setGone(R.id.iv_row_picture, picture);
        if (item.leftDrawable != 0) {
            helper.setImageResource(R.id.iv_row_icon, item.leftDrawable);
        }
        if (picture) {
            ImgLoadUtil.loadImage(mContext, item.middleText, (ImageView) helper.getView(R.id.iv_row_picture));
        }
    }
}
