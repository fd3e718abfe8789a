/*
 * Front that callers use for third-party login. The constructor asks AuthFactory for the handler
 * matching type and forwards login, handleIntent and getPlatform to it. For a type the factory
 * does not know, such as 3, delegate stays null, so calls do nothing and getPlatform returns -1.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.lanvitor.android.common.thirdparty.thirdAuth.platform.IAuth;

public class AuthProvider implements IAuth {
    private IAuth delegate;
    private AuthProvider() {

    }
    public  AuthProvider(Activity activity, int type, AuthListener listener) {
        delegate = AuthFactory.create(activity,type, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public void login() {
        if (delegate != null) {
            delegate.login();
        }
    }

    @Override
    public int getPlatform() {
        if (delegate != null) {
            return delegate.getPlatform();
        }
        return -1;
    }
}
