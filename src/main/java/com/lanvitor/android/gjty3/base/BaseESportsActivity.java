package com.lanvitor.android.gjty3.base;

import com.lanvitor.android.common.base.SystemBarActivity;

/**
 * Base of the esports screens: after its views are made, a screen binds its listeners, then
 * observes its view models, before its events and data.
 */
public abstract class BaseESportsActivity extends SystemBarActivity {

    @Override
    protected void bindEvent() {
        bindListeners();
        observeViewModels();
    }

    protected void bindListeners() {
    }

    protected void observeViewModels() {
    }
}
