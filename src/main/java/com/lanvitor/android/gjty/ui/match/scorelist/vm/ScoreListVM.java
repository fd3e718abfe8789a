package com.lanvitor.android.gjty.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvitor.android.common.base.BaseViewModel;

/**
 * The score list of a screen, tied to the screen that shows it.
 */
public class ScoreListVM extends BaseViewModel {
    protected LifecycleOwner owner;

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }
}
