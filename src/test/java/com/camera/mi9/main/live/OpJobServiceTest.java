/*
 * Calls OpJobService.schedule twice and checks the system JobScheduler. It must hold exactly one
 * pending job, and that job must be periodic, so repeated scheduling never stacks duplicate jobs.
 */
package com.camera.mi9.main.live;

import static org.junit.Assert.assertEquals;

import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpJobServiceTest {

    @Test
    public void theKeepAliveJobIsScheduledOnceAsAPeriodicJob() {
        Context context = RuntimeEnvironment.getApplication();
        OpJobService.schedule(context);
        OpJobService.schedule(context);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(true, scheduler.getAllPendingJobs().get(0).isPeriodic());
    }
}
