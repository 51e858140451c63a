/*
 * Works out today's prayer times and sets one exact wake-up alarm for each, plus optional earlier
 * reminder alarms, each sending a broadcast to its own receiver class. onStartCommand reads the
 * calculation method, juristic rule, high-latitude rule, zone and per-prayer minute values from
 * the default SharedPreferences. Calculation keys 1, 9 and 10 look up today's times in
 * KodDatabaseHandler; any other key computes them with SolatTimes from the GPS position. Each time
 * string then goes through SplitWaktu.waktuDekat, is split into hour and minute, and is put on
 * today's date, and only times still ahead of now get an AlarmManager.setExact RTC_WAKEUP alarm.
 * The service stops itself after one pass, so every start command repeats the whole calculation
 * and scheduling.
 */
package com.oblatra.jadwalsholatindonesia.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.fragment.GPSTracker;
import com.oblatra.jadwalsholatindonesia.fragment.SolatTimes;
import com.oblatra.jadwalsholatindonesia.fragment.SplitWaktu;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Started-only service whose work happens in one onStartCommand pass; the fields below hold that
 * pass's results.
 */
public class UtamaService extends Service
{

    private static final String TAG = "SUBUHALARM";
    private NotificationManager mManager;
    /**
     * Holds the last PendingIntent given to AlarmManager for each alarm. asarIntent is assigned by
     * both the asar reminder block and the asar alarm block, so when both run it ends up holding
     * the alarm's intent.
     */
    private PendingIntent subuhIntent, zohorIntent, asarIntent, maghribIntent, isyakIntent, subuhIntenta, syurukIntenta, rsubuhIntent, rzohorIntent,
            rasarIntent, rmaghribIntent, risyakIntent, midnightIntenta;


    /**
     * Raw times for today as returned by the database or by SolatTimes. The WLY10 database branch
     * does not assign waktuSyuruk, so it keeps the value from an earlier start, or null on the
     * first one.
     */
    private String waktuSubuh, waktuSyuruk, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak;
    /**
     * The same times after waktuDekat; the scheduling code splits each one on ':' and parses both
     * parts, so each must hold hours and minutes.
     */
    private String waktuSubuhAlarm, waktuSyurukAlarm, waktuZohorAlarm, waktuAsarAlarm, waktuMaghribAlarm, waktuIsyakAlarm;
    GPSTracker gps;
    /**
     * Position from GPSTracker; it is read only in the computed branch.
     */
    double latitude, longitude;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // Today's date as dd-MM-yyyy, the key every database getter below looks times up by.
        String dateNow = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Preferences are stored as strings. The defaults select calculation, juristic and
        // latitude option '1', and set every minute value to '0'.
        String calculationKey = prefs.getString("calculationKey", "1");
        String juricticKey = prefs.getString("juricticKey", "1");
        String latsKey = prefs.getString("latitudeKey", "1");
        String downloadTypeZon = prefs.getString("downloadTypeZon", "NA");
        // The zone code is the text before the first '-', so 'WLY10-A' gives 'WLY10'; the default
        // 'NA' has no dash and stays 'NA'.
        String zonKey = downloadTypeZon.split("-")[0];

        // Per-prayer minute adjustments that are passed to SolatTimes.tune, so they change only
        // the computed times.
        String fajrKey = prefs.getString("fajrKey", "0");
        String sunriseKey = prefs.getString("sunriseKey", "0");
        String dhuhrKey = prefs.getString("dhuhrKey", "0");
        String asrKey = prefs.getString("asrKey", "0");
        String maghribKey = prefs.getString("maghribKey", "0");
        String ishaaKey = prefs.getString("ishaaKey", "0");

        // Minutes before each prayer at which its reminder fires; '0' means no reminder. Sunrise
        // has no reminder.
        String reminderfajrKey = prefs.getString("reminderfajrKey", "0");
        String reminderdhuhrKey = prefs.getString("reminderdhuhrKey", "0");
        String reminderasrKey = prefs.getString("reminderasrKey", "0");
        String remindermaghribKey = prefs.getString("remindermaghribKey", "0");
        String reminderisyaaKey = prefs.getString("reminderisyaaKey", "0");

        // Integer.parseInt throws NumberFormatException on a stored value that is not a number,
        // which ends the command before any alarm is set.
        int fajrKeyI = Integer.parseInt(fajrKey);
        int sunriseKeyI = Integer.parseInt(sunriseKey);
        int dhuhrKeyI = Integer.parseInt(dhuhrKey);
        int asrKeyI = Integer.parseInt(asrKey);
        int maghribKeyI = Integer.parseInt(maghribKey);
        int ishaaKeyI = Integer.parseInt(ishaaKey);

        int reminderfajrKeyI = Integer.parseInt(reminderfajrKey);
        int reminderdhuhrKeyI = Integer.parseInt(reminderdhuhrKey);
        int reminderasrKeyI = Integer.parseInt(reminderasrKey);
        int remindermaghribKeyI = Integer.parseInt(remindermaghribKey);
        int reminderisyaaKeyI = Integer.parseInt(reminderisyaaKey);

        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());

        // Keys 1, 9 and 10 take today's stored times from the database; every other key falls
        // through to the GPS calculation.
        if (calculationKey.equals("1"))
        {

            // matches with a plain pattern compares the whole string, so only a zone exactly equal
            // to 'WLY10' takes this branch.
            if (zonKey.matches("WLY10"))
            {
                //no syuruk
                waktuSubuh = db.getSubuh(dateNow);
                waktuZohor = db.getZohor(dateNow);
                waktuAsar = db.getAsar(dateNow);
                waktuMaghrib = db.getMaghrib(dateNow);
                waktuIsyak = db.getIsyak(dateNow);
            } else
            {
                waktuSubuh = db.getSubuh(dateNow);
                waktuSyuruk = db.getSyuruk(dateNow);
                waktuZohor = db.getZohor(dateNow);
                waktuAsar = db.getAsar(dateNow);
                waktuMaghrib = db.getMaghrib(dateNow);
                waktuIsyak = db.getIsyak(dateNow);

            }
        } else if (calculationKey.equals("9"))
        {
            waktuSubuh = db.getSubuh(dateNow);
            waktuSyuruk = db.getSyuruk(dateNow);
            waktuZohor = db.getZohor(dateNow);
            waktuAsar = db.getAsar(dateNow);
            waktuMaghrib = db.getMaghrib(dateNow);
            waktuIsyak = db.getIsyak(dateNow);
        } else if (calculationKey.equals("10"))
        {
            waktuSubuh = db.getSubuh(dateNow);
            waktuSyuruk = db.getSyuruk(dateNow);
            waktuZohor = db.getZohor(dateNow);
            waktuAsar = db.getAsar(dateNow);
            waktuMaghrib = db.getMaghrib(dateNow);
            waktuIsyak = db.getIsyak(dateNow);
        } else
        {

            // GPSTracker class
            gps = new GPSTracker(getApplicationContext());

            // check if GPS enabled
            if (gps.canGetLocation())
            {

                // Stored in fields and then passed to getPrayerTimes.
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

            } else
            {
                // Without a position the times would be those of latitude 0, longitude 0, so
                // nothing is scheduled.
                stopSelf(startId);
                return START_NOT_STICKY;
            }
            // Get waktu

            SolatTimes pt = new SolatTimes();
            // The base time zone reported by SolatTimes, passed to getPrayerTimes together with
            // the position.
            double timezone = pt.getBaseTimeZone();
            // Asks for 24-hour output, which the colon split and the HH:mm parsing below rely on.
            pt.setTimeFormat(pt.Time24);

            // Keys 2 to 8 each pick a method. Key 5 and every unmatched key both end up on MWL.
            if (calculationKey.equals("2"))//shia itna ashari
            {
                pt.setCalcMethod(pt.Jafari);

            } else if (calculationKey.equals("3"))//karochi
            {
                pt.setCalcMethod(pt.Karachi);

            } else if (calculationKey.equals("4"))//isna north amerika
            {

                pt.setCalcMethod(pt.ISNA);

            } else if (calculationKey.equals("5"))//muslim liga
            {

                pt.setCalcMethod(pt.MWL);
            } else if (calculationKey.equals("6"))//makkah
            {

                pt.setCalcMethod(pt.Makkah);

            } else if (calculationKey.equals("7"))//egypt
            {

                pt.setCalcMethod(pt.Egypt);

            } else if (calculationKey.equals("8"))//tehran
            {

                pt.setCalcMethod(pt.Tehran);

            } else//default
            {

                pt.setCalcMethod(pt.MWL);

            }

            // Only '2' selects Hanafi; every other value, including the default '1', uses Shafii.
            if (juricticKey.equals("2"))//hanafi
            {
                pt.setAsrJuristic(pt.Hanafi);

            } else //shafii
            {
                pt.setAsrJuristic(pt.Shafii);

            }

            // Values '2', '3' and '4' choose a high-latitude rule; the default '1' and any other
            // value turn the adjustment off.
            if (latsKey.equals("2"))//midnight
            {
                pt.setAdjustHighLats(pt.MidNight);

            } else if (latsKey.equals("3"))//one seveth
            {
                pt.setAdjustHighLats(pt.OneSeventh);

            } else if (latsKey.equals("4"))//angle based
            {
                pt.setAdjustHighLats(pt.AngleBased);

            } else
            {
                //none
                pt.setAdjustHighLats(pt.None);

            }


            // Sunset gets 0 because it has no preference and is never scheduled.
            int[] offsets = {fajrKeyI, sunriseKeyI, dhuhrKeyI, asrKeyI, 0, maghribKeyI, ishaaKeyI}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
            pt.tune(offsets);

            // The current calendar supplies today's date to the calculation.
            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);

            // The list comes back in the same seven-slot order as the offsets.
            ArrayList<String> prayerTimes = pt.getPrayerTimes(cal, this.latitude, this.longitude, timezone);
            pt.getTimeNames();

            // Index 4 (sunset) is skipped, so maghrib is read from 5 and isya from 6.
            waktuSubuh = prayerTimes.get(0);
            waktuSyuruk = prayerTimes.get(1);
            waktuZohor = prayerTimes.get(2);
            waktuAsar = prayerTimes.get(3);
            waktuMaghrib = prayerTimes.get(5);
            waktuIsyak = prayerTimes.get(6);

        }


        // Both branches meet here: every time string passes through waktuDekat before its hour and
        // minute are used.
        SplitWaktu cariWaktu = new SplitWaktu();

        waktuSubuhAlarm = cariWaktu.waktuDekat(waktuSubuh);
        waktuSyurukAlarm = cariWaktu.waktuDekat(waktuSyuruk);
        waktuZohorAlarm = cariWaktu.waktuDekat(waktuZohor);
        waktuAsarAlarm = cariWaktu.waktuDekat(waktuAsar);
        waktuMaghribAlarm = cariWaktu.waktuDekat(waktuMaghrib);
        waktuIsyakAlarm = cariWaktu.waktuDekat(waktuIsyak);

        //Loading waktu
        String[] LsubuhAlarm = waktuSubuhAlarm.split(":");
        // The alarm string must split into at least two integer parts, so '04:42' gives hours 4
        // and minutes 42; any other shape throws at this point.
        int subuhHours = Integer.parseInt(LsubuhAlarm[0]);
        int subuhMins = Integer.parseInt(LsubuhAlarm[1]);

        String[] LsyurukAlarm = waktuSyurukAlarm.split(":");
        int syurukHours = Integer.parseInt(LsyurukAlarm[0]);
        int syurukMins = Integer.parseInt(LsyurukAlarm[1]);

        String[] LzohorAlarm = waktuZohorAlarm.split(":");
        int zohorHours = Integer.parseInt(LzohorAlarm[0]);
        int zohorMins = Integer.parseInt(LzohorAlarm[1]);

        String[] LasarAlarm = waktuAsarAlarm.split(":");
        int asarHours = Integer.parseInt(LasarAlarm[0]);
        int asarMins = Integer.parseInt(LasarAlarm[1]);

        String[] LmaghribAlarm = waktuMaghribAlarm.split(":");
        int maghribHours = Integer.parseInt(LmaghribAlarm[0]);
        int maghribMins = Integer.parseInt(LmaghribAlarm[1]);

        String[] LisyakAlarm = waktuIsyakAlarm.split(":");
        int isyakHours = Integer.parseInt(LisyakAlarm[0]);
        int isyakMins = Integer.parseInt(LisyakAlarm[1]);

        //alarm waktu subuh
        Date d = null;
        // The pattern holds no date, so the parsed Date falls on the epoch day. It is used only to
        // subtract minutes and is formatted back to HH:mm afterwards.
        DateFormat formatter = new SimpleDateFormat("HH:mm");

        try
        {
            d = formatter.parse(waktuSubuhAlarm);
        } catch (ParseException e)
        {
            // If parsing fails, d stays null and calt.setTime(d) below throws, so a bad string
            // still ends the command.
            e.printStackTrace();
        }

        Calendar calt = Calendar.getInstance();
        calt.setTime(d);
        // Takes the reminder minutes off, so 04:42 minus 10 gives 04:32. A subtraction that
        // crosses midnight wraps: 00:05 minus 10 formats as 23:55.
        calt.add(Calendar.MINUTE, -reminderfajrKeyI);
        Date newTime = calt.getTime();

        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
        String formSubuh = sdfs.format(newTime);

        String[] LsubuhAlarmReminder = formSubuh.split(":");
        int subuhHoursReminder = Integer.parseInt(LsubuhAlarmReminder[0]);
        int subuhMinsReminder = Integer.parseInt(LsubuhAlarmReminder[1]);


        // The reminder hour and minute go onto today's date with seconds and milliseconds zeroed.
        // A wrapped value such as 23:55 therefore lands late tonight.
        Calendar calSubuhReminderAndroid = Calendar.getInstance();
        calSubuhReminderAndroid.set(Calendar.HOUR_OF_DAY, subuhHoursReminder);
        calSubuhReminderAndroid.set(Calendar.MINUTE, subuhMinsReminder);
        calSubuhReminderAndroid.set(Calendar.SECOND, 0);
        calSubuhReminderAndroid.set(Calendar.MILLISECOND, 0);

        // Both checks must pass: the reminder must be nonzero and its time must still be ahead. A
        // reminder already past is not moved to tomorrow.
        if(!reminderfajrKey.equals("0"))
        {
            if (System.currentTimeMillis() < calSubuhReminderAndroid.getTimeInMillis())
            {
                // Request code 3 is shared by every reminder and by the asar alarm; the
                // PendingIntents stay distinct because each one targets a different receiver
                // class.
                rsubuhIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, ReminderFajrReceiver.class), 0);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calSubuhReminderAndroid.getTimeInMillis(), rsubuhIntent);
            }
        }

        //alarm waktu zohor
        Date mZohor = null;
        // Same steps as the subuh reminder, using the dhuhr minutes.
        DateFormat fZohor = new SimpleDateFormat("HH:mm");

        try
        {
            mZohor = fZohor.parse(waktuZohorAlarm);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calZohorReminder = Calendar.getInstance();
        calZohorReminder.setTime(mZohor);
        // Subtracts the dhuhr reminder minutes on the epoch-day Date; the hour and minute are read
        // back out below.
        calZohorReminder.add(Calendar.MINUTE, -reminderdhuhrKeyI);
        Date newTimeZohorReminder = calZohorReminder.getTime();

        //adjust
        SimpleDateFormat sdfDhuhr = new SimpleDateFormat("HH:mm");
        String formDhuhr = sdfDhuhr.format(newTimeZohorReminder);


        String[] LZohorAlarmReminder = formDhuhr.split(":");
        int zohorHoursReminder = Integer.parseInt(LZohorAlarmReminder[0]);
        int zohorMinsReminder = Integer.parseInt(LZohorAlarmReminder[1]);


        Calendar calZohorReminderAndroid = Calendar.getInstance();
        calZohorReminderAndroid.set(Calendar.HOUR_OF_DAY, zohorHoursReminder);
        calZohorReminderAndroid.set(Calendar.MINUTE, zohorMinsReminder);
        calZohorReminderAndroid.set(Calendar.SECOND, 0);
        calZohorReminderAndroid.set(Calendar.MILLISECOND, 0);

        if(!reminderdhuhrKey.equals("0"))
        {
            if (System.currentTimeMillis() < calZohorReminderAndroid.getTimeInMillis())
            {
                rzohorIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, ReminderDhuhrReceiver.class), 0);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calZohorReminderAndroid.getTimeInMillis(), rzohorIntent);
            }
        }


        //alarm waktu asar
        Date mAsar = null;
        // Same steps again for asar; its reminder PendingIntent is stored in asarIntent.
        DateFormat fAsar = new SimpleDateFormat("HH:mm");

        try
        {
            mAsar = fAsar.parse(waktuAsarAlarm);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calAsar = Calendar.getInstance();
        calAsar.setTime(mAsar);
        calAsar.add(Calendar.MINUTE, -reminderasrKeyI);
        Date newTimeAsar = calAsar.getTime();

        SimpleDateFormat sdfa = new SimpleDateFormat("HH:mm");
        String formAsar = sdfa.format(newTimeAsar);

        String[] LAsarAlarmReminder = formAsar.split(":");
        int asarHoursReminder = Integer.parseInt(LAsarAlarmReminder[0]);
        int asarMinsReminder = Integer.parseInt(LAsarAlarmReminder[1]);


        Calendar calAsarReminderAndroid = Calendar.getInstance();
        calAsarReminderAndroid.set(Calendar.HOUR_OF_DAY, asarHoursReminder);
        calAsarReminderAndroid.set(Calendar.MINUTE, asarMinsReminder);
        calAsarReminderAndroid.set(Calendar.SECOND, 0);
        calAsarReminderAndroid.set(Calendar.MILLISECOND, 0);

        if(!reminderasrKey.equals("0"))
        {
            if (System.currentTimeMillis() < calAsarReminderAndroid.getTimeInMillis())
            {
                asarIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, ReminderAsrReceiver.class), 0);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calAsarReminderAndroid.getTimeInMillis(), asarIntent);
            }
        }

        //alarm waktu maghrib
        Date mMaghrib = null;
        // Same steps for maghrib, using the maghrib reminder minutes.
        DateFormat fMaghrib = new SimpleDateFormat("HH:mm");

        try
        {
            mMaghrib = fMaghrib.parse(waktuMaghribAlarm);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calMaghrib = Calendar.getInstance();
        calMaghrib.setTime(mMaghrib);
        calMaghrib.add(Calendar.MINUTE, -remindermaghribKeyI);
        Date newTimeMaghrib = calMaghrib.getTime();

        SimpleDateFormat sdfm = new SimpleDateFormat("HH:mm");
        String formMaghrib = sdfm.format(newTimeMaghrib);


        //set waktu berpaksikan jam alarm
        String[] LMaghribAlarmReminder = formMaghrib.split(":");
        int maghribHoursReminder = Integer.parseInt(LMaghribAlarmReminder[0]);
        int maghribMinsReminder = Integer.parseInt(LMaghribAlarmReminder[1]);


        Calendar calMaghribReminderAndroid = Calendar.getInstance();
        calMaghribReminderAndroid.set(Calendar.HOUR_OF_DAY, maghribHoursReminder);
        calMaghribReminderAndroid.set(Calendar.MINUTE, maghribMinsReminder);
        calMaghribReminderAndroid.set(Calendar.SECOND, 0);
        calMaghribReminderAndroid.set(Calendar.MILLISECOND, 0);

        if(!remindermaghribKey.equals("0"))
        {
            if (System.currentTimeMillis() < calMaghribReminderAndroid.getTimeInMillis())
            {
                rmaghribIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, ReminderMaghribReceiver.class), 0);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calMaghribReminderAndroid.getTimeInMillis(), rmaghribIntent);
            }
        }

        //alarm waktu isyak
        Date mIsyak = null;
        // Same steps for isya, using the isya reminder minutes.
        DateFormat fIsyak = new SimpleDateFormat("HH:mm");

        try
        {
            mIsyak = fIsyak.parse(waktuIsyakAlarm);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar calIsyak = Calendar.getInstance();
        calIsyak.setTime(mIsyak);
        calIsyak.add(Calendar.MINUTE, -reminderisyaaKeyI);
        Date newTimeIsyak = calIsyak.getTime();

        SimpleDateFormat sdfi = new SimpleDateFormat("HH:mm");
        String formIsyak = sdfi.format(newTimeIsyak);


        //set waktu berpaksikan jam alarm
        String[] LIsyakAlarmReminder = formIsyak.split(":");
        int isyakHoursReminder = Integer.parseInt(LIsyakAlarmReminder[0]);
        int isyakMinsReminder = Integer.parseInt(LIsyakAlarmReminder[1]);


        Calendar calIsyakReminderAndroid = Calendar.getInstance();
        calIsyakReminderAndroid.set(Calendar.HOUR_OF_DAY, isyakHoursReminder);
        calIsyakReminderAndroid.set(Calendar.MINUTE, isyakMinsReminder);
        calIsyakReminderAndroid.set(Calendar.SECOND, 0);
        calIsyakReminderAndroid.set(Calendar.MILLISECOND, 0);

        if(!reminderisyaaKey.equals("0"))
        {
            if (System.currentTimeMillis() < calIsyakReminderAndroid.getTimeInMillis())
            {
                risyakIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, ReminderIsyaaReceiver.class), 0);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calIsyakReminderAndroid.getTimeInMillis(), risyakIntent);
            }


        }



        //set waktu berpaksikan jam alarm
        Calendar calSubuh = Calendar.getInstance();
        // Each main alarm uses the waktuDekat hour and minute as they are, with no reminder
        // offset, and is set whatever the reminder preferences say.
        calSubuh.set(Calendar.HOUR_OF_DAY, subuhHours);
        calSubuh.set(Calendar.MINUTE, subuhMins);
        calSubuh.set(Calendar.SECOND, 0);
        calSubuh.set(Calendar.MILLISECOND, 0);

        // Only future times are scheduled. Started at 13:00, for example, subuh at 04:40 is
        // skipped while asar at 15:10 is set. Nothing here sets tomorrow's alarms, so they need a
        // later start command.
        if (System.currentTimeMillis() < calSubuh.getTimeInMillis())
        {
            // Subuh and syuruk share request code 1 but differ in receiver class, which keeps
            // their PendingIntents apart.
            subuhIntenta = PendingIntent.getBroadcast(this, 1, new Intent(this, SubuhReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calSubuh.getTimeInMillis(), subuhIntenta);
        }

        Calendar calSyuruk = Calendar.getInstance();
        calSyuruk.set(Calendar.HOUR_OF_DAY, syurukHours);
        calSyuruk.set(Calendar.MINUTE, syurukMins);
        calSyuruk.set(Calendar.SECOND, 0);
        calSyuruk.set(Calendar.MILLISECOND, 0);

        // If waktuSyuruk still holds an earlier value, for example from a start before the WLY10
        // branch, that earlier time is the one scheduled here.
        if (System.currentTimeMillis() < calSyuruk.getTimeInMillis())
        {
            syurukIntenta = PendingIntent.getBroadcast(this, 1, new Intent(this, SyurukReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calSyuruk.getTimeInMillis(), syurukIntenta);
        }


        Calendar calZohor = Calendar.getInstance();
        calZohor.set(Calendar.HOUR_OF_DAY, zohorHours);
        calZohor.set(Calendar.MINUTE, zohorMins);
        calZohor.set(Calendar.SECOND, 0);
        calZohor.set(Calendar.MILLISECOND, 0);

        if (System.currentTimeMillis() < calZohor.getTimeInMillis())
        {
            // Zohor has request code 2 to itself.
            zohorIntent = PendingIntent.getBroadcast(this, 2, new Intent(this, ZohorReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calZohor.getTimeInMillis(), zohorIntent);
        }


        Calendar calAsarAlarm = Calendar.getInstance();
        calAsarAlarm.set(Calendar.HOUR_OF_DAY, asarHours);
        calAsarAlarm.set(Calendar.MINUTE, asarMins);
        calAsarAlarm.set(Calendar.SECOND, 0);
        calAsarAlarm.set(Calendar.MILLISECOND, 0);

        if (System.currentTimeMillis() < calAsarAlarm.getTimeInMillis())
        {
            // Request code 3 again; the AsarReceiver component keeps this intent separate from the
            // reminders that use the same code.
            asarIntent = PendingIntent.getBroadcast(this, 3, new Intent(this, AsarReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calAsarAlarm.getTimeInMillis(), asarIntent);
        }

        Calendar calMaghribAlarm = Calendar.getInstance();
        calMaghribAlarm.set(Calendar.HOUR_OF_DAY, maghribHours);
        calMaghribAlarm.set(Calendar.MINUTE, maghribMins);
        calMaghribAlarm.set(Calendar.SECOND, 0);
        calMaghribAlarm.set(Calendar.MILLISECOND, 0);

        if (System.currentTimeMillis() < calMaghribAlarm.getTimeInMillis())
        {
            // Maghrib uses request code 4.
            maghribIntent = PendingIntent.getBroadcast(this, 4, new Intent(this, MaghribReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calMaghribAlarm.getTimeInMillis(), maghribIntent);
        }

        Calendar calIsyakAlarm = Calendar.getInstance();
        calIsyakAlarm.set(Calendar.HOUR_OF_DAY, isyakHours);
        calIsyakAlarm.set(Calendar.MINUTE, isyakMins);
        calIsyakAlarm.set(Calendar.SECOND, 0);
        calIsyakAlarm.set(Calendar.MILLISECOND, 0);

        if (System.currentTimeMillis() < calIsyakAlarm.getTimeInMillis())
        {
            // Isya uses request code 5.
            isyakIntent = PendingIntent.getBroadcast(this, 5, new Intent(this, IsyakReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, calIsyakAlarm.getTimeInMillis(), isyakIntent);
        }

        // The alarms are handed to AlarmManager, so the service stops; they remain set. If the
        // process is killed, the service is not restarted.
        stopSelf(startId);
        // Stops itself after scheduling. A restart, if the process dies, is not requested.
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returns null, so this service can only be started, not bound.
        return null;
    }
    @Override
    public void onCreate()
    {
        // Nothing is prepared here; each start command builds its own preferences, database
        // handler and calculators.
        super.onCreate();

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


}
