/*
 * Shows a list as a row of centred texts, each converted with String.valueOf and given width 0 and
 * weight 1, so they split the row equally: three items get a third each. Each call clears the
 * previous texts first.
 */
package com.lanvitor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of texts sharing the width equally.
 */
public class MultTextView<T> extends LinearLayout {

    public MultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(List<T> texts) {
        removeAllViews();
        for (T text : texts) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(text));
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
