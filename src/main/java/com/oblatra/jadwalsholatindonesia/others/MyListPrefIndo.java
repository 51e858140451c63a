package com.oblatra.jadwalsholatindonesia.others;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The Indonesian city list of prefs_general ("downloadTypeIndoKota"); the settings screen opens
 * it by itself through show() once a province is picked.
 */
public class MyListPrefIndo extends ListPreference {

    public MyListPrefIndo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the list dialog, as a tap on the item would. */
    public void show() {
        showDialog(null);
    }
}
