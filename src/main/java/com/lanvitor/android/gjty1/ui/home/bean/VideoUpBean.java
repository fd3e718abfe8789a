/*
 * Bundles the parts of a video publication in final fields set once by the constructor. The labels
 * list is kept as passed, so it can still change from outside.
 */
package com.lanvitor.android.gjty1.ui.home.bean;

import java.io.File;
import java.util.ArrayList;

/**
 * A video publication ready to upload: its texts, cover and video files, type and labels.
 */
public class VideoUpBean {
    private final String title;
    private final String content;
    private final File videoFaceFile;
    private final File videoFile;
    private final int type;
    private final ArrayList<IndexLableLetterBean> paramTagsList;

    /**
     * The cover file comes before the video file; both are Files, so passing them swapped still
     * compiles.
     */
    public VideoUpBean(String title, String content, File videoFaceFile, File videoFile, int type, ArrayList<IndexLableLetterBean> paramTagsList) {
        this.title = title;
        this.content = content;
        this.videoFaceFile = videoFaceFile;
        this.videoFile = videoFile;
        this.type = type;
        this.paramTagsList = paramTagsList;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public File getVideoFaceFile() {
        return videoFaceFile;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public int getType() {
        return type;
    }

    public ArrayList<IndexLableLetterBean> getParamTagsList() {
        return paramTagsList;
    }
}
