/*
 * Keeps one countdown at a time for a resend-code button. startCountDown cancels any running
 * timer, disables the button and relabels it each second; when time runs out, or when
 * cancelCountDown is called, the button is enabled again with the retry text. codeButton is shared
 * by the timer and cancelCountDown and is set only by startCountDown. showTip stands apart and
 * shows a toast with a custom icon-and-text view.
 */
package com.lanvitor.android.user.utils;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitor.android.user.R;

/**
 * Helpers of the login and phone screens: the resend countdown of the code button and the tip
 * toast.
 */
public class UserLoginUtils {
    /**
     * Sixty seconds in milliseconds, ticked once per second.
     */
    private static final long COUNT_DOWN = 60_000;
    private CountDownTimer timer;
    private TextView codeButton;

    /**
     * Disables the code button and counts 60 seconds down on it; then it reads "重新获取".
     */
    public void startCountDown(TextView button, EditText phoneInput, Resources resources) {
        // Stops any previous timer first, so that two timers never write to the button at once.
        cancelCountDown();
        codeButton = button;
        button.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds: 59001 ms shows 60 and 1
                // ms shows 1, so the label never reads 0 before onFinish.
                button.setText(resources.getString(R.string.auth_code_count_down, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // timer is not cleared here, so a later cancelCountDown cancels the finished timer
                // and sets the same retry text again.
                reset(resources.getString(R.string.auth_code_again));
            }
        }.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Runs only when a timer exists; it uses the button from the last startCountDown call.
            reset(codeButton.getResources().getString(R.string.auth_code_again));
        }
    }

    private void reset(String text) {
        codeButton.setEnabled(true);
        codeButton.setText(text);
    }

    public void showTip(LayoutInflater inflater, String text, int iconResId) {
        // Inflated without a parent because the view becomes the toast's own view.
        View view = inflater.inflate(R.layout.toast_tip, null);
        ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(iconResId);
        ((TextView) view.findViewById(R.id.tv_tip_text)).setText(text);
        // Uses the application context, so the toast holds no reference to the inflater's
        // activity; the custom view set next replaces the default toast layout.
        Toast toast = Toast.makeText(inflater.getContext().getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
