package com.lanvitor.android.common.utils;

import android.content.Context;

import com.lanvitor.android.common.baseapp.AppContext;

public class DisplayUtil {

    public static int dp2px(int dp) {
        return (int) (dp * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
