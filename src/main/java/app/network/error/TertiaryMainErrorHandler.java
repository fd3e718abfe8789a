/*
 * Stateless OnError implementation that hands every ErrorInfo straight to
 * MainHttpApi.handleTertiaryError, with no callback or other context attached.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android1.app.httpapi.MainHttpApi;

public final class TertiaryMainErrorHandler implements OnError {

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainHttpApi.handleTertiaryError(errorInfo);
    }
}
