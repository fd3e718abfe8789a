package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Binds a bank card withdrawal account: the holder, the card number and the bank. Once the server
 * takes it, "KEY_WD_ACCOUNT_BANK_BIND_SUCCESS" is posted and the screen closes.
 */
public class CreateMomentActivity extends WebViewActivity {

    public static void start(Activity activity, boolean edit) {
        activity.startActivity(new Intent(activity, CreateMomentActivity.class).putExtra("edit", edit));
    }

    @Override
    protected boolean isBank() {
        return true;
    }
}
