/*
 * The constructor inflates the layout once and keeps the inner button, time text and dot, which
 * the setters change directly. The button keeps no timer, so the countdown text changes only when
 * setTime is called.
 */
package com.lanvitor.android.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvitor.android.main.R;

import java.util.Locale;

/**
 * The lucky-package button over a live video: the time until the next package opens ("mm:ss",
 * "抢" once it can be opened) and a dot while packages wait.
 */
public class LuckyPkgButton extends FrameLayout {
    private final View button;
    private final TextView timeView;
    private final View rpDot;

    public interface OnViewClickListener {
        void onClick(View view);
    }

    public LuckyPkgButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_lucky_pkg_button, this, true);
        button = findViewById(R.id.lucky_pkg_button);
        timeView = findViewById(R.id.tv_lucky_pkg_time);
        rpDot = findViewById(R.id.lucky_pkg_dot);
    }

    public void setTime(long time) {
        // Milliseconds are rounded up to whole seconds. For example, 61001 ms gives 62 s and
        // "01:02", 1 ms still shows "00:01", and any time of zero or less shows the open text.
        long seconds = (time + 999) / 1000;
        timeView.setText(seconds > 0 ? String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
                : getContext().getString(R.string.lucky_pkg_open));
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    public void setRpVisibility(int visibility) {
        rpDot.setVisibility(visibility);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        // Only clicks on the inner button reach the listener, not clicks on the whole frame.
        button.setOnClickListener(listener::onClick);
    }
}
