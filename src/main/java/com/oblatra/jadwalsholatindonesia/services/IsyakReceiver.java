/*
 * Receives the Isyak alarm and does nothing itself but pass its context on to
 * Util.scheduleJobIsyak.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * UtamaService's Isyak alarm: runs JobServiceIsyak.
 */
public class IsyakReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Util.scheduleJobIsyak(context);
    }
}
