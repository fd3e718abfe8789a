/*
 * Shows, in initView, the string resource a subclass names through getTextId in the text view of
 * the fragment_text layout.
 */
package com.lanvitor.android.common.base;

import android.widget.TextView;

import com.lanvitor.android.baselib.R;

/**
 * A page of one text (layout fragment_text).
 */
public abstract class TextFragment extends BaseFragment {

    /**
     * Must be a string resource id, because setText(int) looks it up as one.
     */
    protected abstract int getTextId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_fragment_text)).setText(getTextId());
    }
}
