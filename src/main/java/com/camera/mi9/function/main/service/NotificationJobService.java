/*
 * Posts a single reminder notification that opens the app's launch activity. It runs from a job
 * that OpJobService schedules every 24 hours, and NotificationService also calls notify directly.
 * notify checks two preferences: the push setting, which defaults to on, and the "notification"
 * flag, which defaults to off. It sets that flag after posting, so later runs post nothing while
 * the flag stays set. The job does its work at once and reports that it is finished.
 */
package com.camera.mi9.function.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.camera.mi9.R;
import com.camera.mi9.main.live.OpJobService;

/**
 * The camera's reminder: a daily job that, while notifications are on in the settings
 * ("preference_notification_push"), posts one notice that opens the app. The "notification"
 * flag marks a notice posted since the camera screen last started, so only one is shown.
 */
public class NotificationJobService extends JobService {
    static final int JOB_ID = 1002;
    static final int NOTIFICATION_ID = 1002;
    static final String CHANNEL_ID = "camera_reminder";
    /**
     * 24 x 60 x 60 x 1000 = 86,400,000 ms, which is one day.
     */
    static final long PERIOD_MS = 24 * 60 * 60 * 1000L;

    public static void schedule(Context context) {
        OpJobService.schedule(context, JOB_ID, NotificationJobService.class, PERIOD_MS);
    }

    /** Posts the notice, unless notifications are off or one is already out. */
    static void notify(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The method returns early when the user turned the reminder off or when a notice has
        // already been posted since the flag was last cleared.
        if (!preferences.getBoolean("preference_notification_push", true) || preferences.getBoolean("notification", false)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // Notification channels exist from API 26. Creating the same channel id again on later
        // runs does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.mix_pref_notification), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE only exists from API 23, so older devices pass 0. Request code 0 is
        // always the same, so the same PendingIntent is reused on each run.
        PendingIntent open = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // setAutoCancel removes the notice when it is tapped, and the fixed NOTIFICATION_ID
        // replaces any earlier notice instead of stacking a new one.
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.camera_reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        // The flag is set only once a notice has actually been posted. apply writes it in the
        // background.
        preferences.edit().putBoolean("notification", true).apply();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        notify(this);
        // Returning false tells the scheduler the work finished on this thread and nothing is
        // still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to retry this run.
        return false;
    }
}
