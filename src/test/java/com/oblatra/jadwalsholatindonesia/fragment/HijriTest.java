package com.oblatra.jadwalsholatindonesia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairs from the app's calendar (TaqwimActivity). */
@RunWith(RobolectricTestRunner.class)
public class HijriTest {

    @Test
    public void knownDateAndAdjustments() {
        Hijri hijri = new Hijri();
        assertArrayEquals(new String[]{"1", "Syawal", "10", "1445"}, hijri.isToString(2024, 4, 10, 0));
        // the tabular calendar runs a day ahead of the sighting here: one day back
        assertEquals("1 Ramadhan 1445", text(hijri.isToString(2024, 3, 12, -1)));
        // one day on, across the end of the year
        assertEquals("1 Muharram 1446", text(hijri.isToString(2024, 7, 7, 1)));
    }

    private static String text(String[] d) {
        return d[0] + " " + d[1] + " " + d[3];
    }
}
