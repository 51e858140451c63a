/*
 * Posts the Isya prayer-time notification when the job scheduler runs this job, then refreshes the
 * home-screen widgets and broadcasts the event. onStartJob reads the default shared preferences
 * for the Isya switch, the language and the alert mode, and picks a notification channel from
 * them. It builds the notification, applying sound through the channel on API 26 and later or
 * through the builder on older releases. A tap on the notification opens SplashScreen. All work
 * runs synchronously inside onStartJob, so the job counts as finished when it returns.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.activities.SplashScreen;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesia;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesiaGreen;

public class JobServiceIsyak extends JobService {

    private static final String TAG = "SyncService";
    /**
     * Assigned on each run by onStartJob before the builder reads it; holds the channel ID for the
     * current alert mode, and notification_name is that channel's user-visible label.
     */
    String NOTIFICATION_CHANNEL_ID;
    String notification_name;

    @Override
    public boolean onStartJob(JobParameters params) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When this switch is off the notification is still posted, but on the soundless "disable"
        // channel rather than being skipped.
        boolean azanIsyakUpdates = sharedPref.getBoolean("azanisyak", false);

        boolean mWidgetActive = sharedPref.getBoolean("WIDGET_ACTIVE", false);
        boolean mWidgetActiveGreen = sharedPref.getBoolean("WIDGET_ACTIVE_GREEN", false);

        String bahasa = sharedPref.getString("bahasaKey", "2");
        // Alert mode values are "1" silent, "2" default notification sound and "3" azan; with
        // nothing stored the default "3" applies, so a fresh install uses the azan channel.
        String alertKey = sharedPref.getString("alertKey", "3");

        String title;
        String content;
        // Language values "1" and "3" select the Malay text; anything else, including the default
        // "2", gives English.
        if (bahasa.equals("1") || bahasa.equals("3")) {
            title = "Waktu Solat Isyak";
            content = "Telah masuk waktu solat Isyak";
        } else {
            title = "It's time for Isya";
            content = "It's now time for Isya prayer";
        }

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Once a channel exists its sound can no longer be changed by the app, so each alert mode
        // gets its own channel ID; changing the mode in settings then posts to a different channel
        // instead of one stuck on an earlier sound.
        if (azanIsyakUpdates) {
            if (alertKey.equals("1")) {
                NOTIFICATION_CHANNEL_ID = "my_channel_id_silent";
                notification_name = "Notification : Silent";
            } else if (alertKey.equals("2")) {
                NOTIFICATION_CHANNEL_ID = "my_channel_id_default";
                notification_name = "Notification : Default Sound";
            } else if (alertKey.equals("3")) {
                NOTIFICATION_CHANNEL_ID = "my_channel_id_azan_jsi";
                notification_name = "Notification : Azan";
            }
        } else {
            NOTIFICATION_CHANNEL_ID = "my_channel_id_disable";
            notification_name = "Notification : Disable";
        }

        // Creating a channel whose ID already exists does not reset its sound or the user's
        // changes, so this block can run on every job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, notification_name,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification for Isya prayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            //Bila boolean = true .. apa pilihan yang dipilih .. silent, default sound atau azan
            if (azanIsyakUpdates) {
                if (alertKey.equals("1")) {
                    // A null sound makes the channel silent, while the lights and vibration
                    // enabled above still apply.
                    channel.setSound(null, null);
                } else if (alertKey.equals("2")) {  //Default sound
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                } else if (alertKey.equals("3")) {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                }
            } else { //Bila boolean = false .. maka silent update adalah default
                channel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(channel);
        }
        //Inilah code sebenar setup Notification
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_jsi_wsm)
                        .setContentTitle(title)
                        .setContentText(content);

        // Channels do not exist below API 26, so the sound is set on the notification itself; mode
        // "1" and a disabled switch leave it without sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (azanIsyakUpdates) {
                if (alertKey.equals("1")) {
                    //Silent
                } else if (alertKey.equals("2")) {
                    //Default sound
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                } else {
                    // This final else covers "3" and any other stored mode value, and both get the
                    // default notification sound.
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }
            }
        }

        Intent resultIntent = new Intent(this, SplashScreen.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed;
        // older releases use FLAG_UPDATE_CURRENT, so an existing intent under request code 0 is
        // updated rather than duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31 (Android 12) and above
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else { // Before Android 12
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The notify call further down uses the fixed ID 1, as the other prayer jobs do, so each
        // new alert replaces whichever one is still showing.
        notificationBuilder.setContentIntent(resultPendingIntent);

        // Each widget flavour enabled in preferences is redrawn by replacing the views of every
        // instance of its provider with newViews(this); the two flags are checked independently.
        if (mWidgetActive) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName name = new ComponentName(this, WidgetWaktuSolatMalaysiaIndonesia.class);
            appWidgetManager.updateAppWidget(name, WidgetWaktuSolatMalaysiaIndonesia.newViews(this));
        }
        if (mWidgetActiveGreen) {
            AppWidgetManager appWidgetManagerGreen = AppWidgetManager.getInstance(this);
            ComponentName nameGreen = new ComponentName(this, WidgetWaktuSolatMalaysiaIndonesiaGreen.class);
            appWidgetManagerGreen.updateAppWidget(nameGreen, WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(this));
        }

        //Display Notifcation
        notificationManager.notify(1 /* Notification ID */, notificationBuilder.build());

        // Sent to any receiver registered for the action "unique_name"; the "message" extra names
        // the prayer this job handles.
        Intent intentMessage = new Intent("unique_name");
        // Add data
        intentMessage.putExtra("message", "isyak");
        intentMessage.putExtra("waktu", "ISYAK");
        sendBroadcast(intentMessage);

        // Returning false tells JobScheduler that the work is already done on this thread, so no
        // jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule the job if the system stops it while it
        // is still running.
        return true;
    }
}
