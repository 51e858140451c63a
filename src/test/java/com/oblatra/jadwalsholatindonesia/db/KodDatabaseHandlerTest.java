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
        assertEquals("empty", db.getTarikh());
        db.addContentPre("JHR01", "05-03-2024", "24 Syaaban 1445", "05:52", "06:02", "07:11", "07:37",
                "13:17", "16:26", "19:19", "20:29");

        KodDatabaseHandler other = new KodDatabaseHandler(context);
        assertEquals("notempty", other.getTarikh());
        assertEquals("24 Syaaban 1445 05:52 06:02 07:11 07:37 13:17 16:26 19:19 20:29",
                other.getHari("05-03-2024") + " " + other.getImsak("05-03-2024") + " " + other.getSubuh("05-03-2024")
                        + " " + other.getSyuruk("05-03-2024") + " " + other.getDhuha("05-03-2024")
                        + " " + other.getZohor("05-03-2024") + " " + other.getAsar("05-03-2024")
                        + " " + other.getMaghrib("05-03-2024") + " " + other.getIsyak("05-03-2024"));
        assertNull(other.getSubuh("06-03-2024"));

        other.deleteContent();
        assertEquals("empty", db.getTarikh());
        assertNull(db.getSubuh("05-03-2024"));
    }

    @Test
    public void newDatabaseSettings() {
        KodDatabaseHandler db = new KodDatabaseHandler(context);
        assertEquals("NOT PREMIUM", db.getAllPremium().get("premiumornot"));
        assertEquals("1", db.getInterstitial());
        assertTrue(db.getInterstitialDate().startsWith(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date())));
        db.updateInterstitial("2");
        db.updateUpdateWaktuSolat("JHR01");
        KodDatabaseHandler other = new KodDatabaseHandler(context);
        assertEquals("2 JHR01 NOT PREMIUM", other.getInterstitial() + " " + other.getUpdateWaktuSolat()
                + " " + other.getAllPremium().get("premiumornot"));
    }
}
