package com.lanvitor.android.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a live room's overlays over its video: in portrait each keeps the height it was given
 * (the video's), in landscape each fills the screen.
 */
public class ScreenChangeMangerContainer extends FrameLayout {
    private final java.util.Map<View, Integer> portraitHeights = new java.util.HashMap<>();
    private boolean landscape;

    public ScreenChangeMangerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the overlay full width; its height can be set after. */
    public void addChild(View child) {
        addView(child, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLandscape(Boolean landscape) {
        boolean now = Boolean.TRUE.equals(landscape);
        if (now == this.landscape) {
            return;
        }
        this.landscape = now;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (now) {
                portraitHeights.put(child, params.height);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (portraitHeights.containsKey(child)) {
                params.height = portraitHeights.remove(child);
            }
            child.setLayoutParams(params);
        }
    }
}
