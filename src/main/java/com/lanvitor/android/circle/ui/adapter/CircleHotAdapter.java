/*
 * Binds hot-circle items into a horizontal RecyclerView row layout, setting each item's name and
 * avatar. It sets equal left and right margins sized from the screen width, so that five items of
 * 54dp each divide the width left over after 14dp.
 */
package com.lanvitor.android.circle.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.base.ScreenUtils;
import com.lanvitor.android.circle.model.entity.CircleHotItemBean;
import com.lanvitor.android.common.utils.DisplayUtil;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty1.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CircleHotAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    public CircleHotAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.cxb, data);
    }

    /**
     * Read once when the adapter is created and not updated if the screen width changes later.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    @Override
    protected void convert(BaseViewHolder holder, CircleHotItemBean circleHotItemBean,int pos) {

        TextView tv=holder.getView(R.id.name_author);
        tv.setText(circleHotItemBean.circleName);

        ImgLoadUtil.loadAvatar(mContext,circleHotItemBean.icon,holder.getView(R.id.avatar_author));
        // Horizontal margin for each item so that five items fit the screen width
        int margin = (int) ((((screenWidth - DisplayUtil.dp2px(14.0F)) * 1.0F / 5)
                - DensityUtil.dp2px(54.0F)) / 2);

        // For example, with a width of 1080px at density 3: (1080 - 42) / 5 = 207.6, minus 162
        // gives 45.6, halved and truncated gives 22px per side. The margins are applied only when
        // the item's params are RecyclerView params.
        if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {

            ViewGroup.MarginLayoutParams layoutParams =
                    (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            holder.itemView.setLayoutParams(layoutParams);

        }
    }

}
