package com.camera.mi9.main.live;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * The keep-alive job the camera screen schedules on start: a periodic job that wakes the app's
 * process now and then. It has no work of its own, so each run ends at once. Scheduled once.
 */
public class OpJobService extends JobService {
    static final int JOB_ID = 1001;
    static final long PERIOD_MS = 15 * 60 * 1000L;

    public static void schedule(Context context) {
        schedule(context, JOB_ID, OpJobService.class, PERIOD_MS);
    }

    /** Schedules the periodic job, unless a job with that id is already pending. */
    public static void schedule(Context context, int jobId, Class<? extends JobService> service, long periodMs) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getId() == jobId) {
                return;
            }
        }
        scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, service))
                .setPeriodic(periodMs)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
