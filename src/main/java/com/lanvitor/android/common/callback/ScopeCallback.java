package com.lanvitor.android.common.callback;

import androidx.lifecycle.ViewModel;

/**
 * An ApiCallback started from a ViewModel, whose scope disposes the request when it is cleared.
 */
public abstract class ScopeCallback<T> implements ApiCallback<T> {
    public ScopeCallback(ViewModel viewModel) {
    }
}
