package com.lanvitor.android.gjty2.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.base.BaseViewModel;

/**
 * The publish-success page: the material published, and whether the page must not close itself
 * and tell the selection screens to close (once the user chose where to go next).
 */
public class PublishMtlSuccessVM extends BaseViewModel {
    private volatile boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }

    public String getMtlId(Intent intent) {
        return intent == null ? null : intent.getStringExtra("MTL_ID");
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }
}
