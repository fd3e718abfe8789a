/*
 * Covers every character of text with one ForegroundColorSpan of the given colour and returns the
 * span-carrying string.
 */
package com.lanvitor.android.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text in one colour, for building multi-coloured labels.
 */
public class TextTinter {

    public static CharSequence tint(String text, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
