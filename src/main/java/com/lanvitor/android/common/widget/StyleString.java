package com.lanvitor.android.common.widget;

/**
 * A text shown by a MultTextView.
 */
public class StyleString {
    private final String text;

    public StyleString(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
