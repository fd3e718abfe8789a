/*
 * Feeds errors to the error handler classes and checks where each one lands. Handlers built with a
 * callback must pass the code and message to onFailed. Handlers built without one must write a log
 * line under the tag of their API class.
 */
package app.network.error;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.ScopeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.exception.ParseException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlersTest {
    /**
     * Records each callback call in order, so the assertion also proves that no handler reported
     * success.
     */
    private final List<String> failures = new ArrayList<>();

    private final ApiCallback<String> callback = new ApiCallback<String>() {
        public void onSuccess(String data) { failures.add("success"); }
        public void onFailed(int code, String msg) { failures.add(code + " " + msg); }
    };

    @Test
    public void callbackHandlersHandTheErrorToTheirCallback() throws Exception {
        new CallbackMainErrorHandler(callback).accept(new ParseException(401, "登录失效"));
        new CallbackSecondaryErrorHandler(callback).onError(new ErrorInfo(500, "服务异常"));
        // An exception that carries no code, such as this IOException, must reach the callback
        // with code -1 and its message.
        new CallbackTertiaryErrorHandler(callback).accept(new IOException("timeout"));
        new ScopeCallbackErrorHandler(new ScopeCallback<String>(null) {
            public void onSuccess(String data) { failures.add("success"); }
            public void onFailed(int code, String msg) { failures.add("scope " + code + " " + msg); }
        }).onError(new ErrorInfo(112003, "被挤下线"));

        assertEquals(List.of("401 登录失效", "500 服务异常", "-1 timeout", "scope 112003 被挤下线"), failures);
    }

    @Test
    public void handlersWithoutCallbackLogTheError() throws Exception {
        OnError[] main = {new PrimaryMainErrorHandler(), new SecondaryMainErrorHandler(),
                new TertiaryMainErrorHandler(), new QuaternaryMainErrorHandler()};
        for (OnError handler : main) {
            handler.onError(new ErrorInfo(404, "not found"));
        }
        new SplashErrorHandler().accept(new ParseException(503, "busy"));

        // One log line per main handler: four handlers give four lines under MainHttpApi.
        assertEquals(4, ShadowLog.getLogsForTag("MainHttpApi").size());
        // The splash handler is fed a ParseException, and the exception's code and message must
        // appear in the line exactly as given.
        assertEquals("splash request failed: 503 busy", ShadowLog.getLogsForTag("SplashHttpApi").get(0).msg);
    }
}
