package com.lanvitor.android.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.base.BaseViewModel;

/**
 * The lucky-package part of a live room; its requests are LuckyPkgManager's.
 */
public class LiveLuckyPkgVM extends BaseViewModel {

    public LiveLuckyPkgVM(@NonNull Application application) {
        super(application);
    }
}
