/*
 * AuthFactory returns this handler for platform 9. It stores the activity and listener and reports
 * 9 from getPlatform, while login and handleIntent return without calling the listener.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.common.thirdparty.thirdAuth.AuthListener;

public class HWAuth implements IAuth {
    private Activity activity;
    private AuthListener listener;

    public HWAuth(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void login() {

    }

    @Override
    public int getPlatform() {
        return 9;
    }

    @Override
    public void handleIntent(Intent intent) {

    }
}
