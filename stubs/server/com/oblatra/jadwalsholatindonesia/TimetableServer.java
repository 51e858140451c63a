/*
 * Stand-in for the app's timetable server (the real one cannot be reached from here; its address is
 * hidden in the native library, whose stand-in stubs/native-lib.c returns the system property
 * "jadwal.server"). A small HTTP server on loopback, started by the tests and by StartApp, that
 * answers RegisterAPI's three calls (GET wsmview, wsmindonesia, wsmlondon with tarikh "yyyy-MM-dd"
 * and kod) with 30 days of rows from that date, computed with the app's SolatTimes at a
 * representative place of the zone's state, the city's province or the London code, and the
 * Hijri date from the app's Hijri. The known codes are the app's own, read from
 * src/main/res/values/arrays_places.xml; any other code gets value "0".
 */
package com.oblatra.jadwalsholatindonesia;

import com.google.gson.Gson;
import com.oblatra.jadwalsholatindonesia.fragment.Hijri;
import com.oblatra.jadwalsholatindonesia.fragment.SolatTimes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimetableServer {

    /** Malaysia, Singapore, Brunei: zone prefix, latitude, longitude (one time zone, UTC+8). */
    private static final String MALAYSIA = "BRU 4.89 114.94,JHR 1.49 103.74,KDH 6.12 100.37,KTN 6.13 102.24,"
            + "MLK 2.19 102.25,NGS 2.73 101.94,PHG 3.81 103.33,PLS 6.44 100.20,PNG 5.41 100.33,PRK 4.60 101.08,"
            + "SBH 5.98 116.07,SGP 1.35 103.82,SGR 3.07 101.52,SWK 1.55 110.34,TRG 5.33 103.14,WLY 5.28 115.24";
    /** Indonesia: province (its arrays' name), capital's latitude, longitude, UTC offset. */
    private static final String INDONESIA = "Acheh 5.55 95.32 7,Bali -8.65 115.22 8,BangkaBelitung -2.13 106.11 7,"
            + "Banten -6.12 106.15 7,Bengkulu -3.80 102.27 7,DkiJakarta -6.20 106.85 7,Gorontalo 0.54 123.06 8,"
            + "Jambi -1.61 103.61 7,JawaBarat -6.91 107.61 7,JawaTengah -6.97 110.42 7,JawaTimur -7.25 112.75 7,"
            + "KalimantanBarat -0.03 109.33 7,KalimantanSelatan -3.32 114.59 8,KalimantanTengah -2.21 113.92 7,"
            + "KalimantanTimur -0.50 117.15 8,KalimantanUtara 2.84 117.37 8,KepulauanRiau 0.92 104.45 7,"
            + "Lampung -5.43 105.26 7,Maluku -3.70 128.18 9,MalukuUtara 0.79 127.38 9,Ntb -8.58 116.12 8,"
            + "Ntt -10.18 123.61 8,Papua -2.53 140.72 9,PapuaBarat -0.86 134.06 9,Riau 0.51 101.45 7,"
            + "SulawesiBarat -2.68 118.89 8,SulawesiSelatan -5.15 119.43 8,SulawesiTengah -0.90 119.87 8,"
            + "SulawesiTenggara -3.97 122.51 8,SulawesiUtara 1.47 124.84 8,SumateraBarat -0.95 100.35 7,"
            + "SumateraSelatan -2.98 104.76 7,SumateraUtara 3.59 98.67 7,Yogyakarta -7.80 110.36 7";
    /** London codes, latitude, longitude (British time, with summer time). */
    private static final String LONDON = "LDN01 51.51 -0.13,LDN02 52.49 -1.89,LDN03 53.48 -2.24";

    /** A known code: the call that serves it, its label, latitude, longitude and time zone. */
    private static final class Place {
        String call, label;
        double lat, lon;
        TimeZone zone;
    }

    private static final Map<String, Place> PLACES = new HashMap<>();
    private static String address;

    private TimetableServer() {
    }

    /** Starts the server once (a free port on 127.0.0.1), points "jadwal.server" at it and returns that address. */
    public static synchronized String start() throws IOException {
        if (address == null) {
            readPlaces();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", TimetableServer::answer);
            server.start();
            address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("jadwal.server", address);
        return address;
    }

    private static void readPlaces() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays_places.xml")), StandardCharsets.UTF_8);
        Map<String, List<String>> arrays = new HashMap<>();
        Matcher array = Pattern.compile("<string-array name=\"(\\w+)\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
        while (array.find()) {
            List<String> items = new ArrayList<>();
            Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(array.group(2));
            while (item.find()) {
                items.add(item.group(1));
            }
            arrays.put(array.group(1), items);
        }
        Map<String, String[]> malaysia = table(MALAYSIA), indonesia = table(INDONESIA), london = table(LONDON);
        for (Map.Entry<String, List<String>> values : arrays.entrySet()) {
            String name = values.getKey().replaceFirst("Values$", "");
            if (name.equals(values.getKey())) {
                continue;
            }
            List<String> codes = values.getValue(), labels = arrays.get(name + "Array");
            for (int i = 0; i < codes.size(); i++) {
                String code = codes.get(i);
                String[] where = indonesia.get(name);
                String call = "wsmindonesia", zone = where == null ? null : "GMT+" + where[3];
                if (where == null && london.containsKey(code)) {
                    where = london.get(code);
                    call = "wsmlondon";
                    zone = "Europe/London";
                } else if (where == null && code.matches("[A-Z]{3}\\d+") && malaysia.containsKey(code.substring(0, 3))) {
                    where = malaysia.get(code.substring(0, 3));
                    call = "wsmview";
                    zone = "Asia/Kuala_Lumpur";
                }
                if (where != null) {
                    Place place = new Place();
                    place.call = call;
                    place.label = labels.get(i);
                    place.lat = Double.parseDouble(where[1]);
                    place.lon = Double.parseDouble(where[2]);
                    place.zone = TimeZone.getTimeZone(zone);
                    PLACES.put(code, place);
                }
            }
        }
    }

    private static Map<String, String[]> table(String rows) {
        Map<String, String[]> table = new HashMap<>();
        for (String row : rows.split(",")) {
            table.put(row.split(" ")[0], row.split(" "));
        }
        return table;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String call = exchange.getRequestURI().getPath().substring(1);
        Place place = PLACES.get(query.get("kod"));
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            if (place == null || !place.call.equals(call)) {
                throw new IllegalArgumentException("unknown code");
            }
            body.put(call.equals("wsmindonesia") ? "resultIndo" : "result", rows(place, query.get("tarikh")));
            body.put("value", "1");
        } catch (Exception e) {
            body.clear();
            body.put("value", "0");
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 30 days from tarikh at the place: Subuh, Syuruk, Zohor, Asar, Maghrib and Isyak by the Egyptian
     * angles (Fajr 19.5, Isha 17.5: the nearest of SolatTimes' methods to the 20/18 of JAKIM and
     * Kemenag), London by MWL with the angle-based high-latitude rule; Imsak 10 minutes before Subuh,
     * Dhuha 28 minutes after Syuruk.
     */
    private static List<Map<String, String>> rows(Place place, String tarikh) throws Exception {
        String[] ymd = tarikh.split("-");
        Calendar day = Calendar.getInstance(place.zone);
        day.clear();
        day.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 12, 0);
        boolean london = place.call.equals("wsmlondon"), indo = place.call.equals("wsmindonesia");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            SolatTimes prayers = new SolatTimes();
            prayers.setCalcMethod(london ? prayers.MWL : prayers.Egypt);
            prayers.setAdjustHighLats(london ? prayers.AngleBased : prayers.None);
            List<String> t = prayers.getPrayerTimes(day, place.lat, place.lon, place.zone.getOffset(day.getTimeInMillis()) / 3600000.0);
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
            String[] hijri = new Hijri().isToString(y, m, d, 0);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("tarikh", String.format(Locale.US, "%02d-%02d-%04d", d, m, y));
            row.put(indo ? "city" : "hari", indo ? place.label : hijri[0] + " " + hijri[1] + " " + hijri[3]);
            row.put("imsak", shift(t.get(0), -10));
            row.put("subuh", t.get(0));
            row.put("terbit", t.get(1));
            row.put("dhuha", shift(t.get(1), 28));
            row.put("zohor", t.get(2));
            row.put("asar", t.get(3));
            row.put("maghrib", t.get(5));
            row.put("isyak", t.get(6));
            rows.add(row);
            day.add(Calendar.DATE, 1);
        }
        return rows;
    }

    /** "HH:mm" moved by minutes. */
    private static String shift(String time, int minutes) {
        String[] hm = time.split(":");
        int total = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + minutes + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}
