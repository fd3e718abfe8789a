package com.lanvitor.android.gjty1.ui.home.bean;

/**
 * A picked video: its file path and uri.
 */
public class FileVideoUriPathBean {
    private final String path;
    private final String uri;

    public FileVideoUriPathBean(String path, String uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }
}
