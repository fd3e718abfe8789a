/*
 * Stand-in for Matisse's media item (the app's fork, not served): one picked image or video, with
 * its address and whether it is a video. p() gives its content Uri and t() says it is a video (the
 * names the app's callers use).
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri uri;
    private final String mimeType;

    public Item(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public Uri getContentUri() {
        return uri;
    }

    public Uri p() {
        return uri;
    }

    public boolean t() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
