package com.lanvitor.android.common.widget;

/**
 * What a Selector listener does by default when nothing is selected: nothing.
 */
public class SelectorListenerDefaults {

    public static void onNothingSelected(Selector.OnItemClickListener listener) {
    }
}
