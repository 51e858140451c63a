/*
 * Builds and pushes a home-screen widget that shows today's date, a second calendar date from
 * Hijri, the chosen location and seven daily times, and highlights the current one. newViews reads
 * the default shared preferences, picks a location source and a label language, and looks up each
 * time in KodDatabaseHandler by a day-month-year date key. It then colors the entries by comparing
 * the clock with times normalized through SplitWaktu. onUpdate calls newViews once, attaches a
 * click that opens SplashScreen and applies the result to every widget id it receives. onEnabled
 * and onDisabled record whether any widget exists under the WIDGET_ACTIVE preference.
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

public class WidgetWaktuSolatMalaysiaIndonesia extends AppWidgetProvider {

    /**
     * Set to the current time on each supported newViews call; being static, one instance is
     * shared by every caller in the process.
     */
    static Calendar cal;

    /**
     * Location text from the most recent supported newViews call, the same text placed in
     * txt_location; static, so it outlives a single widget update.
     */
    private static String lastLocation;

    /**
     * Returns a newly built RemoteViews for simple_widget on every call, so the caller can still
     * add click handlers before applying it. Only calculationKey values "1", "9" and "10" get real
     * data; every other value goes to the final else.
     */
    public static RemoteViews newViews(Context context){
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.simple_widget);
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // Preferences are stored as strings, so the defaults are strings too: with nothing saved
        // the widget uses calculation "1", hijriKey "0" (later parsed to an int for Hijri) and
        // bahasaKey "2", which selects the English labels.
        String calculationValue = shared.getString("calculationKey", "1");
        String hijriValue = shared.getString("hijriKey", "0");
        String bahasaValue = shared.getString("bahasaKey", "2");
        String juriticValue = shared.getString("juricticKey", "1");
        String latitudeValue = shared.getString("latitudeKey", "1");
        String fajrValue = shared.getString("fajrKey", "0");
        String sunriseValue = shared.getString("sunriseKey", "0");
        String dhuhrValue = shared.getString("dhuhrKey", "0");
        String asrValue = shared.getString("asrKey", "0");
        String maghribValue = shared.getString("maghribKey", "0");
        String ishaaValue = shared.getString("ishaaKey", "0");

        // Each of these three values has its own location source but runs the same database
        // lookups; only "1" and "9" get the time-based highlight further down.
        if (calculationValue.equals("1") || calculationValue.equals("9")  || calculationValue.equals("10")) {
            KodDatabaseHandler kodDb = new KodDatabaseHandler(context);
            cal = Calendar.getInstance();
            long t = System.currentTimeMillis();
            Date now = cal.getTime();
            Time timeNow = new Time();
            timeNow.set(t);
            // Time.format with %d-%m-%Y gives zero-padded fields, so 5 March 2024 becomes
            // "05-03-2024"; this string is both the displayed date and the key for the displayed
            // times.
            String reportDate = timeNow.format("%d-%m-%Y");
            // Uses the same dd-MM-yyyy pattern through SimpleDateFormat; this string keys the
            // lookups whose results drive the highlight.
            String reportDateAlarm = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            Date today = new Date();
            // Compared with reportDate before highlighting; when the two strings differ, all five
            // entries are drawn in color_kamala.
            String sdf_a = new SimpleDateFormat("dd-MM-yyyy").format(today);
            String[] date = reportDate.split("-");
            // Index 0 is the day, 1 the month and 2 the year, following the %d-%m-%Y order used to
            // build reportDate.
            String day = date[0];
            String month = date[1];
            String year = date[2];
            // The regex strips leading zeros but keeps one digit when the field is all zeros, so
            // "05" becomes "5" while "0" and "00" both end as "0".
            day = day.replaceFirst("^0+(?!$)", "");
            month = month.replaceFirst("^0+(?!$)", "");
            year = year.replaceFirst("^0+(?!$)", "");

            int dayNumber = Integer.parseInt(day);
            int monthNumber = Integer.parseInt(month);
            int yearNumber = Integer.parseInt(year);

            Hijri hijri = new Hijri();
            // Passes the Gregorian year, month and day plus the parsed hijriKey; parseInt throws
            // if that preference is not numeric. Elements 0, 1 and 3 of the returned array, joined
            // by spaces, form tarikhHijrah.
            String[] tarikhHijriArray = hijri.isToString(yearNumber, monthNumber, dayNumber, Integer.parseInt(hijriValue));
            String hari = tarikhHijriArray[0];
            String bulan = tarikhHijriArray[1];
            String tahun = tarikhHijriArray[3];
            String tarikhHijrah = hari + " " + bulan + " " + tahun;
            // Whichever data branch runs assigns these five, and they are split into hours and
            // minutes for highlighting.
            String waktuSubuhDekat = null;
            String waktuZohorDekat = null;
            String waktuAsarDekat = null;
            String waktuMaghribDekat = null;
            String waktuIsyakDekat = null;
            // Each location class supplies the text for txt_location; only the Malaysia source
            // receives the context again in its lokasi call.
            if (calculationValue.equals("1")) {
                LokasiKawasanMalaysia kawasanMalaysia = new LokasiKawasanMalaysia(context);
                lastLocation = kawasanMalaysia.lokasi(context);

                view.setTextViewText(R.id.txt_location, lastLocation);
            } else if(calculationValue.equals("9")) {
                LokasiIndoFile lokasiIndoFile = new LokasiIndoFile(context);
                lastLocation = lokasiIndoFile.lokasi();

                view.setTextViewText(R.id.txt_location, lastLocation);
            } else if(calculationValue.equals("10")) {
                LokasiLondonFile lokasiLondonFile = new LokasiLondonFile(context);
                lastLocation = lokasiLondonFile.lokasi();

                view.setTextViewText(R.id.txt_location, lastLocation);
            } else {
                view.setTextViewText(R.id.txt_location, "Sorry, We didn't support your location");
            }
            view.setTextViewText(R.id.titleId, reportDate+" | "+tarikhHijrah);
            // bahasaKey "1" and "3" give two local spellings, and every other value, including the
            // default "2", gives English labels; Imsak and Maghrib read the same in all three
            // sets.
            if (bahasaValue.equals("1")) {
                view.setTextViewText(R.id.namaImsak,"Imsak");
                view.setTextViewText(R.id.namaSubuh,"Subuh");
                view.setTextViewText(R.id.namaSyuruk, "Terbit");
                view.setTextViewText(R.id.namaZohor,"Zohor");
                view.setTextViewText(R.id.namaAsar,"Asar");
                view.setTextViewText(R.id.namaMaghrib,"Maghrib");
                view.setTextViewText(R.id.namaIsyak,"Isyak");
            } else if (bahasaValue.equals("3")) {
                view.setTextViewText(R.id.namaImsak,"Imsak");
                view.setTextViewText(R.id.namaSubuh,"Subuh");
                view.setTextViewText(R.id.namaSyuruk, "Terbit");
                view.setTextViewText(R.id.namaZohor,"Dzohor");
                view.setTextViewText(R.id.namaAsar,"Ashar");
                view.setTextViewText(R.id.namaMaghrib,"Maghrib");
                view.setTextViewText(R.id.namaIsyak,"Isya");
            } else {
                view.setTextViewText(R.id.namaImsak,"Imsak");
                view.setTextViewText(R.id.namaSubuh,"Fajr");
                view.setTextViewText(R.id.namaSyuruk, "Sunrise");
                view.setTextViewText(R.id.namaZohor,"Dhuhr");
                view.setTextViewText(R.id.namaAsar,"Asr");
                view.setTextViewText(R.id.namaMaghrib,"Maghrib");
                view.setTextViewText(R.id.namaIsyak,"Isya");
            }

            // waktuDekat turns each stored time into the "H:M" form that the highlight code splits
            // on the colon.
            SplitWaktu splitWaktu = new SplitWaktu(context);

            String waktuSyuruk = null;

            // Fetched once and reused by all three branches; writing the check as "NOT
            // PREMIUM".equals(...) means a null value does not throw and the real maghrib time is
            // shown.
            String premiumornot = (String) kodDb.getAllPremium().get("premiumornot");

            // Displayed values are read with reportDate, while the values used for highlighting
            // are read again with reportDateAlarm and passed through waktuDekat.
            if (calculationValue.equals("1")) {
                String imsak = kodDb.getImsak(reportDate);
                String subuh = kodDb.getSubuh(reportDate);
                waktuSyuruk = kodDb.getSyuruk(reportDate);
                String zohor = kodDb.getZohor(reportDate);
                String asar = kodDb.getAsar(reportDate);
                String maghrib = kodDb.getMaghrib(reportDate);
                String isyak = kodDb.getIsyak(reportDate);

                view.setTextViewText(R.id.imsak, imsak);
                view.setTextViewText(R.id.subuh, subuh);
                view.setTextViewText(R.id.syuruk, waktuSyuruk);
                view.setTextViewText(R.id.zohor, zohor);
                view.setTextViewText(R.id.asar, asar);

                // For a non-premium record the maghrib slot shows the word "view" instead of its
                // time, while the highlight still uses the fetched maghrib time.
                if("NOT PREMIUM".equals(premiumornot)){
                    view.setTextViewText(R.id.maghrib, "view");
                } else {
                    view.setTextViewText(R.id.maghrib, maghrib);
                }


                view.setTextViewText(R.id.isyak, isyak);

                String waktuSubuhAlarm = kodDb.getSubuh(reportDateAlarm);
                String waktuZohorToday = kodDb.getZohor(reportDateAlarm);
                String waktuAsarAlarm = kodDb.getAsar(reportDateAlarm);
                String waktuMaghribAlarm = kodDb.getMaghrib(reportDateAlarm);
                String waktuMalamAlarm = kodDb.getIsyak(reportDateAlarm);

                waktuSubuhDekat = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorDekat = splitWaktu.waktuDekat(waktuZohorToday);
                waktuAsarDekat = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribDekat = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakDekat = splitWaktu.waktuDekat(waktuMalamAlarm);
            } else if (calculationValue.equals("9")) {
                String imsak = kodDb.getImsak(reportDate);
                String subuh = kodDb.getSubuh(reportDate);
                waktuSyuruk = kodDb.getSyuruk(reportDate);
                String zohor = kodDb.getZohor(reportDate);
                String asar = kodDb.getAsar(reportDate);
                String maghrib = kodDb.getMaghrib(reportDate);
                String isyak = kodDb.getIsyak(reportDate);

                String waktuSubuhAlarm = kodDb.getSubuh(reportDateAlarm);
                String waktuZohorToday = kodDb.getZohor(reportDateAlarm);
                String waktuAsarAlarm = kodDb.getAsar(reportDateAlarm);
                String waktuMaghribAlarm = kodDb.getMaghrib(reportDateAlarm);
                String waktuMalamAlarm = kodDb.getIsyak(reportDateAlarm);

                waktuSubuhDekat = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorDekat = splitWaktu.waktuDekat(waktuZohorToday);
                waktuAsarDekat = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribDekat = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakDekat = splitWaktu.waktuDekat(waktuMalamAlarm);

                view.setTextViewText(R.id.imsak, imsak);
                view.setTextViewText(R.id.subuh, subuh);
                view.setTextViewText(R.id.syuruk, waktuSyuruk);
                view.setTextViewText(R.id.zohor, zohor);
                view.setTextViewText(R.id.asar, asar);

                if("NOT PREMIUM".equals(premiumornot)){
                    view.setTextViewText(R.id.maghrib, "view");
                } else {
                    view.setTextViewText(R.id.maghrib, maghrib);
                }


                view.setTextViewText(R.id.isyak, isyak);
            } else if (calculationValue.equals("10")) {
                String imsak = kodDb.getImsak(reportDate);
                String subuh = kodDb.getSubuh(reportDate);
                waktuSyuruk = kodDb.getSyuruk(reportDate);
                String zohor = kodDb.getZohor(reportDate);
                String asar = kodDb.getAsar(reportDate);
                String maghrib = kodDb.getMaghrib(reportDate);
                String isyak = kodDb.getIsyak(reportDate);

                String waktuSubuhAlarm = kodDb.getSubuh(reportDateAlarm);
                String waktuZohorToday = kodDb.getZohor(reportDateAlarm);
                String waktuAsarAlarm = kodDb.getAsar(reportDateAlarm);
                String waktuMaghribAlarm = kodDb.getMaghrib(reportDateAlarm);
                String waktuMalamAlarm = kodDb.getIsyak(reportDateAlarm);

                waktuSubuhDekat = splitWaktu.waktuDekat(waktuSubuhAlarm);
                waktuZohorDekat = splitWaktu.waktuDekat(waktuZohorToday);
                waktuAsarDekat = splitWaktu.waktuDekat(waktuAsarAlarm);
                waktuMaghribDekat = splitWaktu.waktuDekat(waktuMaghribAlarm);
                waktuIsyakDekat = splitWaktu.waktuDekat(waktuMalamAlarm);

                view.setTextViewText(R.id.imsak, "--:--");
                view.setTextViewText(R.id.subuh, subuh);
                view.setTextViewText(R.id.syuruk, waktuSyuruk);
                view.setTextViewText(R.id.zohor, zohor);
                view.setTextViewText(R.id.asar, asar);

                if("NOT PREMIUM".equals(premiumornot)){
                    view.setTextViewText(R.id.maghrib, "view");
                } else {
                    view.setTextViewText(R.id.maghrib, maghrib);
                }


                view.setTextViewText(R.id.isyak, isyak);
            }

            // Every time string used for highlighting must have the form "H:M". The part before
            // the first colon is the hour and the part after it is the minute. A value without a
            // colon makes index 1 throw, and a non-numeric part makes parseInt throw.
            // waktuSyuruk is always assigned by this point, because the outer check only lets "1",
            // "9" and "10" in and each of those branches sets it.
            String[] syuruk = splitWaktu.waktuDekat(waktuSyuruk).split(":");
            int syurukHours = Integer.parseInt(syuruk[0]);
            int syurukMinutes = Integer.parseInt(syuruk[1]);

            String[] subuh = waktuSubuhDekat.split(":");
            int subuhHours = Integer.parseInt(subuh[0]);
            int subuhMinutes = Integer.parseInt(subuh[1]);

            String[] zohor = waktuZohorDekat.split(":");
            int zohorHours = Integer.parseInt(zohor[0]);
            int zohorMinutes = Integer.parseInt(zohor[1]);

            String[] asar = waktuAsarDekat.split(":");
            int asarHours = Integer.parseInt(asar[0]);
            int asarMinutes = Integer.parseInt(asar[1]);

            String[] maghrib = waktuMaghribDekat.split(":");
            int maghribHours = Integer.parseInt(maghrib[0]);
            int maghribMinutes = Integer.parseInt(maghrib[1]);

            String[] isyak = waktuIsyakDekat.split(":");
            int isyakHours = Integer.parseInt(isyak[0]);
            int isyakMinutes = Integer.parseInt(isyak[1]);

            // Each Calendar keeps today's date and replaces only hour, minute and second, so all
            // six instants fall on the current day; for example "13:05" becomes today at 13:05:00.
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

            // Inside the supported block only "10" reaches this branch, so its five entries are
            // drawn in color_kamala with no highlight.
            if (!calculationValue.equals("1") && !calculationValue.equals("9")) {
                view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
            } else {
                // Highlight the prayer whose time span contains the current time
                if(reportDate.equals(sdf_a)){
                    // The windows use strict comparisons and each one that matches sets all five
                    // colors. For example, at 13:30 with zohor 13:10 and asar 16:30 only the zohor
                    // window matches, so zohor becomes color_community and the rest color_kamala.
                    // Before subuh, or exactly on a boundary, nothing matches and the layout's own
                    // colors remain.
                    if(System.currentTimeMillis() > calSubuh.getTimeInMillis() && System.currentTimeMillis() < calSyuruk.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_community));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                    }

                    // Between syuruk and zohor no entry is highlighted; all five are set to
                    // color_kamala.
                    if(System.currentTimeMillis() > calSyuruk.getTimeInMillis() && System.currentTimeMillis() < calZohor.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                    }

                    if(System.currentTimeMillis() > calZohor.getTimeInMillis() && System.currentTimeMillis() < calAsar.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_community));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                    }

                    if(System.currentTimeMillis() > calAsar.getTimeInMillis() && System.currentTimeMillis() < calMaghrib.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_community));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                    }

                    if(System.currentTimeMillis() > calMaghrib.getTimeInMillis() && System.currentTimeMillis() < calIsyak.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_community));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                    }

                    // This window has no upper bound, so isyak stays highlighted from its time
                    // until midnight, when the date changes and the times before subuh match no
                    // window.
                    if(System.currentTimeMillis() > calIsyak.getTimeInMillis()) {
                        view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                        view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_community));
                    }
                } else {
                    view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
                    view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
                    view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
                    view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
                    view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
                }
            }

        } else {
            // Fallback for any other calculationKey: a not-supported message, English labels and
            // "0:00" in every slot, with no database or location access.
            view.setTextViewText(R.id.txt_location, "Sorry, We didn't support your location");
            view.setTextViewText(R.id.namaImsak,"Imsak");
            view.setTextViewText(R.id.namaSubuh,"Fajr");
            view.setTextViewText(R.id.namaSyuruk, "Sunrise");
            view.setTextViewText(R.id.namaZohor,"Dhuhr");
            view.setTextViewText(R.id.namaAsar,"Asr");
            view.setTextViewText(R.id.namaMaghrib,"Maghrib");
            view.setTextViewText(R.id.namaIsyak,"Isya");
            view.setTextViewText(R.id.imsak,"0:00");
            view.setTextViewText(R.id.subuh,"0:00");
            view.setTextViewText(R.id.syuruk,"0:00");
            view.setTextViewText(R.id.zohor,"0:00");
            view.setTextViewText(R.id.asar,"0:00");
            view.setTextViewText(R.id.maghrib,"0:00");
            view.setTextViewText(R.id.isyak,"0:00");
            view.setTextColor(R.id.subuh, ContextCompat.getColor(context,R.color.color_kamala));
            view.setTextColor(R.id.zohor, ContextCompat.getColor(context,R.color.color_kamala));
            view.setTextColor(R.id.asar, ContextCompat.getColor(context,R.color.color_kamala));
            view.setTextColor(R.id.maghrib, ContextCompat.getColor(context,R.color.color_kamala));
            view.setTextColor(R.id.isyak, ContextCompat.getColor(context,R.color.color_kamala));
        }
        return view;
    }

    /**
     * Stores whether the widget is in use under WIDGET_ACTIVE in the default preferences; commit
     * writes synchronously before the method returns.
     */
    private void setWidgetActive(Context context, boolean active)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("WIDGET_ACTIVE", active);
        editor.commit();
    }

    /**
     * The framework calls this when the last instance of this widget is removed; it clears the
     * flag first and then sends a stop request for an intent naming this class.
     */
    public void onDisabled(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        setWidgetActive(applicationContext, false);
        context.stopService(new Intent(applicationContext, WidgetWaktuSolatMalaysiaIndonesia.class));
        super.onDisabled(context);
    }

    /**
     * Called when the first instance is added; the flag is set before the matching start request
     * is sent.
     */
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
        setWidgetActive(context, true);
        context.startService(new Intent(context, WidgetWaktuSolatMalaysiaIndonesia.class));
    }

    /**
     * A single RemoteViews is built and applied to every id in appWidgetIds, so all instances show
     * identical content and open the same screen when tapped.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        String calculationValue = shared.getString("calculationKey", "1");

        RemoteViews views = newViews(context);
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // passed there and older versions get flags 0; request code 0 is used in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setOnClickPendingIntent(R.id.mainWidget,  PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE));
        } else {
            views.setOnClickPendingIntent(R.id.mainWidget,  PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class), 0));
        }
        // Updating with an array replaces the whole view of each listed instance with the views
        // built above.
        appWidgetManager.updateAppWidget(appWidgetIds, views);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
