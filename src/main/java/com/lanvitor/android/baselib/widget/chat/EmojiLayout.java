package com.lanvitor.android.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of emojis to type, and a delete key.
 */
public class EmojiLayout extends LinearLayout {
    private static final String[] EMOJIS = {"😀", "😂", "😍", "👍", "👏", "⚽", "🏀", "🔥"};
    private final TextView deleteView;
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        for (String emoji : EMOJIS) {
            TextView view = new TextView(context);
            view.setText(emoji);
            view.setTextSize(22);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        deleteView = new TextView(context);
        deleteView.setText("⌫");
        deleteView.setTextSize(20);
        deleteView.setGravity(Gravity.CENTER);
        addView(deleteView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void setOnEmojiDeleteClickListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }
}
