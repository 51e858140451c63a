/*
 * Checks the database handler against a Robolectric application: day rows written by one handler
 * are read by a second on the same context, deleteContent clears them for both, and a new database
 * comes with default settings whose updates persist. getTarikh reports "empty" or "notempty" for
 * the stored days.
 */
package com.oblatra.jadwalsholatindonesia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class KodDatabaseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dayRowsRoundTrip() {
        KodDatabaseHandler db = new KodDatabaseHandler(context);
        // dd-MM-yyyy in Locale.US is the day key the getters take.
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        assertEquals("empty", db.getTarikh());
        db.addContentPre("JHR01", day, "24 Syaaban 1445", "05:52", "06:02", "07:11", "07:37",
                "13:17", "16:26", "19:19", "20:29");

        // A second handler on the same context proves the row was stored, not only held by the
        // first object.
        KodDatabaseHandler other = new KodDatabaseHandler(context);
        assertEquals("notempty", other.getTarikh());
        assertEquals("24 Syaaban 1445 05:52 06:02 07:11 07:37 13:17 16:26 19:19 20:29",
                other.getHari(day) + " " + other.getImsak(day) + " " + other.getSubuh(day)
                        + " " + other.getSyuruk(day) + " " + other.getDhuha(day)
                        + " " + other.getZohor(day) + " " + other.getAsar(day)
                        + " " + other.getMaghrib(day) + " " + other.getIsyak(day));
        // A day with no row gives null rather than a default time.
        assertNull(other.getSubuh("06-03-2024"));

        other.deleteContent();
        // Deleting through one handler is seen by the other.
        assertEquals("empty", db.getTarikh());
        assertNull(db.getSubuh(day));
    }

    @Test
    public void newDatabaseSettings() {
        KodDatabaseHandler db = new KodDatabaseHandler(context);
        assertEquals("NOT PREMIUM", db.getAllPremium().get("premiumornot"));
        assertEquals("1", db.getInterstitial());
        // The interstitial date begins with today in dd-MM-yyyy; startsWith allows any text after
        // it.
        assertTrue(db.getInterstitialDate().startsWith(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date())));
        db.updateInterstitial("2");
        db.updateUpdateWaktuSolat("JHR01");
        KodDatabaseHandler other = new KodDatabaseHandler(context);
        assertEquals("2 JHR01 NOT PREMIUM", other.getInterstitial() + " " + other.getUpdateWaktuSolat()
                + " " + other.getAllPremium().get("premiumornot"));
    }
}
