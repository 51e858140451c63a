/*
 * Receives the Zohor alarm and does nothing itself but pass its context on to
 * Util.scheduleJobZohor.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Zohor alarm: runs JobServiceZohor.
 */
public class ZohorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobZohor(context);
    }
}
