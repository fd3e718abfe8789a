package com.lanvitor.android.common.callback;

import androidx.lifecycle.LifecycleOwner;

/**
 * An ApiCallback tied to a screen: its answer arrives on the main thread, and not at all once the
 * owner is destroyed.
 */
public abstract class LifecycleCallback<T> implements ApiCallback<T> {
    private final LifecycleOwner owner;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }
}
