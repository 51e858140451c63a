package com.oblatra.jadwalsholatindonesia.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Scheduled job for the Asar time, in the same form as JobServiceZohor.
 */
public class JobServiceAsar extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        JobServiceZohor.notifyPrayer(this, "azanasar", "Asar", "Asr", "asar", "MAGHRIB");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
