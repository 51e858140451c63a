package com.oblatra.jadwalsholatindonesia.db;

import android.content.Context;
import android.preference.PreferenceManager;

import com.oblatra.jadwalsholatindonesia.R;

/**
 * Name of the Malaysia, Singapore or Brunei area stored in "downloadTypeZona" (e.g. "JHR02-A").
 */
public class LokasiKawasanMalaysia {

    public LokasiKawasanMalaysia(Context context) {
    }

    /**
     * The area's label from LokasiArray, found by its code in LokasiValues; a code not there
     * (such as the unset "NA") is given back as it is.
     */
    public String lokasi(Context context) {
        String kod = PreferenceManager.getDefaultSharedPreferences(context).getString("downloadTypeZona", "NA");
        String[] nama = context.getResources().getStringArray(R.array.LokasiArray);
        String[] kodList = context.getResources().getStringArray(R.array.LokasiValues);
        for (int i = 0; i < kodList.length; i++) {
            if (kodList[i].equals(kod)) {
                return nama[i];
            }
        }
        return kod;
    }
}
