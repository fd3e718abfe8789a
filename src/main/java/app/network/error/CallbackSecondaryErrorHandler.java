/*
 * Binds an ApiCallback to the OnError interface, so each reported ErrorInfo reaches
 * MainHttpApi.handleSecondaryCallbackError along with that callback.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android1.app.httpapi.MainHttpApi;

public final class CallbackSecondaryErrorHandler implements OnError {

    /**
     * Set once in the constructor and handed over on every onError call.
     */
    public final ApiCallback callback;

    public CallbackSecondaryErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainHttpApi.handleSecondaryCallbackError(callback, errorInfo);
    }
}
