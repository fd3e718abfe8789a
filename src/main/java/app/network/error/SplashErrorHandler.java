/*
 * Stateless OnError implementation that passes each ErrorInfo to SplashHttpApi.handleSplashError
 * instead of MainHttpApi, with no callback attached.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android1.app.httpapi.SplashHttpApi;

public final class SplashErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        SplashHttpApi.handleSplashError(errorInfo);
    }
}
