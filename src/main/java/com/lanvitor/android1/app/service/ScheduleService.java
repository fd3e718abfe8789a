/*
 * Each time its job runs, starts SystemHealthService through BaseService.startService and reports
 * the job finished at once without asking for a reschedule.
 */
package com.lanvitor.android1.app.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.lanvitor.android.common.service.BaseService;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScheduleService extends JobService {

    private static final String TAG = ScheduleService.class.getSimpleName();

    public ScheduleService() {
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        BaseService.startService(getApplicationContext(), SystemHealthService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means the job is not retried when the system stops it.
        return false;
    }
}
