/*
 * Adapts the OnError interface to a stored ApiCallback, so each reported ErrorInfo is forwarded
 * together with that callback to MainHttpApi.handleCallbackError.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android1.app.httpapi.MainHttpApi;

public final class CallbackMainErrorHandler implements OnError {

    /**
     * Fixed at construction and passed unchanged with every error.
     */
    public final ApiCallback callback;

    public CallbackMainErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainHttpApi.handleCallbackError(callback, errorInfo);
    }
}
