/*
 * Stand-in for the skin-support library the app bundles under com.github.skin.support (not
 * served): resources by id, as the current skin gives them. The app ships one skin, the resources
 * themselves.
 */
package com.github.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lanvitor.android.common.baseapp.AppContext;

public class SkinCompatResources {
    private static final SkinCompatResources instance = new SkinCompatResources();

    public static SkinCompatResources getInstance() {
        return instance;
    }

    public int getColor(int colorResId) {
        return ContextCompat.getColor(AppContext.getContext(), colorResId);
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
