package com.lanvitor.android.gjty1.ui.auth.data;

import android.net.Uri;

/**
 * An image of the authentication form: a local pick (path and uri), a loaded one (uri only) or,
 * with neither, the tile that adds images.
 */
public class AuthImgBean {
    private String path;
    private Uri uri;

    public AuthImgBean(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
