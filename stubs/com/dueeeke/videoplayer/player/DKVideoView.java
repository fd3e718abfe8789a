/*
 * Stand-in for the DKVideoPlayer video view (the player library is not served): a view that plays
 * the video it is given, here Android's own VideoView.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DKVideoView extends VideoView {

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
