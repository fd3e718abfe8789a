/*
 * An AppCompatEditText with only the XML constructor, so it can be declared in layouts; it adds no
 * behaviour.
 */
package com.lanvitor.android.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
