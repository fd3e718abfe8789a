/*
 * Builds the HTTP requests of the expert (material) screens with RxHttp. Each request joins
 * getBaseUrl to one of the static paths and adds its parameters. It then converts the response to
 * the expected type and hands it to subscribe with the caller's callback. Each method returns the
 * resulting Disposable, which its caller can use to cancel the request.
 */
package com.lanvitor.android.gjty2.model.api;

import com.google.gson.Gson;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.gjty1.ui.auth.data.PhoneCodeGetEvent;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialAuthSubmitBean;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialReviewBean;
import com.lanvitor.android.gjty2.model.entity.FocusListBean;
import com.lanvitor.android1.IStringProcessorImpl;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Requests of the material (expert) screens.
 */
public class MaterialHttpApi extends BaseHttpApi {
    /**
     * Each path is computed once, when the class loads, as a shared prefix followed by a processed
     * suffix.
     */
    private static final String subscribePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String attentionPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String searchExpertPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String materialAuthPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String submitAuthPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String authCodePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * One page of the experts the user follows.
     */
    public Disposable getSubscribeList(int page, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        // GET request with the page number as a parameter. The response is read as a list of
        // FocusBean.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + subscribePath))
                .add(IStringProcessorImpl.process("", ""), page)
                .asResponseList(FocusListBean.FocusBean.class), callback);
    }

    /**
     * Follows (follow true) or unfollows a user.
     */
    public Disposable attention(long userId, boolean follow, ApiCallback<String> callback) {
        // JSON body with the user id and a 1/0 flag, 1 to follow and 0 to unfollow.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + attentionPath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .add(IStringProcessorImpl.process("", ""), follow ? 1 : 0)
                .asResponse(String.class), callback);
    }

    /**
     * The user's authentication forms of a type, the latest first; none before the first submit.
     */
    public Disposable getMaterialAuth(int type, ApiCallback<List<SpecialReviewBean>> callback) {
        return subscribe(getApi(RxHttp.get(getBaseUrl() + materialAuthPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .asResponseList(SpecialReviewBean.class), callback);
    }

    /**
     * Sends the form with the images to upload (the ID photo first).
     */
    public Disposable submitAuthForm(List<File> files, SpecialReviewBean bean, ApiCallback<SpecialAuthSubmitBean> callback) {
        // Multipart form: the review bean goes as a single JSON string field.
        RxHttp request = getApi(RxHttp.postForm(getBaseUrl() + submitAuthPath))
                .add(IStringProcessorImpl.process("", ""), new Gson().toJson(bean));
        // Files are added in list order, so the caller's order (the ID photo first) reaches the
        // server unchanged.
        for (File file : files) {
            request.addFile(IStringProcessorImpl.process("", ""), file);
        }
        // Subscribed only after all the files are added, so the whole form goes in one request.
        return subscribe(request.asResponse(SpecialAuthSubmitBean.class), callback);
    }

    public Disposable sendAuthCode(String phone, String areaCode, ApiCallback<PhoneCodeGetEvent> callback) {
        // JSON body with the phone number and area code as two separate fields.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + authCodePath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .asResponse(PhoneCodeGetEvent.class), callback);
    }

    public Disposable searchExperts(String nickname, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        // GET request with the nickname as a parameter; the results have the same shape as the
        // follow list.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + searchExpertPath))
                .add(IStringProcessorImpl.process("", ""), nickname)
                .asResponseList(FocusListBean.FocusBean.class), callback);
    }
}
