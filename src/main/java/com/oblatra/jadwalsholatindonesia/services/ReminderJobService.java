/*
 * Posts a notification some minutes before a prayer. Each subclass only passes its preference key
 * and the prayer's Malay and English names, and onStartJob does the rest from the default shared
 * preferences. The minutes stored under the key are only read back into the text; nothing here
 * uses them for timing.
 */
package com.oblatra.jadwalsholatindonesia.services;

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

import androidx.core.app.NotificationCompat;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.activities.SplashScreen;

/**
 * The five reminder jobs: a notification that the prayer comes in the minutes its reminder key
 * holds, in the bahasaKey language, opening SplashScreen.
 */
abstract class ReminderJobService extends JobService {

    /**
     * A single channel shared by all five reminders.
     */
    private static final String CHANNEL_ID = "my_channel_id_reminder";
    private final String reminderKey, malay, english;

    ReminderJobService(String reminderKey, String malay, String english) {
        this.reminderKey = reminderKey;
        this.malay = malay;
        this.english = english;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The minutes are stored as a string and inserted as they are; with no stored value the
        // text reads "0" minutes.
        String minutes = sharedPref.getString(reminderKey, "0");
        String bahasa = sharedPref.getString("bahasaKey", "2");
        String title;
        String content;
        // Uses the same language rule as the prayer notifications: "1" or "3" gives Malay, any
        // other value English.
        if (bahasa.equals("1") || bahasa.equals("3")) {
            title = "Peringatan Waktu Solat " + malay;
            content = "Waktu solat " + malay + " dalam " + minutes + " minit lagi";
        } else {
            title = english + " reminder";
            content = english + " prayer comes in " + minutes + " minutes";
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating the same id again leaves an existing
        // channel's sound and importance as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notification : Reminder",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent resultIntent = new Intent(this, SplashScreen.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Id 2 keeps reminders apart from the prayer notification under id 1, while each new
        // reminder replaces the last one.
        notificationManager.notify(2, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_jsi_wsm)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE))
                .build());
        // The work ran synchronously, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
