package com.lanvitor.android.gjty.ui.match.scorelist.ui;

/**
 * Shows message as a short toast on activity. Both fields must be set before run.
 */
class RegisterActivity$4 implements Runnable {
    String message;
    RegisterActivity activity;

    @Override
    public void run() {
        this.activity.showToastMsgShort(this.message);
    }
}
