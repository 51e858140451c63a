/*
 * Posts the prayer-time notification, redraws any home-screen widgets the preferences mark active,
 * and broadcasts which prayer has come and which is next. notifyPrayer does all the work from a
 * JobService argument, so other prayer jobs can call it with their own keys and texts; onStartJob
 * only supplies Zohor's. The language, the azan toggle and the alert style are read fresh from the
 * default shared preferences on every run.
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

/**
 * Scheduled job for the Zohor time: the prayer notification, the widget refresh and the
 * "unique_name" broadcast, as JobServiceSubuh/Maghrib/Isyak do for theirs.
 */
public class JobServiceZohor extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // "zohor" goes out as the broadcast's message, and "ASAR", the prayer after Zohor, as its
        // waktu extra.
        notifyPrayer(this, "azanzohor", "Zohor", "Dhuhr", "zohor", "ASAR");
        // False because all the work above ran synchronously, so the job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the scheduler to reschedule the job if the system stops it early.
        return true;
    }

    /**
     * Posts the notification for prayer malay/english on the channel the azan toggle azanKey and
     * alertKey pick, redraws the active widgets and broadcasts message with waktu, the next prayer.
     */
    static void notifyPrayer(JobService job, String azanKey, String malay, String english, String message, String waktu) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(job.getApplicationContext());
        // Defaults for keys never stored: azan off, language "2" (English text) and alert "3" (the
        // azan channel).
        boolean azanUpdates = sharedPref.getBoolean(azanKey, false);
        String bahasa = sharedPref.getString("bahasaKey", "2");
        String alertKey = sharedPref.getString("alertKey", "3");

        String title;
        String content;
        // "1" and "3" both take the Malay wording; any other value, including the default "2",
        // takes the English one.
        if (bahasa.equals("1") || bahasa.equals("3")) {
            title = "Waktu Solat " + malay;
            content = "Telah masuk waktu solat " + malay;
        } else {
            title = "It's time for " + english;
            content = "It's now time for " + english + " prayer";
        }

        String channelId;
        String channelName;
        // Sound plays only with the azan toggle on and alert not "1". For example, a toggle on
        // with alertKey "2" gives sound on the default-sound channel, and a toggle off gives
        // silence whatever alertKey holds.
        boolean sound = azanUpdates && !alertKey.equals("1");
        if (!azanUpdates) {
            channelId = "my_channel_id_disable";
            channelName = "Notification : Disable";
        } else if (alertKey.equals("1")) {
            channelId = "my_channel_id_silent";
            channelName = "Notification : Silent";
        } else if (alertKey.equals("2")) {
            channelId = "my_channel_id_default";
            channelName = "Notification : Default Sound";
        } else {
            channelId = "my_channel_id_azan_jsi";
            channelName = "Notification : Azan";
        }

        NotificationManager notificationManager = (NotificationManager) job.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(job, channelId)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_jsi_wsm)
                .setContentTitle(title)
                .setContentText(content);
        // On Android 8 and later the channel carries the sound, lights and vibration. Creating a
        // channel whose id already exists changes only its name and description, so these settings
        // hold from the channel's first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification for " + english + " prayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setSound(sound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null, null);
            notificationManager.createNotificationChannel(channel);
        } else if (sound) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        Intent resultIntent = new Intent(job, SplashScreen.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require a mutability flag on every PendingIntent, hence
        // FLAG_IMMUTABLE there.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(job, 0, resultIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(job);
        // Each widget class is redrawn only when its own active flag is stored true.
        if (sharedPref.getBoolean("WIDGET_ACTIVE", false)) {
            appWidgetManager.updateAppWidget(new ComponentName(job, WidgetWaktuSolatMalaysiaIndonesia.class),
                    WidgetWaktuSolatMalaysiaIndonesia.newViews(job));
        }
        if (sharedPref.getBoolean("WIDGET_ACTIVE_GREEN", false)) {
            appWidgetManager.updateAppWidget(new ComponentName(job, WidgetWaktuSolatMalaysiaIndonesiaGreen.class),
                    WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(job));
        }

        // Id 1 makes each prayer notification replace the previous one, while reminders post under
        // id 2 and so do not clash.
        notificationManager.notify(1, notificationBuilder.build());

        // An implicit broadcast that any receiver registered for "unique_name" can pick up,
        // carrying this prayer and the next.
        Intent intentMessage = new Intent("unique_name");
        intentMessage.putExtra("message", message);
        intentMessage.putExtra("waktu", waktu);
        job.sendBroadcast(intentMessage);
    }
}
