package com.lanvitor.android.gjty1.ui.home.bean;

import java.util.Map;

/**
 * The answer to uploading an article's images: each local path with its uploaded URL, and its
 * preview (smaller) URL.
 */
public class PublishArticleUpFilePostBean {
    private boolean upSuccess;
    private Map<String, String> imgUrlMap;
    private Map<String, String> preImgUrlMap;

    public boolean isUpSuccess() {
        return upSuccess;
    }

    public Map<String, String> getImgUrlMap() {
        return imgUrlMap;
    }

    public Map<String, String> getPreImgUrlMap() {
        return preImgUrlMap;
    }
}
