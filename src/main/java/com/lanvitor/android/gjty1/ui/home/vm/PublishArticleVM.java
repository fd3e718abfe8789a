/*
 * Holds the state of an article being composed and drives its publication. The draft is a JSON
 * string in shared preferences, written by saveDraft, read back by getVideoData and parsed into
 * the editor by bindEditor. Picked images are copied off the main thread, and each stage is
 * reported on insertImageState. publish collects the editor's local image paths. If there are
 * none, it calls publishArticle directly. Otherwise it posts them on uploadFiles, and an observer
 * must then call uploadFiles(files, type) and, once uploadResult delivers URLs, publishArticle.
 */
package com.lanvitor.android.gjty1.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.web.WebActivity;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty1.ui.home.api.PublishHttpApi;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.InsertImageBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishArticleUpFilePostBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishVideoDataBean;
import com.lanvitor.android.gjty1.ui.home.widget.bfrich.RichTextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An article being written: its draft (kept on the device), the images inserted into it, and
 * publishing it. Publishing uploads the article's local images first, under a category the user
 * picks, then sends the article with their URLs.
 */
public class PublishArticleVM extends BaseViewModel {
    /**
     * Preference key for this screen's draft; the video screen keeps its own under a different
     * key, so the two drafts never overwrite each other.
     */
    private static final String DRAFT = "draft_article";
    /**
     * Reluctant groups split the saved HTML into blocks in document order: group 1 is a
     * paragraph's inner HTML and group 2 an image's src. Exactly one of them matches per find, and
     * any text outside these two shapes is skipped.
     */
    private static final Pattern BLOCK = Pattern.compile("<p>(.*?)</p>|<img src=\"(.*?)\"/>");
    private final PublishHttpApi httpApi = new PublishHttpApi();
    /**
     * Set true as soon as publishing starts and back to false only when the final publish request
     * fails; a successful publish leaves it true.
     */
    public final MutableLiveData<Boolean> publishReady = new MutableLiveData<>();
    /**
     * Result of the final publish request, success carrying the server's string and failure its
     * code and message.
     */
    private final LiveDataWrap<String> publishResult = new LiveDataWrap<>();
    /**
     * Carries the stages of an image insertion as InsertImageBean values: 4 with the Disposable
     * when work starts, 1 before the paths, 2 once per path, 3 at the end, and 0 with the error.
     */
    private final MutableLiveData<InsertImageBean> insertImageState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<List<File>> uploadFiles = new MutableLiveData<>();
    private final LiveDataWrap<PublishArticleUpFilePostBean> uploadResult = new LiveDataWrap<>();
    /**
     * Category picked for the upload; when set, it takes precedence over the draft category passed
     * to publishArticle.
     */
    private String categoryCode;
    /**
     * Set by clearDraft and by a successful publish, and read through isReleased.
     */
    private boolean released;

    public PublishArticleVM(@NonNull Application application) {
        super(application);
    }

    public LiveData<LiveDataResult<String>> getPublishResult() {
        return publishResult;
    }

    public LiveData<InsertImageBean> getInsertImageState() {
        return insertImageState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * The local images of an article being published, to upload.
     */
    public LiveData<List<File>> getUploadFiles() {
        return uploadFiles;
    }

    public LiveData<LiveDataResult<PublishArticleUpFilePostBean>> getUploadResult() {
        return uploadResult;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * True once the article is published or its draft discarded: there is no draft left to keep.
     */
    public boolean isReleased() {
        return released;
    }

    public PublishVideoDataBean getVideoData() {
        // An empty string stands for no draft, because clearDraft writes "" rather than removing
        // the key.
        String draft = SpUtil.getString(DRAFT, "");
        return TextUtils.isEmpty(draft) ? null : new Gson().fromJson(draft, PublishVideoDataBean.class);
    }

    public void saveDraft(String title, String content, String videoPath, String videoUri, ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean category) {
        // The article reuses the video draft bean; the video fields are simply whatever the caller
        // passes.
        SpUtil.putString(DRAFT, new Gson().toJson(new PublishVideoDataBean(title, content, videoPath, videoUri, labels, category)));
    }

    public void clearDraft() {
        // Writing "" makes getVideoData return null from now on.
        SpUtil.putString(DRAFT, "");
        released = true;
    }

    /**
     * Puts the draft's body back into the editor.
     */
    public void bindEditor(RichTextEditor editor) {
        PublishVideoDataBean draft = getVideoData();
        if (draft == null || draft.getContent() == null) {
            return;
        }
        // Example: "<p>a</p><img src=\"x\"/><p>b</p>" appends "a" to the first block, inserts
        // image x, switches to the block made after it, and appends "b" there.
        Matcher block = BLOCK.matcher(draft.getContent());
        EditText text = editor.getEditText();
        while (block.find()) {
            if (block.group(1) != null) {
                text.append(android.text.Html.fromHtml(block.group(1)));
            } else {
                // fromDraft is passed as true. Width 0 makes the editor use MATCH_PARENT.
                editor.insertImage(block.group(2), 0, true);
                // Later paragraphs must go into the block created after this image, not into the
                // first one, so the order of the saved content is kept.
                text = editor.getLastEditText();
            }
        }
    }

    /**
     * Turns the picked images into files and inserts them, telling each step on
     * getInsertImageState().
     */
    public void insertImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // toList gathers all the paths before anything is inserted, so one Uri that fails to copy
        // fails the whole batch with state 0 and none are inserted. With no Uris the observer
        // still gets 1 followed directly by 3.
        Observable.fromIterable(uris).map(this::toFile).toList().toObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> insertImageState.setValue(new InsertImageBean(4, disposable)))
                .subscribe(paths -> {
                    insertImageState.setValue(new InsertImageBean(1, null));
                    for (String path : paths) {
                        insertImageState.setValue(new InsertImageBean(2, path));
                    }
                    insertImageState.setValue(new InsertImageBean(3, null));
                }, error -> insertImageState.setValue(new InsertImageBean(0, error)));
    }

    /**
     * The path of a picked image: a file's own, or a copy in the cache for other Uris.
     */
    private String toFile(Uri uri) throws Exception {
        // file: Uris already point at a readable path; any other scheme, such as content:, is read
        // through the ContentResolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // System.nanoTime gives each copy its own name, so several images picked in one batch do
        // not collide.
        File copy = new File(getApplication().getCacheDir(), "insert_" + System.nanoTime() + ".jpg");
        try (java.io.InputStream in = getApplication().getContentResolver().openInputStream(uri)) {
            // Files.copy fails if the target exists, which the unique name avoids. The
            // try-with-resources closes the stream even when the copy throws, and the throw then
            // reaches the error branch of insertImages.
            java.nio.file.Files.copy(in, copy.toPath());
        }
        return copy.getPath();
    }

    public void preview(Activity activity, String content) {
        // The HTML is URL-encoded into a data: URL, so WebActivity renders it without any file
        // being written.
        WebActivity.start(activity, "data:text/html;charset=utf-8," + Uri.encode(content), "预览", true, 0);
    }

    /**
     * Starts publishing: with local images they are handed out to be uploaded first, otherwise the
     * article is sent at once.
     */
    public void publish(int editMode, EditText titleEdit, RichTextEditor editor, Activity activity, String title, String content,
                        ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean extra) {
        // Both flags are set before any work, so the screen can block a second tap and show
        // progress at once.
        publishReady.setValue(true);
        loadingState.setValue(true);
        List<File> files = new ArrayList<>();
        for (int i = 0; i < editor.getChildCount(); i++) {
            View child = editor.getChildAt(i);
            // Each ImageView child is expected to carry a String tag, its path or URL, as
            // insertImage sets it. Tags beginning with "http" are already uploaded and are
            // skipped.
            if (child instanceof ImageView && !((String) child.getTag()).startsWith("http")) {
                files.add(new File((String) child.getTag()));
            }
        }
        // With no local images there is nothing to upload, and the article goes out straight away
        // with empty URL maps.
        if (files.isEmpty()) {
            publishArticle(title, content, labels, extra, new HashMap<>(), new HashMap<>());
        } else {
            // Hands the files to the observer, which picks the category (setCategoryCode) and then
            // calls uploadFiles.
            uploadFiles.setValue(files);
        }
    }

    public void uploadFiles(List<File> files, String type) {
        // Uses the categoryCode in place at the moment of the call, and delivers the outcome to
        // uploadResult through postTo.
        onScopeStart(httpApi.uploadFiles(files, type, categoryCode, postTo(uploadResult)));
    }

    public void publishArticle(String title, String content, ArrayList<IndexLableLetterBean> labels, InfoPublishCategoryBean extra,
                               Map<String, String> preImgUrlMap, Map<String, String> imgUrlMap) {
        // Picks the category: categoryCode if set, else the code of extra, else null. Example:
        // categoryCode null and extra with code "c" sends "c".
        String code = categoryCode != null ? categoryCode : extra != null ? extra.getCode() : null;
        onScopeStart(httpApi.publishArticle(title, content, labels, code, preImgUrlMap, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Marks the draft as no longer needed before the success is posted, so an observer
                // reading isReleased sees true.
                released = true;
                publishResult.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // postValue lets the callback run on any thread; resetting publishReady lets the
                // user try again.
                publishReady.postValue(false);
                publishResult.postFailure(code, msg);
            }
        }));
    }
}
