package com.lanvitor.android.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rxhttp.ObservableCall;

/**
 * A screen's view model. Requests started through onScopeStart are disposed when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void onScopeStart(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Sends the request and posts its answer, or its error code and message, to the live data.
     */
    protected <T> void request(ObservableCall<? extends T> call, LiveDataWrap<T> target) {
        onScopeStart(call.observeOn(AndroidSchedulers.mainThread()).subscribe(target::postSuccess, e -> {
            ErrorInfo error = new ErrorInfo(e);
            target.postFailure(error.getErrorCode(), error.getErrorMsg());
        }));
    }

    /**
     * A callback that posts the answer, or its error code and message, to the live data.
     */
    protected <T> ScopeCallback<T> postTo(LiveDataWrap<T> target) {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                target.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                target.postFailure(code, msg);
            }
        };
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
