/*
 * Inflates the row's layout into itself and sets the left label once, from the leftText attribute.
 * Only the right-hand TextView is kept in a field, and both setRightString and getRightTextView
 * work through that one reference.
 */
package com.lanvitor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

/**
 * A settings row: a label on the left (the leftText attribute) and a value on the right.
 */
public class SuperTextView extends LinearLayout {
    private final TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this row, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.super_text_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        ((TextView) findViewById(R.id.stv_left)).setText(a.getString(R.styleable.SuperTextView_leftText));
        // The TypedArray must be recycled once it has been read. After that the left label has no
        // setter and can only change through the layout.
        a.recycle();
        rightTextView = findViewById(R.id.stv_right);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setRightString(String text) {
        rightTextView.setText(text);
    }
}
