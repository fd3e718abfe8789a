/*
 * Shows one withdrawal account as text. The title depends on the account's kind, and the body is
 * the account string.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;
import com.lanvitor.android.user.R;

/**
 * One withdrawal account: its kind (1 Alipay, else bank card) and number.
 */
public class FootBMatchActivity extends TextActivity {

    public static void start(Activity activity, int bindType, String account) {
        activity.startActivity(new Intent(activity, FootBMatchActivity.class)
                .putExtra("bindType", bindType).putExtra("account", account));
    }

    @Override
    protected String getScreenTitle() {
        // A missing "bindType" extra defaults to 1, so such a launch gets R.string.to; a launch
        // with bindType 2 gets R.string.nb.
        return getString(getIntent().getIntExtra("bindType", 1) == 1 ? R.string.to : R.string.nb);
    }

    @Override
    protected CharSequence getScreenText() {
        // If no "account" extra was passed, this returns null.
        return getIntent().getStringExtra("account");
    }
}
