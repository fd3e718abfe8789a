package com.lanvitor.android.user.ui.member.weight.gally;

import android.view.View;

/**
 * Shows the centred item full size and its neighbours shrunk and faded.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1 - 0.5f * Math.abs(fraction));
    }
}
