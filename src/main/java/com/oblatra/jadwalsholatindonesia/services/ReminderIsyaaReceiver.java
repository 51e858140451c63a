/*
 * Receives the Isya reminder alarm and does nothing itself but pass its context on to
 * Util.scheduleJobIsyakReminder.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Isya reminder alarm: runs JobIsyaaReminderService.
 */
public class ReminderIsyaaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobIsyakReminder(context);
    }
}
