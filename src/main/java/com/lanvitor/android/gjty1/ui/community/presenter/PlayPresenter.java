package com.lanvitor.android.gjty1.ui.community.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * Plays a picked video in a screen's player view.
 */
public class PlayPresenter {
    private DKVideoView player;
    private boolean autoPlay;

    public void bind(Activity activity, DKVideoView player, boolean autoPlay) {
        this.player = player;
        this.autoPlay = autoPlay;
    }

    /**
     * Loads the video by its uri, or its path when it has none; the cover is not used by the view.
     */
    public void load(String path, String uri, String cover) {
        player.setVideoURI(Uri.parse(TextUtils.isEmpty(uri) ? path : uri));
        if (autoPlay) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.stopPlayback();
        }
    }
}
