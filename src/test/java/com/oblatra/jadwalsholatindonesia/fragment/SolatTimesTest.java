package com.oblatra.jadwalsholatindonesia.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * References come from the NOAA solar calculator equations (Meeus), worked out apart from
 * SolatTimes: sunrise/sunset at 0.833 degrees, solar noon, Fajr/Isha at the method's angles, Asr
 * where the shadow is its noon length plus 1 or 2 times the object.
 */
@RunWith(RobolectricTestRunner.class)
public class SolatTimesTest {

    private static final Calendar KL_DAY = new GregorianCalendar(2024, Calendar.MARCH, 12);
    private static final Calendar LONDON_DAY = new GregorianCalendar(2024, Calendar.JUNE, 21);

    @Test
    public void kualaLumpurMwlShafiiHanafiAndTune() {
        SolatTimes pt = new SolatTimes();
        pt.setTimeFormat(pt.Time24);
        pt.setCalcMethod(pt.MWL);
        pt.setAsrJuristic(pt.Shafii);
        List<String> times = pt.getPrayerTimes(KL_DAY, 3.139, 101.6869, 8);
        assertNear(new String[]{"06:12", "07:20", "13:23", "16:33", "19:26", "19:26", "20:30"}, times);

        pt.setAsrJuristic(pt.Hanafi);
        pt.tune(new int[]{2, 0, 0, 0, 0, 0, -3});
        List<String> hanafi = pt.getPrayerTimes(KL_DAY, 3.139, 101.6869, 8);
        assertNear(new String[]{"17:40"}, hanafi.subList(3, 4));
        assertEquals(minutes(times.get(0)) + 2, minutes(hanafi.get(0)));
        assertEquals(times.get(2), hanafi.get(2));
        assertEquals(minutes(times.get(6)) - 3, minutes(hanafi.get(6)));
    }

    @Test
    public void makkahIshaIsNinetyMinutesAfterMaghrib() {
        SolatTimes pt = new SolatTimes();
        pt.setCalcMethod(pt.Makkah);
        List<String> times = pt.getPrayerTimes(KL_DAY, 3.139, 101.6869, 8);
        assertEquals(minutes(times.get(5)) + 90, minutes(times.get(6)));
    }

    /** In London at midsummer the sun stays above -15 degrees: MWL's Fajr (18) and Isha (17) need an adjustment. */
    @Test
    public void londonSummerHighLatitudes() {
        SolatTimes pt = new SolatTimes();
        pt.setCalcMethod(pt.MWL);
        pt.setAdjustHighLats(pt.None);
        List<String> times = pt.getPrayerTimes(LONDON_DAY, 51.5074, -0.1278, 0);
        assertEquals("-----", times.get(0));
        assertEquals("-----", times.get(6));
        assertNear(new String[]{"03:43", "12:02", "16:25", "20:22"}, times.subList(1, 5));

        // night = sunrise - sunset = 7.36 h; Fajr = sunrise - 18/60 night, Isha = sunset + 17/60 night
        pt.setAdjustHighLats(pt.AngleBased);
        times = pt.getPrayerTimes(LONDON_DAY, 51.5074, -0.1278, 0);
        assertNear(new String[]{"01:31", "22:27"}, List.of(times.get(0), times.get(6)));

        pt.setAdjustHighLats(pt.MidNight);
        times = pt.getPrayerTimes(LONDON_DAY, 51.5074, -0.1278, 0);
        assertNear(new String[]{"00:02", "00:02"}, List.of(times.get(0), times.get(6)));
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    /** Each time within 2 minutes of its reference. */
    private static void assertNear(String[] expected, List<String> actual) {
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            int diff = Math.abs(minutes(expected[i]) - minutes(actual.get(i)));
            if (Math.min(diff, 1440 - diff) > 2) {
                assertEquals("slot " + i, expected[i], actual.get(i));
            }
        }
    }
}
