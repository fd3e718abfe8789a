package com.lanvitor.android.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The placeholder of the home-style pages; it behaves as PlaceholderView.
 */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
