/*
 * Receives the Subuh alarm and does nothing itself but pass its context on to
 * Util.scheduleJobSubuh.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Subuh alarm: runs JobServiceSubuh.
 */
public class SubuhReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobSubuh(context);
    }
}
