/*
 * Queues one-off JobScheduler jobs. Each static method targets one job service class with its own
 * fixed job id, from 0 to 11, and every method uses the same window of 1 to 3 seconds. The methods
 * share no state. Calling a method again before its job runs replaces that pending job rather than
 * adding a second one, because JobScheduler.schedule replaces any job with the same id.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class Util {
    /**
     * Each method schedules its job service to run once, 1 - 3 seconds from now.
     */
    public static void scheduleJobAsar(Context context) {
        // Id 0 belongs to JobServiceAsar; JobScheduler matches and replaces jobs by this id within
        // the app.
        ComponentName serviceComponent = new ComponentName(context, JobServiceAsar.class);
        // Every method in this class builds its job with its own id, so scheduling one job never
        // replaces another that is still pending.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        // Both values are in milliseconds, so 1 * 1000 is 1000 ms.
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        // The override deadline lets the job run once 3 seconds have passed, even if the scheduler
        // has not picked a slot yet.
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        // A second call within the window replaces this job and starts its 1 to 3 second wait
        // again.
        jobScheduler.schedule(builder.build());
    }

    /**
     * Id 1 runs JobAsrReminderService, with the same window and replacement rule as the asar job.
     */
    public static void scheduleJobAsrReminder(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobAsrReminderService.class);
        JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 2 runs JobDhuhrReminderService.
     */
    public static void scheduleJobDhuhrReminder(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobDhuhrReminderService.class);
        JobInfo.Builder builder = new JobInfo.Builder(2, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 3 runs JobServiceIsyak.
     */
    public static void scheduleJobIsyak(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceIsyak.class);
        JobInfo.Builder builder = new JobInfo.Builder(3, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 4 runs JobIsyaaReminderService, even though the method name says Isyak.
     */
    public static void scheduleJobIsyakReminder(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobIsyaaReminderService.class);
        JobInfo.Builder builder = new JobInfo.Builder(4, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 5 runs JobServiceMaghrib.
     */
    public static void scheduleJobMaghrib(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceMaghrib.class);
        JobInfo.Builder builder = new JobInfo.Builder(5, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 6 runs JobMaghribReminderService.
     */
    public static void scheduleJobMaghribReminder(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobMaghribReminderService.class);
        JobInfo.Builder builder = new JobInfo.Builder(6, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 7 runs JobServiceSubuh.
     */
    public static void scheduleJobSubuh(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceSubuh.class);
        JobInfo.Builder builder = new JobInfo.Builder(7, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 8 runs JobFajrReminderService, even though the method name says Subuh.
     */
    public static void scheduleJobSubuhReminder(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobFajrReminderService.class);
        JobInfo.Builder builder = new JobInfo.Builder(8, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 9 runs JobServiceSyuruk.
     */
    public static void scheduleJobSyuruk(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceSyuruk.class);
        JobInfo.Builder builder = new JobInfo.Builder(9, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 10 runs JobServiceUtama; calling this method twice quickly still leaves only one pending
     * job.
     */
    public static void scheduleJobUtama(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceUtama.class);
        JobInfo.Builder builder = new JobInfo.Builder(10, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
    /**
     * Id 11 runs JobServiceZohor, the highest id used here; a new method needs an id not taken
     * from 0 to 11.
     */
    public static void scheduleJobZohor(Context context) {
        ComponentName serviceComponent = new ComponentName(context, JobServiceZohor.class);
        JobInfo.Builder builder = new JobInfo.Builder(11, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least 1 second
        builder.setOverrideDeadline(3 * 1000); // maximum delay 3 seconds

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }


}
