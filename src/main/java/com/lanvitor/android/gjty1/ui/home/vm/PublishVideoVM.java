/*
 * Holds the state of a video publication and drives its upload. The draft is kept in shared
 * preferences as JSON under this screen's key. onVideoPicked records the chosen video's path and
 * posts it on videoFile. publish stores the path and posts a VideoUpBean on videoUpData, and the
 * observer sets the category and then calls uploadVideo. That method reports the start and any
 * failure on uploadState and success on publishResult.
 */
package com.lanvitor.android.gjty1.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty1.ui.home.api.PublishHttpApi;
import com.lanvitor.android.gjty1.ui.home.bean.FileVideoUriPathBean;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoUpVideoFileBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishVideoDataBean;
import com.lanvitor.android.gjty1.ui.home.bean.VideoUpBean;

import java.io.File;
import java.util.ArrayList;

/**
 * A video publication being written: its draft (kept on the device), the picked video, and
 * publishing it. Publishing hands out the upload for the user to pick its category, then uploads
 * the video with its texts.
 */
public class PublishVideoVM extends BaseViewModel {
    private static final String DRAFT = "draft_video";
    private final PublishHttpApi httpApi = new PublishHttpApi();
    /**
     * Set true when publishing starts and reset to false only if the upload fails.
     */
    public final MutableLiveData<Boolean> publishReady = new MutableLiveData<>();
    private final MutableLiveData<Boolean> publishResult = new MutableLiveData<>();
    private final MutableLiveData<FileVideoUriPathBean> videoFile = new MutableLiveData<>();
    /**
     * Upload progress: code 0 with a null message when the upload starts, and the server's code
     * and message on failure.
     */
    private final MutableLiveData<InfoUpVideoFileBean> uploadState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<VideoUpBean> videoUpData = new MutableLiveData<>();
    private LifecycleOwner owner;
    /**
     * Must be set through setCategoryCode before uploadVideo, which sends whatever value is here.
     */
    private String categoryCode;
    private String videoPath;
    private boolean released;

    public PublishVideoVM(@NonNull Application application) {
        super(application);
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LiveData<Boolean> getPublishResult() {
        return publishResult;
    }

    public LiveData<FileVideoUriPathBean> getVideoFile() {
        return videoFile;
    }

    public LiveData<InfoUpVideoFileBean> getUploadState() {
        return uploadState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * A publication ready to upload, once its category is picked.
     */
    public LiveData<VideoUpBean> getVideoUpData() {
        return videoUpData;
    }

    public PublishVideoDataBean getVideoData() {
        // An empty string means no draft, matching what clearDraft writes.
        String draft = SpUtil.getString(DRAFT, "");
        return TextUtils.isEmpty(draft) ? null : new Gson().fromJson(draft, PublishVideoDataBean.class);
    }

    public boolean hasVideo(String path, String uri) {
        return !TextUtils.isEmpty(path);
    }

    public void saveDraft(String title, String content, String path, String uri, ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean category) {
        SpUtil.putString(DRAFT, new Gson().toJson(new PublishVideoDataBean(title, content, path, uri, labels, category)));
    }

    public void clearDraft() {
        SpUtil.putString(DRAFT, "");
        released = true;
    }

    /**
     * True once the video is published or its draft discarded: there is no draft left to keep.
     */
    public boolean isReleased() {
        return released;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * The video picked on the device, handed on as its file path and uri.
     */
    public void onVideoPicked(int resultCode, Intent data) {
        // A cancelled pick, or a result with no Uri, leaves the earlier video in place.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // For file: Uris the plain path is kept; any other Uri is kept whole as its string, and
        // that string is what preview uses as the video source.
        videoPath = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        videoFile.setValue(new FileVideoUriPathBean(videoPath, uri.toString()));
    }

    public void preview(Activity activity) {
        // Wraps the video in a minimal HTML page encoded into a data: URL, which WebActivity then
        // shows.
        WebActivity.start(activity, "data:text/html;charset=utf-8," + Uri.encode("<video src=\"" + videoPath + "\" controls></video>"), "预览", true, 0);
    }

    /**
     * Starts publishing the video of path (or uri) with the texts.
     */
    public void publish(int editMode, EditText titleEdit, EditText contentEdit, Activity activity, String title, String content,
                        String path, String uri, ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean extra) {
        // Stored so preview uses the video that is being published.
        videoPath = path;
        publishReady.setValue(true);
        loadingState.setValue(true);
        // The cover file is null here. The File is built from path, or from the uri string when
        // path is empty.
        videoUpData.setValue(new VideoUpBean(title, content, null, new File(TextUtils.isEmpty(path) ? uri : path), editMode, labels));
    }

    public void uploadVideo(String title, String content, File videoFaceFile, File videoFile, int type,
                            ArrayList<IndexLableLetterBean> tags, String extra) {
        // Tells the screen the upload has begun before the request is sent.
        uploadState.setValue(new InfoUpVideoFileBean(0, null));
        // Only title, content, videoFile, type, categoryCode and tags go into the request.
        onScopeStart(httpApi.publishVideo(title, content, videoFile, type, categoryCode, tags, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                released = true;
                publishResult.postValue(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Resets the ready flag so the user can retry, then reports the failure code and
                // message.
                publishReady.postValue(false);
                uploadState.postValue(new InfoUpVideoFileBean(code, msg));
            }
        }));
    }
}
