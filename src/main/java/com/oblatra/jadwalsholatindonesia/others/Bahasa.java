package com.oblatra.jadwalsholatindonesia.others;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The language the "bahasaKey" preference chooses: "1" Malay, "3" Indonesian, anything else English.
 */
public class Bahasa {

    /** Of three resources of the same text, the one in the chosen language. */
    public static int pilih(Context context, int english, int malay, int indo) {
        String lan = PreferenceManager.getDefaultSharedPreferences(context).getString("bahasaKey", "2");
        return lan.equals("1") ? malay : lan.equals("3") ? indo : english;
    }
}
