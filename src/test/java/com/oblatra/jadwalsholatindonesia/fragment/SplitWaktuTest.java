/*
 * Checks the time-text helpers: waktuDekat drops a leading zero from the hour and keeps 24-hour
 * form, waktu with waktuAMPM gives 12-hour time and its suffix, and input that is not HH:mm falls
 * back to fixed placeholders. HariIniLama names a weekday from a language code and a day offset
 * from today.
 */
package com.oblatra.jadwalsholatindonesia.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplitWaktuTest {

    private final SplitWaktu split = new SplitWaktu();

    @Test
    public void formats() {
        assertEquals("5:07", split.waktuDekat("05:07"));
        assertEquals("19:30", split.waktuDekat("19:30"));
        assertEquals("1:05 PM", split.waktu("13:05") + " " + split.waktuAMPM("13:05"));
        // Hour 00 becomes 12 AM, and hour 12 stays 12 with PM.
        assertEquals("12:30 AM", split.waktu("00:30") + " " + split.waktuAMPM("00:30"));
        assertEquals("12:10 PM", split.waktu("12:10") + " " + split.waktuAMPM("12:10"));
    }

    @Test
    public void missingTime() {
        // null, empty, the "-----" marker and a string too short for HH:mm all give the same
        // placeholders.
        for (String t : new String[]{null, "", "-----", "7"}) {
            assertEquals("0:00", split.waktuDekat(t));
            assertEquals("--:--", split.waktu(t));
            assertEquals("", split.waktuAMPM(t));
        }
    }

    @Test
    public void dayNamesByLanguage() {
        for (int i = 0; i < 7; i++) {
            String english = LocalDate.now().plusDays(i).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            // The second argument is a day offset from today; codes "2" and "9" both give English
            // names, while "1" and "3" give Jumaat and Jumat for Friday.
            assertEquals(english, split.HariIniLama("2", Integer.toString(i)));
            assertEquals(english, split.HariIniLama("9", Integer.toString(i)));
            if (english.equals("Friday")) {
                assertEquals("Jumaat", split.HariIniLama("1", Integer.toString(i)));
                assertEquals("Jumat", split.HariIniLama("3", Integer.toString(i)));
            }
        }
    }
}
