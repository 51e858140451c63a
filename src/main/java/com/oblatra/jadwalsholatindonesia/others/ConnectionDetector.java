/*
 * Answers from ConnectivityManager's active network at each call, so the result reflects the
 * moment it is asked.
 */
package com.oblatra.jadwalsholatindonesia.others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection up.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the call gives null, which counts here as not connected.
        return info != null && info.isConnected();
    }
}
