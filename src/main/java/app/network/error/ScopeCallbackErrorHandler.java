/*
 * Adapts the OnError interface to a stored ScopeCallback rather than an ApiCallback, so each
 * reported ErrorInfo is forwarded with it to MainHttpApi.handleScopeCallbackError.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android1.app.httpapi.MainHttpApi;

public final class ScopeCallbackErrorHandler implements OnError {

    /**
     * Fixed at construction, so one instance always reports to the same ScopeCallback.
     */
    public final ScopeCallback scopeCallback;

    public ScopeCallbackErrorHandler(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainHttpApi.handleScopeCallbackError(scopeCallback, errorInfo);
    }
}
