/*
 * Refreshes the prayer-time home-screen widgets when the sunrise (Syuruk) job runs. Unlike the
 * prayer jobs, it posts no notification and sends no broadcast; it only reads the two widget flags
 * from the default shared preferences and redraws each enabled widget variant before finishing.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.oblatra.jadwalsholatindonesia.activities.SplashScreen;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesia;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesiaGreen;

public class JobServiceSyuruk extends JobService {

    private static final String TAG = "SyncService";

    @Override
    public boolean onStartJob(JobParameters params) {

        // The same default preferences file as the prayer jobs, so the widget flags here are the
        // ones those jobs read.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        boolean mWidgetActive = sharedPref.getBoolean("WIDGET_ACTIVE", false);
        boolean mWidgetActiveGreen = sharedPref.getBoolean("WIDGET_ACTIVE_GREEN", false);

        String bahasa = sharedPref.getString("bahasaKey", "2");
        String alertKey = sharedPref.getString("alertKey", "3");

        String title;
        if (bahasa.equals("1") || bahasa.equals("3")) {
            title = "Syuruk";
        } else {
            title = "Syuruk";
        }

        Intent resultIntent = new Intent(this, SplashScreen.class);
        PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

        // Each flag is checked independently, and every instance of an enabled provider receives
        // the views from newViews(this).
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

        // Stops this service instance once the widgets are redrawn.
        stopSelf();
        // False tells JobScheduler the job already completed synchronously, so no jobFinished call
        // is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
