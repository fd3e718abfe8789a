/*
 * Lets a subclass override only the TextWatcher callbacks it needs, since the interface otherwise
 * forces all three.
 */
package com.lanvitor.android.baselib.utils;

import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;

/**
 * A TextWatcher whose callbacks do nothing until overridden.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    /**
     * Left empty, so a subclass that overrides nothing watches the text to no effect.
     */
    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }
}
