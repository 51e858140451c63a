/*
 * Receives the Fajr reminder alarm and does nothing itself but pass its context on to
 * Util.scheduleJobSubuhReminder.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Fajr reminder alarm: runs JobFajrReminderService.
 */
public class ReminderFajrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobSubuhReminder(context);
    }
}
