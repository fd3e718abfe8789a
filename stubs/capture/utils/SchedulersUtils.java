/*
 * Stand-in for the capture.utils scheduler helper (not served): RxJava's io scheduler.
 */
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulersUtils {
    public static Scheduler io() {
        return Schedulers.io();
    }
}
