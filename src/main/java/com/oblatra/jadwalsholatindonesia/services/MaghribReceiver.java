/*
 * Receives the Maghrib alarm and does nothing itself but pass its context on to
 * Util.scheduleJobMaghrib.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Maghrib alarm: runs JobServiceMaghrib.
 */
public class MaghribReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobMaghrib(context);
    }
}
