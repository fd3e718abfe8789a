/*
 * Base for the app's long-running services. startService launches one, and on Android 8 and later
 * onCreate registers a minimum-importance notification channel and promotes the service to the
 * foreground before calling the subclass's initService. Subclasses supply the channel id and a
 * name, which serves as both the channel name and the notification title. The service asks to be
 * restarted after the system kills it, and leaves the foreground when destroyed.
 */
package com.lanvitor.android.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * A long-running service of the app, kept in the foreground under its own notification channel.
 * Its work starts in initService().
 */
public abstract class BaseService extends Service {
    /**
     * Every subclass uses this same id for its foreground notification.
     */
    private static final int NOTIFICATION_ID = 1001;

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();

    public static void startService(Context context, Class<?> service) {
        Intent intent = new Intent(context, service);
        // From Android 8 the service is started with startForegroundService, which obliges it to
        // call startForeground soon after. onCreate does that on the same versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(getChannelId(), getServerName(), NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, getChannelId())
                    .setContentTitle(getServerName())
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // initService runs only after startForeground, so slow setup in a subclass does not delay
        // the foreground promotion the system waits for.
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing the process, which runs
        // onCreate, and so initService, again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // True also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }
}
