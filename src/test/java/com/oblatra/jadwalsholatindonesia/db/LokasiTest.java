/*
 * Maps codes stored in the default shared preferences to place names through three lookup classes:
 * Malaysian zones, Indonesian cities and London. Each lookup reads its own key, so the preferences
 * are committed before the lookups are built. A code no list holds comes back as the code itself,
 * and an unset Malaysian zone as "NA".
 */
package com.oblatra.jadwalsholatindonesia.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LokasiTest {

    @Test
    public void storedCodesGiveTheirPlaceNames() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        p.edit().putString("downloadTypeZona", "JHR02-A").putString("downloadTypeIndoKota", "IND512")
                .putString("downloadTypeLondon", "LDN01").commit();
        // "JHR02-A" must give "Johor Bahru", "IND512" "Sleman" and "LDN01" "London".
        assertEquals("Johor Bahru", new LokasiKawasanMalaysia(app).lokasi(app));
        assertEquals("Sleman", new LokasiIndoFile(app).lokasi());
        assertEquals("London", new LokasiLondonFile(app).lokasi());

        // a code no list holds, and the unset default, are shown as they are
        p.edit().putString("downloadTypeIndoKota", "IND999").remove("downloadTypeZona").commit();
        assertEquals("IND999", new LokasiIndoFile(app).lokasi());
        // With downloadTypeZona removed, the Malaysian lookup falls back to "NA".
        assertEquals("NA", new LokasiKawasanMalaysia(app).lokasi(app));
    }
}
