/*
 * Shows a fixed text screen: launch starts it, and the TextActivity base builds the page from the
 * title and text the two getters return, both read from string resources.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;
import com.lanvitor.android.gjty1.R;

/**
 * The rules of the special (material) authentication.
 */
public class FriendRequestActivity extends TextActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FriendRequestActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.special_rule_title);
    }

    @Override
    protected CharSequence getScreenText() {
        // getText keeps any styling in the resource, which getString would drop.
        return getText(R.string.special_rule_text);
    }
}
