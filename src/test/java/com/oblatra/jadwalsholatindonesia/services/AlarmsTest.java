/*
 * Tests the alarm, job, notification and widget code at a clock set to about local noon, with
 * today's times stored for SGR01. setAlarm schedules a daily UtamaReceiver wake-up. Running
 * JobServiceUtama starts UtamaService, which here schedules receivers for the prayers and
 * reminders still ahead. Each receiver queues its JobService, and the prayer and reminder jobs
 * post notifications whose channel, title and text follow the preferences. scheduledAlarms and
 * describe turn scheduled alarms into sorted "HH:mm Receiver" strings.
 */
package com.oblatra.jadwalsholatindonesia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.activities.SplashScreen;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesia;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesiaGreen;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The default zone before the test, put back in restoreZone.
     */
    private TimeZone zone;

    /** Runs each test at about noon local time (a fixed-offset zone) and stores today's times. */
    @Before
    public void noonWithTodaysTimes() {
        zone = TimeZone.getDefault();
        // 12 minus the current UTC hour, from -11 to 12. Etc/GMT names invert the sign. For
        // example, at 09:xx UTC the offset is 3, "Etc/GMT-3" is UTC+3, and local time is 12:xx. At
        // 20:xx UTC the offset is -8 and "Etc/GMT+8" gives 12:xx.
        int offset = 12 - (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
        // today is formatted after the zone change, so the date matches the shifted local noon.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        // Zohor at 11:00 falls before the simulated noon and Asar at 15:30 after it, which later
        // tests depend on.
        new KodDatabaseHandler(app).addContentPre("SGR01", today, "", "04:50", "05:00", "06:30", "07:00", "11:00",
                "15:30", "19:00", "20:15");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void setAlarmSetsDailyWakeUpAndTodaysAlarmsStillAhead() {
        // Minutes before each prayer. For example, asr 10 puts the reminder at 15:30 − 10 = 15:20,
        // and isyaa 15 puts it at 20:15 − 15 = 20:00.
        prefs.edit().putString("reminderfajrKey", "10").putString("reminderdhuhrKey", "5").putString("reminderasrKey", "10")
                .putString("reminderisyaaKey", "15").commit();
        new UtamaReceiver().setAlarm(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        String tomorrow = new SimpleDateFormat("dd-MM-yyyy ", Locale.US).format(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        // The daily alarm fires at 00:01 on the next local date.
        assertEquals(tomorrow + "00:01 UtamaReceiver", new SimpleDateFormat("dd-MM-yyyy ", Locale.US).format(daily.triggerAtTime) + describe(daily));

        runJob(JobServiceUtama.class);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UtamaService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1. The service stops itself once
        // scheduling is done.
        UtamaService service = Robolectric.buildService(UtamaService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        // subuh, syuruk, zohor and the fajr/dhuhr reminders are past; maghrib's reminder is "0"
        assertEquals("[15:20 ReminderAsrReceiver, 15:30 AsarReceiver, 19:00 MaghribReceiver, "
                + "20:00 ReminderIsyaaReceiver, 20:15 IsyakReceiver]", scheduledAlarms());
    }

    @Test
    public void eachReceiverSchedulesItsJob() {
        Object[][] pairs = {{new UtamaReceiver(), JobServiceUtama.class}, {new SubuhReceiver(), JobServiceSubuh.class},
                {new SyurukReceiver(), JobServiceSyuruk.class}, {new ZohorReceiver(), JobServiceZohor.class},
                {new AsarReceiver(), JobServiceAsar.class}, {new MaghribReceiver(), JobServiceMaghrib.class},
                {new IsyakReceiver(), JobServiceIsyak.class}, {new ReminderFajrReceiver(), JobFajrReminderService.class},
                {new ReminderDhuhrReceiver(), JobDhuhrReminderService.class}, {new ReminderAsrReceiver(), JobAsrReminderService.class},
                {new ReminderMaghribReceiver(), JobMaghribReminderService.class},
                {new ReminderIsyaaReceiver(), JobIsyaaReminderService.class}};
        // all within seconds: no job replaces another that is still pending
        List<String> expected = new ArrayList<>(), pending = new ArrayList<>();
        for (Object[] pair : pairs) {
            ((BroadcastReceiver) pair[0]).onReceive(app, new Intent());
            expected.add(((Class<?>) pair[1]).getName());
        }
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            pending.add(job.getService().getClassName());
        }
        // Both lists are sorted because the scheduler's pending order is not part of the check.
        Collections.sort(expected);
        Collections.sort(pending);
        assertEquals(expected, pending);
    }

    @Test
    public void computedTimesWithoutAPositionSetNoAlarm() {
        // calculationKey 5 computes times from a position, and none is set here.
        prefs.edit().putString("calculationKey", "5").commit();
        UtamaService service = Robolectric.buildService(UtamaService.class).create().startCommand(0, 1).get();
        assertEquals(List.of(), shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void zoneWithoutSunriseSetsTheOtherAlarms() {
        prefs.edit().putString("downloadTypeZon", "WLY10").commit();
        UtamaService service = Robolectric.buildService(UtamaService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // No reminder keys are set in this test, so after noon only the three remaining prayers
        // are scheduled.
        assertEquals("[15:30 AsarReceiver, 19:00 MaghribReceiver, 20:15 IsyakReceiver]", scheduledAlarms());
    }

    @Test
    public void prayerNotificationTakesLanguageAndAlertChannel() {
        // azan toggle, alertKey, bahasaKey -> channel, title
        String[][] cases = {{"false", "3", "2", "my_channel_id_disable", "It's time for Dhuhr"},
                {"true", "1", "1", "my_channel_id_silent", "Waktu Solat Zohor"},
                {"true", "2", "2", "my_channel_id_default", "It's time for Dhuhr"},
                {"true", "3", "3", "my_channel_id_azan_jsi", "Waktu Solat Zohor"}};
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (String[] c : cases) {
            prefs.edit().putBoolean("azanzohor", Boolean.parseBoolean(c[0])).putString("alertKey", c[1])
                    .putString("bahasaKey", c[2]).commit();
            runJob(JobServiceZohor.class);
            // Prayer notifications use id 1, so each case replaces the one before.
            Notification n = shadowOf(nm).getNotification(1);
            assertEquals(c[3], n.getChannelId());
            assertEquals(c[4], n.extras.getString(Notification.EXTRA_TITLE));
            // Silent and disabled channels have no sound. The other channels have one.
            assertEquals(c[3].endsWith("silent") || c[3].endsWith("disable"), nm.getNotificationChannel(c[3]).getSound() == null);
        }
        // The fourth broadcast sent carries the prayer just reached and the next one.
        Intent sent = shadowOf(app).getBroadcastIntents().get(3);
        assertEquals("unique_name zohor ASAR", sent.getAction() + " " + sent.getStringExtra("message") + " " + sent.getStringExtra("waktu"));
    }

    @Test
    public void reminderGivesItsMinutesInTheChosenLanguage() {
        prefs.edit().putString("reminderasrKey", "10").putString("bahasaKey", "2").commit();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        runJob(JobAsrReminderService.class);
        // Reminder notifications use id 2. Their content intent opens SplashScreen.
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals("Asr prayer comes in 10 minutes", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashScreen.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        prefs.edit().putString("bahasaKey", "3").commit();
        runJob(JobAsrReminderService.class);
        assertEquals("Waktu solat Asar dalam 10 minit lagi", shadowOf(nm).getNotification(2).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void widgetsShowTheDaysTimesAndPlaceUnpaid() {
        // The zone code JHR02-A sets the place name Johor Bahru, while the times come from the
        // stored row.
        prefs.edit().putString("calculationKey", "1").putString("downloadTypeZona", "JHR02-A").putString("bahasaKey", "1").commit();
        Object[][] widgets = {{WidgetWaktuSolatMalaysiaIndonesia.class, R.layout.simple_widget},
                {WidgetWaktuSolatMalaysiaIndonesiaGreen.class, R.layout.simple_widget_green}};
        for (Object[] w : widgets) {
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            @SuppressWarnings("unchecked")
            int id = shadowOf(manager).createWidget((Class<? extends AppWidgetProvider>) w[0], (Integer) w[1]);
            View view = shadowOf(manager).getViewFor(id);
            StringBuilder shown = new StringBuilder();
            for (int tv : new int[]{R.id.txt_location, R.id.namaZohor, R.id.imsak, R.id.subuh, R.id.syuruk, R.id.zohor,
                    R.id.asar, R.id.maghrib, R.id.isyak}) {
                shown.append(((TextView) view.findViewById(tv)).getText()).append(' ');
            }
            assertEquals("Johor Bahru Zohor 04:50 05:00 06:30 11:00 15:30 view 20:15 ", shown.toString());
            // noon lies between zohor and asar
            assertEquals(app.getColor(R.color.color_community), ((TextView) view.findViewById(R.id.zohor)).getCurrentTextColor());
        }
    }

    private void runJob(Class<? extends JobService> job) {
        // onStartJob receives null parameters. The jobs here run their work without reading them.
        Robolectric.buildService(job).create().get().onStartJob(null);
    }

    /** The alarms set now, each as its time and receiver, in order. */
    private String scheduledAlarms() {
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            set.add(describe(a));
        }
        Collections.sort(set);
        return set.toString();
    }

    /**
     * Time is shown as HH:mm in the current default zone. replaceAll keeps only the simple class
     * name, for example ".services.AsarReceiver" becomes "AsarReceiver", so sorting the strings
     * orders alarms by time within one day.
     */
    private static String describe(ShadowAlarmManager.ScheduledAlarm alarm) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(alarm.triggerAtTime) + " "
                + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
