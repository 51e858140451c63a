/*
 * Receives the Asar alarm and does nothing itself but pass its context on to Util.scheduleJobAsar.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Asar alarm: runs JobServiceAsar.
 */
public class AsarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobAsar(context);
    }
}
