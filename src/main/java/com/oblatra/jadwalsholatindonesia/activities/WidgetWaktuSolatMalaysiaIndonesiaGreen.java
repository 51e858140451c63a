/*
 * Builds the green-layout prayer-time home-screen widget and keeps a shared-preference flag
 * recording whether any instance of it is placed. newViews reads the calculation, label-language
 * and Hijri settings from default shared preferences. It then fills labels, today's times from
 * KodDatabaseHandler, a location name from one of three location classes and a
 * Gregorian-plus-Hijri title, and colors the time of the current prayer. onUpdate calls newViews,
 * attaches a tap action that opens SplashScreen and pushes the same views to every widget id,
 * while onEnabled and onDisabled set the flag as the first instance is added and the last is
 * removed. Calculation settings other than 1, 9 or 10 produce a placeholder layout instead.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.db.LokasiIndoFile;
import com.oblatra.jadwalsholatindonesia.db.LokasiKawasanMalaysia;
import com.oblatra.jadwalsholatindonesia.db.LokasiLondonFile;
import com.oblatra.jadwalsholatindonesia.fragment.Hijri;
import com.oblatra.jadwalsholatindonesia.fragment.SplitWaktu;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetWaktuSolatMalaysiaIndonesiaGreen extends AppWidgetProvider {

    /**
     * Static, so it is shared by every caller; each newViews call for a supported setting
     * reassigns it to the current time.
     */
    static Calendar cal;
    /**
     * Location name written by the most recent supported newViews call; being static, it is shared
     * by all widget instances and outlives a single update.
     */
    private static String lastLocation;

    /**
     * Returns a fresh RemoteViews on every call, so any text or color not set here keeps the value
     * from the simple_widget_green layout. Parsing throws if hijriKey is not an integer or if a
     * looked-up time does not split on a colon into a numeric hour and minute.
     */
    public static RemoteViews newViews(Context ctxt) {
        RemoteViews v = new RemoteViews(ctxt.getPackageName(), R.layout.simple_widget_green);
        String reportDate;
        String waktuImsakToday;
        String waktuSubuhToday;
        String waktuSyurukToday;
        String waktuZohorToday;
        String waktuAsarToday;
        String waktuMaghribToday;
        String waktuIsyakToday;
        String waktuSubuhAlarm;
        String waktuZohorAlarm, waktuAsarAlarm, waktuMaghribAlarm, waktuIsyakAlarm;

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctxt);
        // calculationKey picks the data path: 1, 9 and 10 are handled below, anything else gets
        // the unsupported placeholder; the default is 1.
        String method = sharedPrefs.getString("calculationKey", "1");
        // hijriKey is parsed to an int and handed to Hijri.isToString; the default is 0.
        String key_hijri = sharedPrefs.getString("hijriKey", "0");
        // bahasaKey selects one of three label sets below; the default 2 matches neither 1 nor 3,
        // so it gets the final else labels.
        String key_bahasa = sharedPrefs.getString("bahasaKey", "2");
        String key_juristik = sharedPrefs.getString("juricticKey", "1");

        String key_latitude = sharedPrefs.getString("latitudeKey", "1");
        String key_fajr = sharedPrefs.getString("fajrKey", "0");
        String key_sunrise = sharedPrefs.getString("sunriseKey", "0");
        String key_dhuhr = sharedPrefs.getString("dhuhrKey", "0");
        String key_asr = sharedPrefs.getString("asrKey", "0");
        String key_maghrib = sharedPrefs.getString("maghribKey", "0");
        String key_isha = sharedPrefs.getString("ishaaKey", "0");


        // Only these three settings fill real data, and all three share the database handler
        // created next.
        if (method.equals("1") || method.equals("9") || method.equals("10")) {

            KodDatabaseHandler db = new KodDatabaseHandler(ctxt);

            cal = Calendar.getInstance();
            long now = System.currentTimeMillis();

            Date date = cal.getTime();

            Time time = new Time();
            time.set(now);
            // todayDate, for example 05-03-2024, is the key for the displayed times, the start of
            // the title text and the source of the day, month and year split below.
            String todayDate = time.format("%d-%m-%Y");

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            // date1 has the same dd-MM-yyyy shape but is formatted with the default locale; it is
            // the key for the alarm-time lookups that drive the highlighting.
            String date1 = dateFormat.format(Calendar.getInstance().getTime());

            Date currentDate = new Date();

            SimpleDateFormat sdf_a = new SimpleDateFormat("dd-MM-yyyy");
            // reportDate is formatted once more from a new Date; the highlight step only runs when
            // it equals todayDate, otherwise every prayer time gets the neutral color.
            reportDate = sdf_a.format(currentDate);

            // The split relies on the %d-%m-%Y pattern above: index 0 is the day, 1 the month and
            // 2 the year.
            String[] rDate = todayDate.split("-");
            String day = rDate[0];
            String month = rDate[1];
            String year = rDate[2];

            // strip leading zeros before parsing
            int dayNumber = Integer.parseInt(day.replaceFirst("^0+(?!$)", ""));
            int monthNumber = Integer.parseInt(month.replaceFirst("^0+(?!$)", ""));
            int yearNumber = Integer.parseInt(year.replaceFirst("^0+(?!$)", ""));

            String tarikhHijri;

            Hijri hijri = new Hijri();
            // Arguments go year, month, day, then the hijriKey integer; for 05-03-2024 the call
            // receives 2024, 3 and 5.
            String[] tarikhHijriArray = hijri.isToString(yearNumber, monthNumber, dayNumber, Integer.parseInt(key_hijri));
            // Only elements 0, 1 and 3 of the returned array are joined with single spaces;
            // element 2 is left out, so the array needs at least four entries.
            tarikhHijri = tarikhHijriArray[0] + " " + tarikhHijriArray[1] + " " + tarikhHijriArray[3];


            // Each method reads its location name from a different source. The result is kept in
            // the static lastLocation field before it is shown.
            if (method.equals("1")) {
                LokasiKawasanMalaysia lokasiMalaysia;
                lokasiMalaysia = new LokasiKawasanMalaysia(ctxt);

                lastLocation = lokasiMalaysia.lokasi(ctxt);

                v.setTextViewText(R.id.txt_location, lastLocation);
            } else if (method.equals("9")) {
                LokasiIndoFile file;
                file = new LokasiIndoFile(ctxt);

                lastLocation = file.lokasi();

                v.setTextViewText(R.id.txt_location, lastLocation);
            } else if (method.equals("10")) {
                LokasiLondonFile lokasiLondonFile;
                lokasiLondonFile = new LokasiLondonFile(ctxt);

                lastLocation = lokasiLondonFile.lokasi();

                v.setTextViewText(R.id.txt_location, lastLocation);
            }
            // The title reads todayDate, a spaced pipe, then the three joined Hijri parts.
            v.setTextViewText(R.id.titleId, todayDate + " | " + tarikhHijri);

            // Only the name labels are set here; the time values follow further down.
            if (key_bahasa.equals("1")) {
                v.setTextViewText(R.id.namaImsak, "Imsak");
                v.setTextViewText(R.id.namaSubuh, "Subuh");
                v.setTextViewText(R.id.namaSyuruk, "Terbit");
                v.setTextViewText(R.id.namaZohor, "Zohor");
                v.setTextViewText(R.id.namaAsar, "Asar");
                v.setTextViewText(R.id.namaMaghrib, "Maghrib");
                v.setTextViewText(R.id.namaIsyak, "Isyak");
            } else if (key_bahasa.equals("3")) {
                v.setTextViewText(R.id.namaImsak, "Imsak");
                v.setTextViewText(R.id.namaSubuh, "Subuh");
                v.setTextViewText(R.id.namaSyuruk, "Terbit");
                v.setTextViewText(R.id.namaZohor, "Dzohor");
                v.setTextViewText(R.id.namaAsar, "Ashar");
                v.setTextViewText(R.id.namaMaghrib, "Maghrib");
                v.setTextViewText(R.id.namaIsyak, "Isya");
            } else {
                v.setTextViewText(R.id.namaImsak, "Imsak");
                v.setTextViewText(R.id.namaSubuh, "Fajr");
                v.setTextViewText(R.id.namaSyuruk, "Sunrise");
                v.setTextViewText(R.id.namaZohor, "Dhuhr");
                v.setTextViewText(R.id.namaAsar, "Asr");
                v.setTextViewText(R.id.namaMaghrib, "Maghrib");
                v.setTextViewText(R.id.namaIsyak, "Isya");
            }
            // waktuDekat turns each alarm time into a string that the later split on a colon must
            // break into two integers.
            SplitWaktu splitWaktu = new SplitWaktu(ctxt);

            // premiumornot decides whether Maghrib shows its time. The comparisons put the literal
            // first, so a missing entry (null) does not throw and is treated like premium, showing
            // the time.
            Map<String, String> userList = db.getAllPremium();
            String premiumornot = userList.get("premiumornot");

            // All three branches read the same seven getters by todayDate and five more by date1;
            // they differ in the order of the display and alarm steps and in how Imsak is shown.
            if (method.equals("1")) {
                waktuImsakToday = db.getImsak(todayDate);
                waktuSubuhToday = db.getSubuh(todayDate);
                waktuSyurukToday = db.getSyuruk(todayDate);
                waktuZohorToday = db.getZohor(todayDate);
                waktuAsarToday = db.getAsar(todayDate);
                waktuMaghribToday = db.getMaghrib(todayDate);
                waktuIsyakToday = db.getIsyak(todayDate);

                v.setTextViewText(R.id.imsak, waktuImsakToday);
                v.setTextViewText(R.id.subuh, waktuSubuhToday);
                v.setTextViewText(R.id.syuruk, waktuSyurukToday);
                v.setTextViewText(R.id.zohor, waktuZohorToday);
                v.setTextViewText(R.id.asar, waktuAsarToday);
                // A user flagged NOT PREMIUM sees the word view instead of the Maghrib time; the
                // Maghrib alarm value is still read and still used for highlighting.
                if ("NOT PREMIUM".equals(premiumornot)) {
                    v.setTextViewText(R.id.maghrib, "view");
                } else {
                    v.setTextViewText(R.id.maghrib, waktuMaghribToday);
                }
                v.setTextViewText(R.id.isyak, waktuIsyakToday);

                // Alarm copies are looked up by date1 rather than todayDate; they return the same
                // rows only when both formats produce the same text.
                waktuSubuhAlarm = db.getSubuh(date1);
                waktuZohorAlarm = db.getZohor(date1);
                waktuAsarAlarm = db.getAsar(date1);
                waktuMaghribAlarm = db.getMaghrib(date1);
                waktuIsyakAlarm = db.getIsyak(date1);

                // After this step each alarm string must split on a colon into hour and minute, or
                // the parsing further down throws.
                waktuSubuhAlarm = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorAlarm = splitWaktu.waktuDekat(waktuZohorAlarm);
                waktuAsarAlarm = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribAlarm = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakAlarm = splitWaktu.waktuDekat(waktuIsyakAlarm);

            } else if (method.equals("9")) {
                // Same lookups as setting 1, with the alarm conversion done before the display
                // texts are set; the resulting views are the same.
                waktuImsakToday = db.getImsak(todayDate);
                waktuSubuhToday = db.getSubuh(todayDate);
                waktuSyurukToday = db.getSyuruk(todayDate);
                waktuZohorToday = db.getZohor(todayDate);
                waktuAsarToday = db.getAsar(todayDate);
                waktuMaghribToday = db.getMaghrib(todayDate);
                waktuIsyakToday = db.getIsyak(todayDate);

                waktuSubuhAlarm = db.getSubuh(date1);
                waktuZohorAlarm = db.getZohor(date1);
                waktuAsarAlarm = db.getAsar(date1);
                waktuMaghribAlarm = db.getMaghrib(date1);
                waktuIsyakAlarm = db.getIsyak(date1);

                waktuSubuhAlarm = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorAlarm = splitWaktu.waktuDekat(waktuZohorAlarm);
                waktuAsarAlarm = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribAlarm = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakAlarm = splitWaktu.waktuDekat(waktuIsyakAlarm);

                v.setTextViewText(R.id.imsak, waktuImsakToday);
                v.setTextViewText(R.id.subuh, waktuSubuhToday);
                v.setTextViewText(R.id.syuruk, waktuSyurukToday);
                v.setTextViewText(R.id.zohor, waktuZohorToday);
                v.setTextViewText(R.id.asar, waktuAsarToday);
                if ("NOT PREMIUM".equals(premiumornot)) {
                    v.setTextViewText(R.id.maghrib, "view");
                } else {
                    v.setTextViewText(R.id.maghrib, waktuMaghribToday);
                }
                v.setTextViewText(R.id.isyak, waktuIsyakToday);
            } else if (method.equals("10")) {
                waktuImsakToday = db.getImsak(todayDate);
                waktuSubuhToday = db.getSubuh(todayDate);
                waktuSyurukToday = db.getSyuruk(todayDate);
                waktuZohorToday = db.getZohor(todayDate);
                waktuAsarToday = db.getAsar(todayDate);
                waktuMaghribToday = db.getMaghrib(todayDate);
                waktuIsyakToday = db.getIsyak(todayDate);

                // For setting 10, Imsak is shown as --:-- although its value was read above.
                v.setTextViewText(R.id.imsak, "--:--");
                v.setTextViewText(R.id.subuh, waktuSubuhToday);
                v.setTextViewText(R.id.syuruk, waktuSyurukToday);
                v.setTextViewText(R.id.zohor, waktuZohorToday);
                v.setTextViewText(R.id.asar, waktuAsarToday);
                if ("NOT PREMIUM".equals(premiumornot)) {
                    v.setTextViewText(R.id.maghrib, "view");
                } else {
                    v.setTextViewText(R.id.maghrib, waktuMaghribToday);
                }
                v.setTextViewText(R.id.isyak, waktuIsyakToday);
                waktuSubuhAlarm = db.getSubuh(date1);
                waktuZohorAlarm = db.getZohor(date1);
                waktuAsarAlarm = db.getAsar(date1);
                waktuMaghribAlarm = db.getMaghrib(date1);
                waktuIsyakAlarm = db.getIsyak(date1);

                waktuSubuhAlarm = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorAlarm = splitWaktu.waktuDekat(waktuZohorAlarm);
                waktuAsarAlarm = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribAlarm = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakAlarm = splitWaktu.waktuDekat(waktuIsyakAlarm);
            } else {
                waktuSyurukToday = null;
                waktuIsyakAlarm = null;
                waktuSubuhAlarm = null;
                waktuAsarAlarm = null;
                waktuZohorAlarm = null;
                waktuMaghribAlarm = null;
            }
            // Syuruk takes today's display value through waktuDekat, while the other five use the
            // alarm values; it closes the Subuh window and opens the gap before Zohor.
            String[] syuruk = splitWaktu.waktuDekat(waktuSyurukToday).split(":");
            int syurukHours = Integer.parseInt(syuruk[0]);
            int syurukMinutes = Integer.parseInt(syuruk[1]);

            // Each time splits on a colon into hour and minute; for example 04:50 gives hour 4 and
            // minute 50 after parseInt.
            String[] subuh = waktuSubuhAlarm.split(":");
            int subuhHours = Integer.parseInt(subuh[0]);
            int subuhMinutes = Integer.parseInt(subuh[1]);

            String[] zohor = waktuZohorAlarm.split(":");
            int zohorHours = Integer.parseInt(zohor[0]);
            int zohorMinutes = Integer.parseInt(zohor[1]);

            String[] asar = waktuAsarAlarm.split(":");
            int asarHours = Integer.parseInt(asar[0]);
            int asarMinutes = Integer.parseInt(asar[1]);

            String[] maghrib = waktuMaghribAlarm.split(":");
            int maghribHours = Integer.parseInt(maghrib[0]);
            int maghribMinutes = Integer.parseInt(maghrib[1]);

            String[] isyak = waktuIsyakAlarm.split(":");
            int isyakHours = Integer.parseInt(isyak[0]);
            int isyakMinutes = Integer.parseInt(isyak[1]);

            // Each calendar keeps today's date from getInstance and only replaces hour, minute and
            // second, so all six points fall on the current day; a time after midnight is not
            // moved to the next day.
            Calendar calSyuruk = Calendar.getInstance();
            calSyuruk.set(Calendar.HOUR_OF_DAY, syurukHours);
            calSyuruk.set(Calendar.MINUTE, syurukMinutes);
            calSyuruk.set(Calendar.SECOND, 0);

            Calendar calSubuh = Calendar.getInstance();
            calSubuh.set(Calendar.HOUR_OF_DAY, subuhHours);
            calSubuh.set(Calendar.MINUTE, subuhMinutes);
            calSubuh.set(Calendar.SECOND, 0);

            Calendar calZohor = Calendar.getInstance();
            calZohor.set(Calendar.HOUR_OF_DAY, zohorHours);
            calZohor.set(Calendar.MINUTE, zohorMinutes);
            calZohor.set(Calendar.SECOND, 0);

            Calendar calAsar = Calendar.getInstance();
            calAsar.set(Calendar.HOUR_OF_DAY, asarHours);
            calAsar.set(Calendar.MINUTE, asarMinutes);
            calAsar.set(Calendar.SECOND, 0);

            Calendar calMaghrib = Calendar.getInstance();
            calMaghrib.set(Calendar.HOUR_OF_DAY, maghribHours);
            calMaghrib.set(Calendar.MINUTE, maghribMinutes);
            calMaghrib.set(Calendar.SECOND, 0);

            Calendar calIsyak = Calendar.getInstance();
            calIsyak.set(Calendar.HOUR_OF_DAY, isyakHours);
            calIsyak.set(Calendar.MINUTE, isyakMinutes);
            calIsyak.set(Calendar.SECOND, 0);

            // highlight the current prayer time
            if (method.equals("1") || method.equals("9")) {
                // Only settings 1 and 9 reach this check, and setting 10 takes the neutral branch
                // at the end. The two separately formatted dates must agree before the clock is
                // compared with today's times.
                if (todayDate.equals(reportDate)) {

                    // The windows are open intervals checked one after another, and each match
                    // recolors all five times: color_community marks the current prayer and
                    // color_kamal the rest. With Zohor 13:05 and Asar 16:25, at 13:30 only the
                    // Zohor window matches, so Zohor alone turns color_community.
                    if ((System.currentTimeMillis() > calSubuh.getTimeInMillis())
                            && (System.currentTimeMillis() < calSyuruk.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_community));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    }
                    // Between sunrise and Zohor no prayer counts as current, so all five times get
                    // color_kamal.
                    if ((System.currentTimeMillis() > calSyuruk.getTimeInMillis())
                            && (System.currentTimeMillis() < calZohor.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    }
                    if ((System.currentTimeMillis() > calZohor.getTimeInMillis())
                            && (System.currentTimeMillis() < calAsar.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_community));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    }
                    if ((System.currentTimeMillis() > calAsar.getTimeInMillis())
                            && (System.currentTimeMillis() < calMaghrib.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_community));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    }
                    if ((System.currentTimeMillis() > calMaghrib.getTimeInMillis())
                            && (System.currentTimeMillis() < calIsyak.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_community));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    }

                    // After Isyak, through to midnight, Isyak stays highlighted. Before Subuh no
                    // window matches, so colors stay at the layout defaults. A clock exactly equal
                    // to a boundary also matches nothing, because every comparison is strict.
                    if ((System.currentTimeMillis() > calIsyak.getTimeInMillis())) {
                        v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                        v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_community));
                    }
                } else {
                    // The date strings disagree, so every prayer time is shown in the neutral
                    // color.
                    v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                    v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
                }
            } else {

                // Setting 10 path: no highlight, all five times are neutral.
                v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamal));
                v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamal));
                v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamal));
                v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamal));
                v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamal));
            }

        } else {
            // Placeholder for any setting other than 1, 9 or 10: this message, the default label
            // set, 0:00 for every time and color_kamala on the five prayer times. No branch sets
            // the Imsak or Syuruk color.
            v.setTextViewText(R.id.txt_location, "Sorry, We didn't support your location");

            v.setTextViewText(R.id.namaImsak, "Imsak");
            v.setTextViewText(R.id.namaSubuh, "Fajr");
            v.setTextViewText(R.id.namaSyuruk, "Sunrise");
            v.setTextViewText(R.id.namaZohor, "Dhuhr");
            v.setTextViewText(R.id.namaAsar, "Asr");
            v.setTextViewText(R.id.namaMaghrib, "Maghrib");
            v.setTextViewText(R.id.namaIsyak, "Isya");


            v.setTextViewText(R.id.imsak, "0:00");
            v.setTextViewText(R.id.subuh, "0:00");
            v.setTextViewText(R.id.syuruk, "0:00");
            v.setTextViewText(R.id.zohor, "0:00");
            v.setTextViewText(R.id.asar, "0:00");
            v.setTextViewText(R.id.maghrib, "0:00");
            v.setTextViewText(R.id.isyak, "0:00");

            v.setTextColor(R.id.subuh, ContextCompat.getColor(ctxt, R.color.color_kamala));
            v.setTextColor(R.id.zohor, ContextCompat.getColor(ctxt, R.color.color_kamala));
            v.setTextColor(R.id.asar, ContextCompat.getColor(ctxt, R.color.color_kamala));
            v.setTextColor(R.id.maghrib, ContextCompat.getColor(ctxt, R.color.color_kamala));
            v.setTextColor(R.id.isyak, ContextCompat.getColor(ctxt, R.color.color_kamala));
        }
        return v;
    }


    /**
     * Stores whether the widget is in use as WIDGET_ACTIVE_GREEN in default shared preferences;
     * commit writes synchronously, and its boolean result is ignored.
     */
    private void setWidgetActive(Context context, boolean active) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("WIDGET_ACTIVE_GREEN", active);
        editor.commit();
    }

    /**
     * Runs when the last instance of this widget is removed. The flag is cleared before the
     * superclass call, and stopService is sent with an Intent naming this provider class.
     */
    @Override
    public void onDisabled(Context context) {
        Context appContext = context.getApplicationContext();
        setWidgetActive(appContext, false);
        context.stopService(new Intent(appContext, WidgetWaktuSolatMalaysiaIndonesiaGreen.class));
        super.onDisabled(context);
    }

    /**
     * Runs when the first instance is added. The superclass call comes first, then the flag is set
     * and startService is sent with an Intent naming this class.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        setWidgetActive(context, true);
        context.startService(new Intent(context, WidgetWaktuSolatMalaysiaIndonesiaGreen.class));
    }

    /**
     * Builds a single RemoteViews for all given ids, so every instance shows identical content.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager mgr,
                         int[] appWidgetIds) {
        RemoteViews remoteViews = newViews(context);
        // From Android 12 (API level S) a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is passed; older versions pass 0. With request code 0 and an equal
        // Intent, all instances resolve to the same PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setOnClickPendingIntent(R.id.mainWidget,
                    PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE));
        } else {
            remoteViews.setOnClickPendingIntent(R.id.mainWidget,
                    PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class), 0));
        }
        // The tap action is attached before this call, so it is part of the views pushed to every
        // id.
        mgr.updateAppWidget(appWidgetIds, remoteViews);
        super.onUpdate(context, mgr, appWidgetIds);
    }


}
