/*
 * Binds MatchLib entries to the same cell layout as the drag grid, with no editing and no press
 * handling.
 */
package com.lanvitor.android.baselib.widget.drag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.common.utils.ImgLoadUtil;

import java.util.ArrayList;

/**
 * The grid of hot competitions; blank cells (isEmpty) only fill the grid.
 */
public class NearMatchAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {

    public NearMatchAdapter(ArrayList<MatchLib> data) {
        super(R.layout.item_match_drag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLib item) {
        helper.setText(R.id.tv_match_drag_name, item.isEmpty() ? "" : item.getCnName());
        // Blank cells are bound too: their text is cleared and the image loader is given null
        // instead of being skipped.
        ImgLoadUtil.loadImage(mContext, item.isEmpty() ? null : item.getLogoUrl(), helper.getView(R.id.iv_match_drag_logo));
    }
}
