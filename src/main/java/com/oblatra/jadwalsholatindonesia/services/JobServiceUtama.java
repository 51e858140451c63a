/*
 * Does its whole job by starting UtamaService and then returning at once.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * The job Util.scheduleJobUtama schedules: starts UtamaService, which sets today's alarms.
 */
public class JobServiceUtama extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, UtamaService.class));
        // False tells the scheduler nothing is left running, so the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the scheduler to run the job again if it is stopped early.
        return true;
    }
}
