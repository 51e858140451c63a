/*
 * Receives the Dhuhr reminder alarm and does nothing itself but pass its context on to
 * Util.scheduleJobDhuhrReminder.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Dhuhr reminder alarm: runs JobDhuhrReminderService.
 */
public class ReminderDhuhrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobDhuhrReminder(context);
    }
}
