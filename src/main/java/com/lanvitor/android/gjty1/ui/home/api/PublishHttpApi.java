/*
 * Sends the publish screens' requests: loading the categories, uploading files, and publishing an
 * article or a video. Each method builds an RxHttp request from a base URL plus its path, adds its
 * fields and returns the subscription's Disposable. getCategories ties its subscription to the
 * callback's lifecycle owner; the other methods go through the inherited subscribe. uploadFiles
 * answers with a PublishArticleUpFilePostBean, whose preview-URL map has the same type as the one
 * publishArticle sends.
 */
package com.lanvitor.android.gjty1.ui.home.api;

import com.google.gson.Gson;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishArticleUpFilePostBean;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Requests of the publish screens.
 */
public class PublishHttpApi extends BaseHttpApi {
    /**
     * Request paths, each appended to a base URL by the method that uses it.
     */
    private static final String categoriesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String uploadPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String publishArticlePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String publishVideoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * The categories one can publish under.
     */
    public Disposable getCategories(LifecycleCallback<List<InfoPublishCategoryBean>> callback) {
        // RxLife.as binds the subscription to the callback's owner, so it is disposed when that
        // lifecycle ends and the callback does not run on a closed screen.
        return getApi(RxHttp.get(getBaseUrl() + categoriesPath))
                .asResponseList(InfoPublishCategoryBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Uploads files of a type ("image") for a category.
     */
    public Disposable uploadFiles(List<File> files, String type, String categoryCode, ApiCallback<PublishArticleUpFilePostBean> callback) {
        // A multipart form to the upload base URL, with the type and the category code as text
        // fields.
        RxHttp request = getUpApi(RxHttp.postForm(getUpBaseUrl() + uploadPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .add(IStringProcessorImpl.process("", ""), categoryCode);
        // Each file is added under the same field name, so the server receives one repeated field;
        // an empty list sends the form with no files.
        for (File file : files) {
            request.addFile(IStringProcessorImpl.process("", ""), file);
        }
        return subscribe(request.asResponse(PublishArticleUpFilePostBean.class), callback);
    }

    /**
     * Sends a JSON body. The labels and the preview-URL map go in as JSON trees, so they nest as
     * an array and an object rather than as quoted strings.
     */
    public Disposable publishArticle(String title, String content, List<IndexLableLetterBean> labels, String categoryCode,
                                     Map<String, String> preImgUrlMap, ApiCallback<String> callback) {
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + publishArticlePath))
                .add(IStringProcessorImpl.process("", ""), title)
                .add(IStringProcessorImpl.process("", ""), content)
                .add(IStringProcessorImpl.process("", ""), new Gson().toJsonTree(labels))
                .add(IStringProcessorImpl.process("", ""), categoryCode)
                .add(IStringProcessorImpl.process("", ""), new Gson().toJsonTree(preImgUrlMap))
                .asResponse(String.class), callback);
    }

    /**
     * Uploads a video with its texts and publishes it.
     */
    public Disposable publishVideo(String title, String content, File videoFile, int type, String categoryCode,
                                   List<IndexLableLetterBean> labels, ApiCallback<String> callback) {
        // Unlike publishArticle, this is a multipart form to the upload base URL. The labels go as
        // a JSON string because a form field cannot nest, and the video file is attached in the
        // same request.
        return subscribe(getUpApi(RxHttp.postForm(getUpBaseUrl() + publishVideoPath))
                .add(IStringProcessorImpl.process("", ""), title)
                .add(IStringProcessorImpl.process("", ""), content)
                .add(IStringProcessorImpl.process("", ""), type)
                .add(IStringProcessorImpl.process("", ""), categoryCode)
                .add(IStringProcessorImpl.process("", ""), new Gson().toJson(labels))
                .addFile(IStringProcessorImpl.process("", ""), videoFile)
                .asResponse(String.class), callback);
    }
}
