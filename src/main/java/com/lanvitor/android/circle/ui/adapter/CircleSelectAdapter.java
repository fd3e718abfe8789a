/*
 * Binds the rows of a circle list with a logo, a name and a divider line under each row. Every
 * divider except the last one is inset from the left.
 */
package com.lanvitor.android.circle.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.circle.model.entity.CircleHotItemBean;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty1.R;

import java.util.List;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    public CircleSelectAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.cxy, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleHotItemBean item,int position) {

        ImgLoadUtil.loadLogo(mContext,item.icon,holder.getView(R.id.ivCircleLogo));
        holder.setText(R.id.tvCircleName,item.circleName);
        View line = holder.getView(R.id.line);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // Both branches set all four margins because holders are recycled, so a row that was last
        // in the list must have its inset restored. The cast requires the divider's parent to be a
        // LinearLayout.
        if (position == getItemCount() - 1) {

            lp.setMargins(0, 0, 0, 0);

        } else {

            lp.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14), 0, 0, 0);
        }
        line.setLayoutParams(lp);

    }
}
