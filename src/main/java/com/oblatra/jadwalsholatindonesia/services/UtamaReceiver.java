package com.oblatra.jadwalsholatindonesia.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Daily wake-up shortly after midnight that has the new day's prayer alarms set (JobServiceUtama
 * starts UtamaService).
 */
public class UtamaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobUtama(context);
    }

    /**
     * Repeats this receiver every day from 00:01 tomorrow and has today's alarms set now. Setting it
     * again replaces the same alarm.
     */
    public void setAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, UtamaReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
        Util.scheduleJobUtama(context);
    }
}
