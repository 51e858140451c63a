package com.oblatra.jadwalsholatindonesia.fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Astronomical prayer times. The sun's declination and the equation of time come from the
 * low-precision solar coordinates of the Astronomical Almanac; each time is the hour angle at which
 * the sun stands at the method's depression angle (Fajr, Isha, and Maghrib where the method has
 * one), at 0.833 degrees below the horizon (sunrise, sunset), or at the altitude where a shadow is
 * its noon length plus 1 (Shafii) or 2 (Hanafi) times the object (Asr).
 */
public class SolatTimes {

    // Calculation methods
    public final int Jafari = 0;     // Ithna Ashari
    public final int Karachi = 1;    // University of Islamic Sciences, Karachi
    public final int ISNA = 2;       // Islamic Society of North America
    public final int MWL = 3;        // Muslim World League
    public final int Makkah = 4;     // Umm al-Qura, Makkah
    public final int Egypt = 5;      // Egyptian General Authority of Survey
    public final int Tehran = 6;     // Institute of Geophysics, University of Tehran

    // Asr juristic methods: the shadow factor is the value plus 1
    public final int Shafii = 0;
    public final int Hanafi = 1;

    // Adjustments for higher latitudes, where Fajr or Isha may not exist or lie too far in the night
    public final int None = 0;
    public final int MidNight = 1;   // at most half the night
    public final int OneSeventh = 2; // at most a seventh of the night
    public final int AngleBased = 3; // at most angle / 60 of the night

    // Time formats
    public final int Time24 = 0;

    /** Per method: Fajr angle, Maghrib angle (0: at sunset), Isha angle (negative: minutes after Maghrib). */
    private static final double[][] METHODS = {
            {16, 4, 14}, {18, 0, 18}, {15, 0, 15}, {18, 0, 17}, {18.5, 0, -90}, {19.5, 0, 17.5}, {17.7, 4.5, 14}};
    private static final String INVALID = "-----";

    private int calcMethod = MWL;
    private int asrJuristic = Shafii;
    private int adjustHighLats = None;
    private int[] offsets = new int[7];
    private double lat;
    private double jDate;

    public void setCalcMethod(int method) {
        calcMethod = method;
    }

    public void setAsrJuristic(int juristic) {
        asrJuristic = juristic;
    }

    public void setAdjustHighLats(int method) {
        adjustHighLats = method;
    }

    /** Only Time24 exists: the times are always "HH:mm". */
    public void setTimeFormat(int format) {
    }

    /** Minutes added to each time, in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha. */
    public void tune(int[] offsetTimes) {
        offsets = offsetTimes;
    }

    /** The offset of the device's time zone in force now (daylight saving included), in hours. */
    public double getBaseTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    public ArrayList<String> getTimeNames() {
        return new ArrayList<String>(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"));
    }

    /**
     * The seven times of the date's day at the place, "HH:mm" in the time zone tz (hours east of
     * GMT), in the order of getTimeNames(); "-----" where the sun never reaches the angle.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double tz) {
        lat = latitude;
        jDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH))
                - longitude / (15 * 24);
        double[] m = METHODS[calcMethod];
        double[] t = {
                sunAngleTime(m[0], 5, true),
                sunAngleTime(0.833, 6, true),
                midDay(12),
                asrTime(asrJuristic + 1, 13),
                sunAngleTime(0.833, 18, false),
                sunAngleTime(m[1] == 0 ? 0.833 : m[1], 18, false),
                m[2] < 0 ? 0 : sunAngleTime(m[2], 18, false)};
        for (int i = 0; i < 7; i++) {
            t[i] += tz - longitude / 15;
        }
        if (m[2] < 0) {
            t[6] = t[5] - m[2] / 60;
        }
        if (adjustHighLats != None) {
            double night = fixHour(t[1] - t[4]);
            t[0] = adjustHighLatTime(t[0], t[1], m[0], night, true);
            t[6] = adjustHighLatTime(t[6], t[4], m[2] < 0 ? 18 : m[2], night, false);
            if (m[1] != 0) {
                t[5] = adjustHighLatTime(t[5], t[4], m[1], night, false);
            }
        }
        ArrayList<String> times = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            times.add(format(t[i] + offsets[i] / 60.0));
        }
        return times;
    }

    /** Moves a time that is missing or further than the allowed part of the night from its base to that limit. */
    private double adjustHighLatTime(double time, double base, double angle, double night, boolean before) {
        double portion = (adjustHighLats == MidNight ? 0.5 : adjustHighLats == OneSeventh ? 1.0 / 7 : angle / 60) * night;
        double diff = before ? fixHour(base - time) : fixHour(time - base);
        if (Double.isNaN(time) || diff > portion) {
            time = base + (before ? -portion : portion);
        }
        return time;
    }

    /** Declination (degrees) and equation of time (hours) of the sun at Julian date jd. */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(dCos(e) * dSin(l), dCos(l))) / 15;
        double decl = Math.toDegrees(Math.asin(dSin(e) * dSin(l)));
        return new double[]{decl, q / 15 - fixHour(ra)};
    }

    /** Local noon (hours, at the reference meridian of jDate) near the guess t. */
    private double midDay(double t) {
        return fixHour(12 - sunPosition(jDate + t / 24)[1]);
    }

    /** Time at which the sun is angle degrees below the horizon, before (ccw) or after noon. */
    private double sunAngleTime(double angle, double t, boolean ccw) {
        double decl = sunPosition(jDate + t / 24)[0];
        double h = Math.toDegrees(Math.acos((-dSin(angle) - dSin(decl) * dSin(lat)) / (dCos(decl) * dCos(lat)))) / 15;
        return midDay(t) + (ccw ? -h : h);
    }

    /** Asr: the sun's altitude is arccot(factor + tan|lat - decl|). */
    private double asrTime(int factor, double t) {
        double decl = sunPosition(jDate + t / 24)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return sunAngleTime(angle, t, false);
    }

    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** "HH:mm" of a time in hours, rounded to the minute. */
    private static String format(double time) {
        if (Double.isNaN(time)) {
            return INVALID;
        }
        time = fixHour(time + 0.5 / 60);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    private static double dSin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double dCos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double fixAngle(double a) {
        return a - 360 * Math.floor(a / 360);
    }

    private static double fixHour(double a) {
        return a - 24 * Math.floor(a / 24);
    }
}
