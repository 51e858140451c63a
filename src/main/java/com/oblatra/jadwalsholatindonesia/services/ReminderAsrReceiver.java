/*
 * Receives the Asr reminder alarm and does nothing itself but pass its context on to
 * Util.scheduleJobAsrReminder.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Asr reminder alarm: runs JobAsrReminderService.
 */
public class ReminderAsrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobAsrReminder(context);
    }
}
