/*
 * Lays out 27 equal-height letters from A to Z, followed by "#". A touch maps its height to one
 * letter. On down and move, the letter goes to the overlay and to the listener. On up or cancel,
 * the overlay is hidden and nothing is reported. setScrollPosition only marks a letter as
 * selected, and it never calls the listener.
 */
package com.lanvitor.android.gjty.component.widget.sideBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of index letters beside a list. Touching a letter shows it large on the overlay and
 * reports it with its position; the list's first visible group is highlighted.
 */
public class SideIndexBar extends LinearLayout {
    private static final String INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private TextView overlay;
    private OnIndexChangedListener listener;

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < INDEXES.length(); i++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(INDEXES.charAt(i)));
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(10);
            // A height of 0 with a weight of 1 gives every letter an equal slice of the bar's
            // height.
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Returns this, so setting the listener can be chained onto this call.
     */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The position indexes the 27 letters. A value outside 0 to 26 leaves no letter marked.
     */
    public void setScrollPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a letter index and clamps it to 0..26. For example, with a
        // height of 540 and y = 100, 100/540*27 = 5, which gives "F". A drag above the bar gives
        // "A", and a drag below it gives "#".
        int position = Math.max(0, Math.min(INDEXES.length() - 1, (int) (event.getY() / getHeight() * INDEXES.length())));
        String index = String.valueOf(INDEXES.charAt(position));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
            return true;
        }
        // Every down and move event reports again, so a finger resting on "F" can trigger the
        // listener repeatedly with the same letter.
        if (overlay != null) {
            overlay.setText(index);
            overlay.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onIndexChanged(index, position);
        }
        // Consuming the down event keeps the move and up events coming to this view.
        return true;
    }
}
