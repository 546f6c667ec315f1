/*
 * Tests the reminder job. Scheduling twice leaves a single pending job, and a run posts one
 * notification and sets the "notification" preference. With push notifications turned off, the
 * notification service posts none.
 */
package com.camera.mi9.function.main.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void scheduledJobPostsOneReminderUntilTheCameraStartsAgain() {
        NotificationJobService.schedule(context);
        NotificationJobService.schedule(context);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());

        NotificationJobService service = Robolectric.setupService(NotificationJobService.class);
        // The job's parameters are passed as null; the run is expected not to need them.
        service.onStartJob(null);
        assertEquals(1, shadowOf(manager).size());
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification", false));

        manager.cancelAll();
        // With the "notification" flag still set from the first run, a second run is expected to
        // post nothing.
        service.onStartJob(null);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void noReminderWhenNotificationsAreOff() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("preference_notification_push", false).commit();
        // startCommand(0, 1) delivers onStartCommand with no flags and start id 1.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).size());
    }
}
