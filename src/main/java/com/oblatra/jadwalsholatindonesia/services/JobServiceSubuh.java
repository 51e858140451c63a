/*
 * Shows the Subuh (Fajr) prayer notification when its job fires, refreshes the active widgets and
 * broadcasts the event within the app. It reads the Subuh switch, the language and the alert mode
 * from the default shared preferences, turns them into a channel choice and title text, and
 * applies sound either to the channel or to the builder depending on the API level. Tapping the
 * notification opens SplashScreen. The job does all its work inside onStartJob and reports
 * completion by returning false.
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

public class JobServiceSubuh extends JobService {

    private static final String TAG = "SyncService";
    /**
     * Recomputed at the start of every run from the current preferences, then passed to the
     * notification builder; notification_name is the label shown for that channel in system
     * settings.
     */
    String NOTIFICATION_CHANNEL_ID;
    String notification_name;

    @Override
    public boolean onStartJob(JobParameters params) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When this switch is off, the notification is still shown, routed to the soundless
        // "disable" channel.
        boolean azanSubuhUpdates = sharedPref.getBoolean("azansubuh", false);

        boolean mWidgetActive = sharedPref.getBoolean("WIDGET_ACTIVE", false);
        boolean mWidgetActiveGreen = sharedPref.getBoolean("WIDGET_ACTIVE_GREEN", false);

        String bahasa = sharedPref.getString("bahasaKey", "2");
        // Stored modes are "1" silent, "2" default notification sound and "3" azan, with "3" used
        // when nothing has been saved.
        String alertKey = sharedPref.getString("alertKey", "3");

        String title;
        String content;
        if (bahasa.equals("1") || bahasa.equals("3")) {
            //Malay
            title = "Waktu Solat Subuh";
            content = "Telah masuk waktu solat Subuh";
        } else {
            //English
            title = "It's time for Fajr";
            content = "It's now time for Fajr prayer";
        }

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Mode "3" maps to a Subuh-specific channel ID, separate from the azan channel the Isya
        // and Maghrib jobs use, so Fajr alerts appear as their own entry in system notification
        // settings.
        if (azanSubuhUpdates) {
            if (alertKey.equals("1")) {
                //Settings silent
                NOTIFICATION_CHANNEL_ID = "my_channel_id_silent";
                notification_name = "Notification : Silent";
            } else if (alertKey.equals("2")) {
                //Settings default notification
                NOTIFICATION_CHANNEL_ID = "my_channel_id_default";
                notification_name = "Notification : Default Sound";
            } else if (alertKey.equals("3")) {
                //Settings Azan Subuh
                NOTIFICATION_CHANNEL_ID = "my_channel_id_azan_subuh";
                notification_name = "Notification : Azan Subuh";
            }
        } else {
            //Settings disable
            NOTIFICATION_CHANNEL_ID = "my_channel_id_disable";
            notification_name = "Notification : Disable";
        }

        // Channel sound can't be changed after creation, which is why each mode has its own ID;
        // creating a channel that already exists keeps the sound it was first given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, notification_name,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification for Fajr prayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            if (azanSubuhUpdates) {
                if (alertKey.equals("1")) {
                    // A null sound makes this channel silent, while the lights and vibration
                    // enabled above still apply.
                    channel.setSound(null, null);
                } else if (alertKey.equals("2")) {  //Default sound
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                } else {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                }

            } else {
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

        // Pre-API 26 devices have no channels, so sound is set per notification; with mode "1" or
        // the switch off, none is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (azanSubuhUpdates) {
                if (alertKey.equals("1")) {
                    //Silent
                } else if (alertKey.equals("2")) {
                    //Default sound
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                } else {
                    notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }
            }
        }

        Intent resultIntent = new Intent(this, SplashScreen.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent;
        // API 31 and later reject a PendingIntent without a mutability flag, so FLAG_IMMUTABLE is
        // used there; older versions use FLAG_UPDATE_CURRENT so the request-code-0 intent is
        // updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31 (Android 12) and above
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else { // Before Android 12
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // ID 1 in the notify call below is shared with the other prayer jobs, so this alert
        // replaces any earlier one still visible.
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Each widget variant is refreshed only when its own preference flag is true, by replacing
        // all of its instances' views with newViews(this).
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

        // Broadcast on action "unique_name" for in-app listeners; the "message" extra identifies
        // this prayer.
        Intent intentMessage = new Intent("unique_name");
        // Add data
        intentMessage.putExtra("message", "subuh");
        intentMessage.putExtra("waktu", "ZOHOR");
        sendBroadcast(intentMessage);

        // Returning false tells JobScheduler the work is finished on this thread and no
        // jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks JobScheduler to reschedule the job if the system stops it while it is still
        // running.
        return true;
    }
}
