/*
 * Holds a draft of a publication so that a publish screen can fill its fields again; only the
 * title, content, path and uri have getters.
 */
package com.lanvitor.android.gjty1.ui.home.bean;

import java.util.ArrayList;

/**
 * A saved draft: title, content, the video (path and uri), labels and category.
 */
public class PublishVideoDataBean {
    private String title;
    private String content;
    private String path;
    private String uri;
    private ArrayList<IndexLableLetterBean> labels;
    private InfoPublishCategoryBean category;

    /**
     * The labels list is kept as given, not copied, so later changes to it show in the draft.
     */
    public PublishVideoDataBean(String title, String content, String path, String uri, ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean category) {
        this.title = title;
        this.content = content;
        this.path = path;
        this.uri = uri;
        this.labels = labels;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }
}
