/*
 * Stand-in for the second copy of BaseRecyclerViewAdapterHelper that the app bundles under
 * com.chad.library.adapternew (not served): the same adapter under that package.
 */
package com.chad.library.adapternew.base;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
