package com.oblatra.jadwalsholatindonesia.fragment;

/**
 * Gregorian to Hijri dates by the tabular (arithmetical) Islamic calendar: 30-year cycles of 354 and
 * 355-day years counted from 16 July 622 (Julian day 1948440).
 */
public class Hijri {

    private static final String[] BULAN = {"Muharram", "Safar", "Rabiulawal", "Rabiulakhir", "Jamadilawal",
            "Jamadilakhir", "Rejab", "Syaaban", "Ramadhan", "Syawal", "Zulkaedah", "Zulhijjah"};

    /**
     * The Hijri date of the Gregorian date moved by adjustDays whole days: {day, month name,
     * month number, year}.
     */
    public String[] isToString(int year, int month, int day, int adjustDays) {
        // Julian day number of the Gregorian date
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        int jd = day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045 + adjustDays;

        int l = jd - 1948440 + 10632;
        int n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        int hMonth = (24 * l) / 709;
        int hDay = l - (709 * hMonth) / 24;
        int hYear = 30 * n + j - 30;
        return new String[]{Integer.toString(hDay), BULAN[hMonth - 1], Integer.toString(hMonth), Integer.toString(hYear)};
    }
}
