package com.lanvitor.android.baselib.utils.utils.softkey;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel shown in the soft keyboard's place (emoji and the like); KeyboardUtil gives it the
 * keyboard's height.
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout {

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
