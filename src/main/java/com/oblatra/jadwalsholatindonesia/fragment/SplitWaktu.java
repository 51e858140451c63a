package com.oblatra.jadwalsholatindonesia.fragment;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Turns the stored 24-hour "HH:mm" times into the forms the screens and alarms use, and names the
 * day of the week.
 */
public class SplitWaktu {

    private static final String[] MELAYU = {"Ahad", "Isnin", "Selasa", "Rabu", "Khamis", "Jumaat", "Sabtu"};
    private static final String[] ENGLISH = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] INDONESIA = {"Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu"};

    public SplitWaktu() {
    }

    /** The context is not needed; the constructor serves the callers that hand one. */
    public SplitWaktu(Context context) {
    }

    /** "H:mm" in 24 hours for the alarms, e.g. "05:07" gives "5:07"; a missing or unreadable time gives "0:00". */
    public String waktuDekat(String waktu) {
        int[] hm = parse(waktu);
        return hm == null ? "0:00" : String.format(Locale.US, "%d:%02d", hm[0], hm[1]);
    }

    /** "h:mm" in 12 hours, e.g. "13:05" gives "1:05"; a missing or unreadable time gives "--:--". */
    public String waktu(String waktu) {
        int[] hm = parse(waktu);
        return hm == null ? "--:--" : String.format(Locale.US, "%d:%02d", (hm[0] + 11) % 12 + 1, hm[1]);
    }

    /** "AM" before noon, "PM" from noon; empty for a missing or unreadable time. */
    public String waktuAMPM(String waktu) {
        int[] hm = parse(waktu);
        return hm == null ? "" : hm[0] < 12 ? "AM" : "PM";
    }

    /**
     * The weekday name of today plus offsetDays days: bahasaKey "1" Malay, "3" Indonesian, any other
     * English.
     */
    public String HariIniLama(String bahasaKey, String offsetDays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, Integer.parseInt(offsetDays));
        String[] names = bahasaKey.equals("1") ? MELAYU : bahasaKey.equals("3") ? INDONESIA : ENGLISH;
        return names[cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /** Hours and minutes of "HH:mm", or null when the text is missing or not such a time. */
    private static int[] parse(String waktu) {
        if (waktu == null) {
            return null;
        }
        String[] parts = waktu.trim().split(":");
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            return hours >= 0 && hours < 24 && minutes >= 0 && minutes < 60 ? new int[]{hours, minutes} : null;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
