/*
 * Raises the Maghrib prayer-time notification when its scheduled job runs, redraws the enabled
 * widgets and sends an in-app broadcast. The Maghrib switch and the alert mode from the default
 * shared preferences decide which channel is used and whether the alert has sound. The language
 * setting picks the title and text. The channel or builder sound is chosen by API level, the
 * notification opens SplashScreen when tapped, and everything completes before onStartJob returns
 * false.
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

public class JobServiceMaghrib extends JobService {
    private static final String TAG = "SyncService";
    /**
     * Written in onStartJob on each run before the NotificationCompat.Builder is created with it;
     * notification_name becomes the channel's label in system settings.
     */
    String NOTIFICATION_CHANNEL_ID;
    String notification_name;

    @Override
    public boolean onStartJob(JobParameters params) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // If false, the alert still appears but goes to the "disable" channel, which has no sound.
        boolean azanMaghribUpdates = sharedPref.getBoolean("azanmaghrib", false);

        boolean mWidgetActive = sharedPref.getBoolean("WIDGET_ACTIVE", false);
        boolean mWidgetActiveGreen = sharedPref.getBoolean("WIDGET_ACTIVE_GREEN", false);

        String bahasa = sharedPref.getString("bahasaKey", "2");
        // Mode "1" is silent, "2" the default notification sound and "3" azan; an unset key falls
        // back to "3".
        String alertKey = sharedPref.getString("alertKey", "3");

        String title;
        String content;
        // Example: a stored language of "3" produces the Malay title, while the unset default "2"
        // produces the English one.
        if (bahasa.equals("1") || bahasa.equals("3")) {
            title = "Waktu Solat Maghrib";
            content = "Telah masuk waktu solat Maghrib";
        } else {
            title = "It's time for Maghrib";
            content = "It's now time for Maghrib prayer";
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Separate channel IDs per mode are needed because a channel's sound is fixed once the
        // channel is created; reusing one ID would keep the first sound chosen.
        if (azanMaghribUpdates) {
            if (alertKey.equals("1")) {
                //Settings silent
                NOTIFICATION_CHANNEL_ID = "my_channel_id_silent";
                notification_name = "Notification : Silent";
            } else if (alertKey.equals("2")) {
                //Settings default notification
                NOTIFICATION_CHANNEL_ID = "my_channel_id_default";
                notification_name = "Notification : Default Sound";
            } else if (alertKey.equals("3")) {
                //Settings Azan
                NOTIFICATION_CHANNEL_ID = "my_channel_id_azan_jsi";
                notification_name = "Notification : Azan";
            }
        } else {
            //Settings disable
            NOTIFICATION_CHANNEL_ID = "my_channel_id_disable";
            notification_name = "Notification : Disable";
        }

        // On API 26 and later the sound belongs to the channel, not the notification; calling
        // createNotificationChannel again for an existing ID leaves the existing sound as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, notification_name,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification for Isya prayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            if (azanMaghribUpdates) {
                if (alertKey.equals("1")) {
                    // A null URI gives a silent channel, while the light and vibration settings
                    // above stay on.
                    channel.setSound(null, null);
                } else if (alertKey.equals("2")) {  //Default sound
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                } else {
                    // Every mode other than "1" and "2" lands here and gets the system default
                    // notification sound.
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

        // Below API 26 there is no channel, so sound goes on the builder; a disabled switch or
        // mode "1" leaves it unset and the notification is posted silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (azanMaghribUpdates) {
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
        // API 31 and later require an explicit mutability flag on a PendingIntent; earlier
        // releases use FLAG_UPDATE_CURRENT so the intent stored under request code 0 is refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31 (Android 12) and above
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else { // Before Android 12
            resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The notification is later posted with ID 1, shared with the other prayer jobs, so it
        // replaces any earlier prayer alert still visible.
        notificationBuilder.setContentIntent(resultPendingIntent);

        // Both widget providers are refreshed independently, each only if its preference flag is
        // set, by pushing newViews(this) to all of that provider's instances.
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

        // Broadcast on the action "unique_name" so app components listening for it learn that this
        // job ran; "message" carries the prayer name.
        Intent intentMessage = new Intent("unique_name");
        // Add data
        intentMessage.putExtra("message", "maghrib");
        intentMessage.putExtra("waktu", "ISYAK");
        sendBroadcast(intentMessage);


        // False means the job finished synchronously here and JobScheduler needs no jobFinished
        // call.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True requests a reschedule if the system stops the job while it is still running.
        return true;
    }
}
