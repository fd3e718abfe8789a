/*
 * Exposes expert-authentication requests as LiveData for its screen. Each call starts a request
 * through MaterialHttpApi and passes the Disposable to onScopeStart. The outcome goes to authGet,
 * autSubmit or phoneCode, each a LiveDataWrap carrying success or failure.
 */
package com.lanvitor.android.gjty2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty1.ui.auth.data.PhoneCodeGetEvent;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialAuthSubmitBean;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialReviewBean;
import com.lanvitor.android.gjty2.model.api.MaterialHttpApi;

import java.io.File;
import java.util.List;

/**
 * The material (expert) authentication: the latest form and its review (null before the first),
 * submitting a form, and the phone code.
 */
public class MaterialAuthVM extends BaseViewModel {
    private final MaterialHttpApi httpApi = new MaterialHttpApi();
    public final LiveDataWrap<SpecialReviewBean> authGet = new LiveDataWrap<>();
    public final LiveDataWrap<SpecialAuthSubmitBean> autSubmit = new LiveDataWrap<>();
    public final LiveDataWrap<PhoneCodeGetEvent> phoneCode = new LiveDataWrap<>();

    public MaterialAuthVM(@NonNull Application application) {
        super(application);
    }

    public void getMaterialAuth(int type) {
        onScopeStart(httpApi.getMaterialAuth(type, new ScopeCallback<List<SpecialReviewBean>>(this) {
            @Override
            public void onSuccess(List<SpecialReviewBean> data) {
                // Only the first item is kept, the latest form as the API orders them. An empty
                // list is a success with null, meaning nothing was submitted yet.
                authGet.postSuccess(data.isEmpty() ? null : data.get(0));
            }

            @Override
            public void onFailed(int code, String msg) {
                authGet.postFailure(code, msg);
            }
        }));
    }

    public void submitAuthFormData(List<File> files, SpecialReviewBean bean) {
        // The files are passed on in the caller's order, so the ID photo must come first.
        onScopeStart(httpApi.submitAuthForm(files, bean, postTo(autSubmit)));
    }

    public void sendAuthCode(String phone, String areaCode) {
        onScopeStart(httpApi.sendAuthCode(phone, areaCode, postTo(phoneCode)));
    }
}
