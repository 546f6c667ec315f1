/*
 * Posts the same reminder as the job by calling NotificationJobService.notify, which applies the
 * same preference checks, on each start command and then stops itself. START_NOT_STICKY keeps the
 * system from restarting the service after it is killed.
 */
package com.camera.mi9.function.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Where jobs can't be scheduled: posts the camera's reminder once and stops. */
public class NotificationService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationJobService.notify(this);
        // Passing startId stops the service only if no newer start request has come in since this
        // one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
