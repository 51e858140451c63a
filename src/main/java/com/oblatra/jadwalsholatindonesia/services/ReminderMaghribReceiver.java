/*
 * Receives the Maghrib reminder alarm and does nothing itself but pass its context on to
 * Util.scheduleJobMaghribReminder.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Maghrib reminder alarm: runs JobMaghribReminderService.
 */
public class ReminderMaghribReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobMaghribReminder(context);
    }
}
