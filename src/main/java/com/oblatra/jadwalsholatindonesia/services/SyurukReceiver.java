/*
 * Receives the Syuruk alarm and does nothing itself but pass its context on to
 * Util.scheduleJobSyuruk.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Syuruk alarm: runs JobServiceSyuruk.
 */
public class SyurukReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobSyuruk(context);
    }
}
