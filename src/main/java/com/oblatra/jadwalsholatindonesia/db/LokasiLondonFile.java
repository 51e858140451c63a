package com.oblatra.jadwalsholatindonesia.db;

import android.content.Context;
import android.preference.PreferenceManager;

import com.oblatra.jadwalsholatindonesia.R;

/**
 * Name of the London timetable place stored in "downloadTypeLondon" (e.g. "LDN01").
 */
public class LokasiLondonFile {

    private final Context context;

    public LokasiLondonFile(Context context) {
        this.context = context;
    }

    /**
     * The label from LondonArray, found by its code in LondonValues; a code not there (such as
     * the unset "NA") is given back as it is.
     */
    public String lokasi() {
        String kod = PreferenceManager.getDefaultSharedPreferences(context).getString("downloadTypeLondon", "NA");
        String[] nama = context.getResources().getStringArray(R.array.LondonArray);
        String[] kodList = context.getResources().getStringArray(R.array.LondonValues);
        for (int i = 0; i < kodList.length; i++) {
            if (kodList[i].equals(kod)) {
                return nama[i];
            }
        }
        return kod;
    }
}
