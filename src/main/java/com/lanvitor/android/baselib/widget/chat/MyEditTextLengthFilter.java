package com.lanvitor.android.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

import com.lanvitor.android.common.utils.FormatUtil;

/**
 * Caps a text at a length counted as shown: a Chinese character counts 2, any other 1. Input
 * beyond the cap is cut.
 */
public class MyEditTextLengthFilter implements InputFilter {
    private final int maxLength;

    public MyEditTextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxLength - FormatUtil.getTextLength(kept);
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            String c = String.valueOf(source.charAt(i));
            room -= FormatUtil.getTextLength(c);
            if (room < 0) {
                return accepted;
            }
            accepted.append(c);
        }
        return null;
    }
}
