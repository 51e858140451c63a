/*
 * Drives MainActivity under Robolectric and checks the page against the rows KodDatabaseHandler
 * stored for today. Each test writes the preferences that pick a timetable source and builds the
 * activity through open, which then pumps the main looper with run until a condition holds. shown
 * and stored render the eight times in the same "h:mm AM" form, so their lists compare directly.
 * TimetableServer starts before each test, and serve sends the app to a loopback HttpServer
 * through the jadwal.server property to give error and delayed replies. Other tests cover computed
 * times from a location, the address lookup service, sharing and the navigation cards.
 */
package com.oblatra.jadwalsholatindonesia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.TimetableServer;
import com.oblatra.jadwalsholatindonesia.activities.CalendarTrakerPuasaActivity;
import com.oblatra.jadwalsholatindonesia.activities.KalkulatorKhatamActivity;
import com.oblatra.jadwalsholatindonesia.activities.MainActivity;
import com.oblatra.jadwalsholatindonesia.activities.TrakerSolatActivity;
import com.oblatra.jadwalsholatindonesia.activities.UmurActivity;
import com.oblatra.jadwalsholatindonesia.activities.WaktuSolatActivity;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.services.UtamaReceiver;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** The main screen through MainActivity against the stand-in timetable server. */
@RunWith(RobolectricTestRunner.class)
public class WaktuSolatFragmentTest {

    /**
     * The order is Imsak, Subuh, Syuruk, Dhuha, Zohor, Asar, Maghrib, Isyak, matching stored(), so
     * index 1 is Subuh and index 3 is Dhuha, which later tests pick out by position.
     */
    private static final int[] TIMES = {R.id.txtImsak, R.id.txtSubuh, R.id.txtSyuruk, R.id.txtDhuha,
            R.id.txtZohor, R.id.txtAsar, R.id.txtMaghrib, R.id.txtIsyak};
    private final Application app = RuntimeEnvironment.getApplication();
    private final KodDatabaseHandler db = new KodDatabaseHandler(app);
    /**
     * The dd-MM-yyyy key in Locale.US is the form the database getters are called with. It is
     * fixed when the test instance is built, so a run that crosses midnight keeps the earlier
     * date.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    private MainActivity main;
    /**
     * Kept so tests can drive the lifecycle later (pause, stop, destroy) and fetch the current
     * activity again with controller.get() after a result.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        TimetableServer.start();
    }

    /** Stores the preferences (key, value pairs), opens the main screen and runs it until done holds. */
    private void open(Callable<Boolean> done, String... prefs) throws Exception {
        // prefs is read as key, value pairs. For example ("calculationKey", "1",
        // "downloadTypeZon", "JHR02") writes two strings. An odd count throws at prefs[i + 1].
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (int i = 0; i < prefs.length; i += 2) {
            editor.putString(prefs[i], prefs[i + 1]);
        }
        // commit writes synchronously, so the values are in place before setup runs onCreate and
        // the activity reads them.
        editor.commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        run(done);
    }

    /**
     * Gives up after 50 rounds without failing, and the caller's assertions then report the unmet
     * state. Each round moves the main looper's clock 100 ms, which is about 5 s of simulated time
     * in all. The 20 ms of real sleep lets background threads, such as the HTTP download, make
     * progress between rounds.
     */
    private static void run(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The eight times on the page, "h:mm AM" as SplitWaktu gives them. */
    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (int id : TIMES) {
            shown.add(text(id));
        }
        return shown;
    }

    /**
     * Each "HH:mm" string goes through SplitWaktu's hour and AM/PM parts joined by a space. For
     * example "05:01" becomes "5:01 AM", which is the form the page shows.
     */
    private static List<String> format(String... times) {
        SplitWaktu split = new SplitWaktu();
        List<String> formatted = new ArrayList<>();
        for (String t : times) {
            formatted.add(split.waktu(t) + " " + split.waktuAMPM(t));
        }
        return formatted;
    }

    private List<String> stored() {
        return format(db.getImsak(today), db.getSubuh(today), db.getSyuruk(today), db.getDhuha(today),
                db.getZohor(today), db.getAsar(today), db.getMaghrib(today), db.getIsyak(today));
    }

    /**
     * Calendar months start at zero, hence the + 1. adjust is passed through to Hijri, and only
     * elements 0, 1 and 3 of its array are joined.
     */
    private String hijri(int adjust) {
        Calendar c = Calendar.getInstance();
        String[] h = new Hijri().isToString(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), adjust);
        return h[0] + " " + h[1] + " " + h[3];
    }

    @Test
    public void malaysianZoneIsDownloadedShownSharedAndRefreshed() throws Exception {
        // Set before open, so the check on the permission card and the scheduled alarm below see
        // exact alarms as allowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The wait ends once today's Subuh row exists, meaning the download has been parsed and
        // stored.
        open(() -> db.getSubuh(today) != null, "calculationKey", "1", "downloadTypeZon", "JHR02", "downloadTypeZona", "JHR02-A");
        assertEquals("JHR02", db.getUpdateWaktuSolat());
        assertEquals(hijri(0), db.getHari(today));
        assertEquals(stored(), shown());
        assertEquals(List.of("Imsak", "Fajr", "Sunrise", "Dhuha", "Dhuhr", "Asr", "Maghrib", "Isha"), List.of(text(R.id.nImsak),
                text(R.id.nSubuh), text(R.id.nSyuruk), text(R.id.nDhuha), text(R.id.nZohor), text(R.id.nAsar), text(R.id.nMaghrib), text(R.id.nIsyak)));
        assertEquals("Johor Bahru", text(R.id.txtLocation));
        assertEquals("JAKIM", text(R.id.txtMethod));
        assertEquals(today + " / " + hijri(0), text(R.id.txtInfo));
        // The countdown is either a negative hh:mm:ss span or the word SEKARANG.
        assertTrue(text(R.id.txt_countdown).matches("-\\d\\d:\\d\\d:\\d\\d|SEKARANG"));
        // the day's alarms go through UtamaReceiver; with exact alarms allowed the card stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.card_view_permission_two).getVisibility());
        assertEquals(UtamaReceiver.class.getName(), shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_share);
        // The share action starts a chooser, and the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(today + " / " + hijri(0) + "\nJohor Bahru\nJAKIM\n\nImsak " + db.getImsak(today) + "\nSubuh " + db.getSubuh(today)
                + "\nSyuruk " + db.getSyuruk(today) + "\nDhuha " + db.getDhuha(today) + "\nZohor " + db.getZohor(today) + "\nAsar "
                + db.getAsar(today) + "\nMaghrib " + db.getMaghrib(today) + "\nIsyak " + db.getIsyak(today), send.getStringExtra(Intent.EXTRA_TEXT));

        // a prayer's broadcast rebuilds the page from the table
        db.addContentPre(null, today, "x", "04:51", "05:01", "07:00", "07:30", "13:00", "16:00", "19:00", "20:00");
        // The row added above replaces today's times, and the broadcast with message "subuh" makes
        // the page read them again, so Subuh turning into 5:01 AM shows the reload.
        app.sendBroadcast(new Intent("unique_name").putExtra("message", "subuh"));
        run(() -> text(R.id.txtSubuh).equals("5:01 AM"));
        assertEquals(format("04:51", "05:01", "07:00", "07:30", "13:00", "16:00", "19:00", "20:00"), shown());
    }

    @Test
    public void indonesianCityIsDownloadedWithItsName() throws Exception {
        // With calculationKey 9 and an Indonesian city code, getHari holds the city name rather
        // than a Hijri date.
        open(() -> db.getSubuh(today) != null, "calculationKey", "9", "downloadTypeIndoKota", "IND58");
        assertEquals("IND58", db.getUpdateWaktuSolat());
        assertEquals("Jakarta Pusat", db.getHari(today));
        assertEquals("Jakarta Pusat", text(R.id.txtLocation));
        assertEquals("Kementerian Agama RI", text(R.id.txtMethod));
        assertEquals(stored(), shown());
    }

    @Test
    public void londonIsDownloadedWithoutDhuha() throws Exception {
        open(() -> db.getSubuh(today) != null, "calculationKey", "10", "downloadTypeLondon", "LDN02");
        assertEquals("Birmingham", text(R.id.txtLocation));
        assertEquals("London Central Mosque Timetable", text(R.id.txtMethod));
        List<String> expected = stored();
        // The London table gives no Dhuha, so cell 3 shows the "--:-- " placeholder, trailing
        // space included, whatever stored() formats there.
        expected.set(3, "--:-- ");
        assertEquals(expected, shown());
    }

    @Test
    public void backFromTheSettingsShowsTheNewPlace() throws Exception {
        open(() -> db.getSubuh(today) != null, "calculationKey", "1", "downloadTypeZon", "SGR03", "downloadTypeZona", "SGR03-A");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Settings are opened for a result. The test changes the preferences itself and then
        // returns RESULT_OK, as if the user had picked London.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("calculationKey", "10").putString("downloadTypeLondon", "LDN02").commit();
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent());
        // Idling delivers the result, and the activity is then fetched again before the page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        // The wait needs all three conditions: the update code switched to LDN02, a row for today,
        // and the page's Subuh matching that row. Without the last one the old page could still be
        // on screen.
        run(() -> "LDN02".equals(db.getUpdateWaktuSolat()) && db.getSubuh(today) != null && text(R.id.txtSubuh).equals(stored().get(1)));
        assertEquals("LDN02", db.getUpdateWaktuSolat());
        assertEquals("Birmingham", text(R.id.txtLocation));
        assertEquals(stored().subList(4, 8), shown().subList(4, 8));
    }

    @Test
    public void unknownCodeOrServerErrorStoresNoRowsAndClosesTheDialog() throws Exception {
        // Nothing observable marks a failed download, so the wait is a fixed 1.5 s of wall time.
        long end = System.currentTimeMillis() + 1500;
        open(() -> System.currentTimeMillis() > end, "calculationKey", "1", "downloadTypeZon", "XYZ01", "downloadTypeZona", "XYZ01-A");
        // getTarikh is not "notempty", meaning no timetable rows were stored for the unknown code.
        assertNotEquals("notempty", db.getTarikh());
        // The code is recorded as the last update even though nothing came back for it.
        assertEquals("XYZ01", db.getUpdateWaktuSolat());
        assertEquals(Collections.nCopies(8, "--:-- "), shown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a server that answers with an error status: no body
        HttpServer failing = serve(exchange -> {
            // A length of -1 tells HttpServer to send no body with the 500 status.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        long end2 = System.currentTimeMillis() + 1500;
        // calculationKey is still "1" from the first open, because the preferences persist within
        // the test.
        open(() -> System.currentTimeMillis() > end2, "downloadTypeZon", "JHR02", "downloadTypeZona", "JHR02-A");
        failing.stop(0);
        assertNull(db.getSubuh(today));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Points the app at a server of the test's own on loopback. */
    private static HttpServer serve(HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        // The base URL ends in "/", and handlers such as the one below strip the request path's
        // leading slash before reusing it.
        System.setProperty("jadwal.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    @Test
    public void aReplyAfterTheScreenIsLeftIsStoredWithoutACrash() throws Exception {
        // start returns the normal server's base URL. The held server forwards each request there
        // once the latch opens.
        String timetables = TimetableServer.start();
        CountDownLatch left = new CountDownLatch(1);
        HttpServer held = serve(exchange -> {
            try {
                // The handler thread blocks until the test has destroyed the activity, so the
                // reply reaches an app whose screen is gone.
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = new URL(timetables + exchange.getRequestURI().toString().substring(1)).openStream().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The condition is true at once, so open returns straight after setup while the request is
        // still held.
        open(() -> true, "calculationKey", "1", "downloadTypeZon", "JHR02", "downloadTypeZona", "JHR02-A");
        controller.pause().stop().destroy();
        left.countDown();
        // Success means the reply was still parsed and stored after the destroy, and the idle that
        // follows flushes any callbacks posted to the dead screen.
        run(() -> db.getSubuh(today) != null);
        shadowOf(Looper.getMainLooper()).idle();
        held.stop(0);
        assertNotNull(db.getSubuh(today));
    }

    @Test
    public void withoutConnectionNothingIsDownloaded() throws Exception {
        // The active network is reported as disconnected Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        open(() -> true, "calculationKey", "1", "downloadTypeZon", "JHR02", "downloadTypeZona", "JHR02-A");
        assertEquals("Maaf, talian internet anda lemah.", ShadowToast.getTextOfLatestToast());
        // The update code stays "" because no download was started.
        assertEquals("", db.getUpdateWaktuSolat());
        assertNull(db.getSubuh(today));
    }

    /** The device's last known position. */
    private void locate(double latitude, double longitude) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the GPS provider enabled and a last known fix, the activity can read this position
        // once permission is granted.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void computedMethodUsesTheLocationGrantedAtThePromptAndItsPlaceName() throws Exception {
        locate(-6.9175, 107.6191);
        // calculationKey 5 is the computed method (MWL per the assertion below). juricticKey 2,
        // latitudeKey 3, fajrKey 3 and maghribKey -2 are mirrored below as Hanafi, OneSeventh and
        // tunes of +3 and -2.
        open(() -> true, "calculationKey", "5", "juricticKey", "2", "latitudeKey", "3", "fajrKey", "3", "maghribKey", "-2");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission result is delivered directly with request code 99, after the shadow
        // application has granted the permission.
        main.onRequestPermissionsResult(99, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();

        // Granting the permission started the address lookup service. The test builds it by hand
        // and gives its geocoder one Address with locality Bandung, so the reply names the place.
        Intent lookup = shadowOf(app).getNextStartedService();
        FetchAddressIntentService service = Robolectric.buildService(FetchAddressIntentService.class, lookup).create().get();
        Address address = new Address(Locale.US);
        address.setLocality("Bandung");
        shadowOf(service.geocoder).setFromLocation(List.of(address));
        service.onHandleIntent(lookup);
        run(() -> text(R.id.txtLocation).equals("Bandung"));

        assertEquals("Muslim World League (MWL)", text(R.id.txtMethod));
        SolatTimes prayers = new SolatTimes();
        prayers.setCalcMethod(prayers.MWL);
        prayers.setAsrJuristic(prayers.Hanafi);
        prayers.setAdjustHighLats(prayers.OneSeventh);
        // Index 0 (Fajr) gets +3 minutes and index 5 (Maghrib) gets -2, matching fajrKey and
        // maghribKey above.
        prayers.tune(new int[]{3, 0, 0, 0, 0, -2, 0});
        // The zone offset is turned into hours, for example 25200000 ms / 3600000.0 = 7.0 for
        // UTC+7.
        List<String> t = prayers.getPrayerTimes(Calendar.getInstance(), -6.9175, 107.6191,
                TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0);
        // Imsak and Dhuha take the Subuh time, as the computed keys do
        assertEquals(format(t.get(0), t.get(0), t.get(1), t.get(0), t.get(2), t.get(3), t.get(5), t.get(6)), shown());
    }

    @Test
    public void summerTimeCountsInComputedTimes() throws Exception {
        TimeZone before = TimeZone.getDefault();
        // Sydney is chosen when it is in daylight time now, and London otherwise.
        boolean sydney = TimeZone.getTimeZone("Australia/Sydney").inDaylightTime(new Date());
        // The default zone is changed for the whole JVM, so the finally block puts it back.
        TimeZone.setDefault(TimeZone.getTimeZone(sydney ? "Australia/Sydney" : "Europe/London"));
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            locate(sydney ? -33.87 : 51.51, sydney ? 151.21 : -0.13);
            open(() -> true, "calculationKey", "4");
            // Runs the lookup service the activity started, with the granted location.
            Robolectric.buildService(FetchAddressIntentService.class).create().get().onHandleIntent(shadowOf(app).getNextStartedService());
            LocalTime noon = LocalTime.of(12, 30);
            // At 151.21°E in a UTC+10 zone, solar noon is near 12:00 standard time. Dhuhr reaches
            // 12:30 or later only once the summer hour is added.
            Callable<Boolean> dhuhrAfterNoon = () -> !LocalTime.parse(text(R.id.txtZohor), DateTimeFormatter.ofPattern("h:mm a", Locale.US)).isBefore(noon);
            run(dhuhrAfterNoon);
            assertTrue(text(R.id.txtZohor), dhuhrAfterNoon.call());
            // the timetable screen computes the coming days with the same offset
            ListView list = Robolectric.buildActivity(WaktuSolatActivity.class).setup().get().findViewById(R.id.list);
            // Row 1 is the second day in the list. Its time is parsed as ISO HH:mm, unlike the
            // page's 12-hour form.
            String zohor = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtZohor)).getText().toString();
            assertTrue(zohor, !LocalTime.parse(zohor).isBefore(noon));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void aTableOfPastDaysOnlyIsDownloadedAgain() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Only yesterday's row exists, and JHR02 is already marked as downloaded. A new download
        // happens only if the app notices that today's row is missing.
        db.addContentPre("JHR02", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday.getTime()), "x",
                "05:40", "05:50", "07:05", "07:30", "13:15", "16:35", "19:15", "20:30");
        db.updateUpdateWaktuSolat("JHR02");
        open(() -> db.getSubuh(today) != null && text(R.id.txtSubuh).equals(stored().get(1)),
                "calculationKey", "1", "downloadTypeZon", "JHR02", "downloadTypeZona", "JHR02-A");
        assertNotNull(db.getSubuh(today));
        assertEquals(stored(), shown());
    }

    @Test
    public void addressLookupAlwaysAnswersPlaceAndCoordinates() {
        FetchAddressIntentService service = Robolectric.buildService(FetchAddressIntentService.class).create().get();
        final List<String> replies = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                replies.add(resultCode + " " + resultData.getString(FetchAddressIntentService.RESULT_DATA_KEY));
            }
        };
        // 3.5 is a valid latitude, but the geocoder has no answer, so the reply is "No address
        // found". 91 is out of range, so it gets the invalid-coordinates message. Each reply
        // carries result code 1 and the coordinates.
        for (double latitude : new double[]{3.5, 91}) {
            Location location = new Location("gps");
            location.setLatitude(latitude);
            location.setLongitude(101.25);
            service.onHandleIntent(new Intent().putExtra(FetchAddressIntentService.RECEIVER, receiver)
                    .putExtra(FetchAddressIntentService.LOCATION_DATA_EXTRA, location));
        }
        // With no location extra, the reply reports 0.0,0.0.
        service.onHandleIntent(new Intent().putExtra(FetchAddressIntentService.RECEIVER, receiver));
        assertEquals(List.of("1 No address found,3.5,101.25", "1 Invalid latitude or longitude used,91.0,101.25",
                "1 No location data provided.,0.0,0.0"), replies);
    }

    @Test
    public void cardsAndTimetableButtonOpenTheirScreens() throws Exception {
        open(() -> true);
        // views and screens are paired by index. Both the ad button and rInfo lead to
        // WaktuSolatActivity.
        int[] views = {R.id.card_view_tracker_khatam, R.id.card_view_tracker, R.id.card_view_tracker_puasa, R.id.card_view_h,
                R.id.ad_call_to_action, R.id.rInfo};
        Class<?>[] screens = {KalkulatorKhatamActivity.class, TrakerSolatActivity.class, CalendarTrakerPuasaActivity.class,
                UmurActivity.class, WaktuSolatActivity.class, WaktuSolatActivity.class};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (views[i] == R.id.card_view_tracker_puasa) {
                assertEquals("2", next.getStringExtra("solat_apa"));
            }
        }
    }
}
