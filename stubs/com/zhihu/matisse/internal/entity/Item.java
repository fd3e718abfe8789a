/*
 * Stand-in for Matisse's picked media entry (the picker library is not served): one picked image
 * or video. p() gives its content Uri (the name the app's callers use).
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }

    public Uri p() {
        return uri;
    }
}
