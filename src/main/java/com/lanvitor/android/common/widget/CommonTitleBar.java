package com.lanvitor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;


/**
 * The app's title bar: a back button on the left, the title in the centre, and an optional text
 * and image button on the right (from the centerText, rightText and rightImage attributes). A tap
 * reaches the listener with its action: 2 the back button, 3 the right text, 4 the right button.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private final ImageButton leftImageButton;
    private final ImageButton rightImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private OnTitleBarListener listener;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftImageButton = findViewById(R.id.title_bar_left);
        centerTextView = findViewById(R.id.title_bar_center);
        rightTextView = findViewById(R.id.title_bar_right_text);
        rightImageButton = findViewById(R.id.title_bar_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        }
        rightImageButton.setImageResource(a.getResourceId(R.styleable.CommonTitleBar_rightImage, 0));
        a.recycle();
        leftImageButton.setOnClickListener(v -> onAction(v, ACTION_LEFT_BUTTON));
        rightTextView.setOnClickListener(v -> onAction(v, ACTION_RIGHT_TEXT));
        rightImageButton.setOnClickListener(v -> onAction(v, ACTION_RIGHT_BUTTON));
    }

    private void onAction(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * 0 gives the status bar dark icons, for a light page under it; 1 light icons, for a dark one.
     */
    public void setStatusBarMode(int mode) {
        setSystemUiVisibility(mode == 0 ? SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setCenterTitle(String title) {
        centerTextView.setText(title);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    /**
     * The view at the right that screens use as their own button or toggle: the right text, shown
     * when the rightText attribute is set. Selected, it shows in the theme colour.
     */
    public View getRightCustomView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {

        return rightImageButton;
    }
}
