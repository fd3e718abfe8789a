package com.lanvitor.android.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Presses on the cells of a drag grid: a long press anywhere, a press while editing.
 */
public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder holder, int position);

    void onPress(BaseViewHolder holder, int position);
}
