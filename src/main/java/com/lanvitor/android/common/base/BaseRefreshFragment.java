package com.lanvitor.android.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base of the app's list fragments; they take everything from BaseFragment. Unless
 * disableDispatchEvent() says false, the fragment's view keeps the touches its children leave,
 * so that they do not reach the views below it; an overlay says false to let them through.
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (disableDispatchEvent()) {
            view.setClickable(true);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean disableDispatchEvent() {
        return true;
    }
}
