/*
 * Stand-in for RxHttp (not served): its log helper, printing to the Android log.
 */
package rxhttp.wrapper.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "RxHttp";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
