/*
 * Binds MatchLib entries to grid cells on a reorder screen. setEditMode flips a shared flag and
 * rebinds every cell. convert reads that flag to show the delete button on editable entries and to
 * decide whether a touch-down is reported. Presses are sent out through OnDragAdapterListener with
 * the holder and its current adapter position.
 */
package com.lanvitor.android.baselib.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.common.utils.ImgLoadUtil;

/**
 * The grid of followed competitions. In edit mode each removable cell shows its delete button and
 * a press starts dragging it; a long press works in both modes.
 */
public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    private boolean editMode;
    private OnDragAdapterListener listener;

    public MatchDragAdapter(Context context) {
        super(R.layout.item_match_drag);
        this.mContext = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setDragAdapterListener(OnDragAdapterListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, MatchLib item) {
        // Shows the alias when it is non-null, otherwise the Chinese name. Delete-button clicks go
        // to the adapter's child-click listener.
        helper.setText(R.id.tv_match_drag_name, item.getCnAlias() != null ? item.getCnAlias() : item.getCnName())
                .setGone(R.id.iv_delete, editMode && item.isEdit())
                .addOnClickListener(R.id.iv_delete);
        ImgLoadUtil.loadImage(mContext, item.getLogoUrl(), helper.getView(R.id.iv_match_drag_logo));
        helper.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongPress(helper, helper.getAdapterPosition());
            }
            // Consumes the long press, so no click follows it.
            return true;
        });
        helper.itemView.setOnTouchListener((v, event) -> {
            if (editMode && listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onPress(helper, helper.getAdapterPosition());
            }
            // Returns false so the touch still goes on to click and long-press handling.
            return false;
        });
    }
}
