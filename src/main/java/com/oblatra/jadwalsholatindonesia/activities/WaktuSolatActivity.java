package com.oblatra.jadwalsholatindonesia.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.fragment.GPSTracker;
import com.oblatra.jadwalsholatindonesia.fragment.SolatTimes;
import com.oblatra.jadwalsholatindonesia.others.Bahasa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The timetable, one row a day. Keys "1", "9" and "10" show the downloaded table; the other
 * methods compute the coming days at the device's position with the main screen's settings.
 */
public class WaktuSolatActivity extends AppCompatActivity {

    private static final String[] KOLUM = {"tarikh", "imsak", "subuh", "terbit", "dhuha", "zohor", "asar", "maghrib", "isyak"};
    private static final int HARI = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waktu_solat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Bahasa.pilih(this, R.string.activity_waktu_solat,
                R.string.activity_waktu_solat_malay, R.string.activity_waktu_solat_indo));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String calculationKey = preferences.getString("calculationKey", "1");
        ArrayList<HashMap<String, String>> rows;
        if (calculationKey.equals("1") || calculationKey.equals("9") || calculationKey.equals("10")) {
            rows = new KodDatabaseHandler(this).getAllWaktu();
        } else {
            rows = kira(preferences, calculationKey);
        }

        int[] ids = {R.id.title, R.id.txtImsak, R.id.txtSubuh, R.id.txtSyuruk, R.id.txtDhuha, R.id.txtZohor,
                R.id.txtAsar, R.id.txtMaghrib, R.id.txtIsyak};
        int[][] nama = {
                {R.string.txtimsak_english, R.string.txtimsak_malay, R.string.txtimsak_indo},
                {R.string.txtsubuh_english, R.string.txtsubuh_malay, R.string.txtsubuh_indo},
                {R.string.txtterbit_english, R.string.txtterbit_malay, R.string.txtterbit_indo},
                {R.string.txtdhuha_malay, R.string.txtdhuha_malay, R.string.txtdhuha_malay},
                {R.string.txtzohor_english, R.string.txtzohor_malay, R.string.txtzohor_indo},
                {R.string.txtasar_english, R.string.txtasar_malay, R.string.txtasar_indo},
                {R.string.txtmaghrib_english, R.string.txtmaghrib_malay, R.string.txtmaghrib_indo},
                {R.string.txtisyak_english, R.string.txtisyak_malay, R.string.txtisyak_indo}};
        ListView list = findViewById(R.id.list);
        View header = getLayoutInflater().inflate(R.layout.list_row_one, list, false);
        for (int i = 0; i < nama.length; i++) {
            ((TextView) header.findViewById(ids[i + 1])).setText(Bahasa.pilih(this, nama[i][0], nama[i][1], nama[i][2]));
        }
        list.addHeaderView(header, null, false);
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.list_row_one, KOLUM, ids));
    }

    /** The coming days computed as WaktuSolatFragment.processUtama computes the day's times. */
    private ArrayList<HashMap<String, String>> kira(SharedPreferences preferences, String calculationKey) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        GPSTracker gps = new GPSTracker(this);
        if (!gps.canGetLocation()) {
            Toast.makeText(this, R.string.no_location_data_provided, Toast.LENGTH_LONG).show();
            return rows;
        }

        SolatTimes prayers = new SolatTimes();
        prayers.setTimeFormat(prayers.Time24);
        int[] methods = {prayers.Jafari, prayers.Karachi, prayers.ISNA, prayers.MWL, prayers.Makkah, prayers.Egypt, prayers.Tehran};
        int method = Integer.parseInt(calculationKey) - 2;
        prayers.setCalcMethod(method >= 0 && method < methods.length ? methods[method] : prayers.MWL);
        prayers.setAsrJuristic(preferences.getString("juricticKey", "1").equals("2") ? prayers.Hanafi : prayers.Shafii);
        String latitudeKey = preferences.getString("latitudeKey", "1");
        if (latitudeKey.equals("2")) {
            prayers.setAdjustHighLats(prayers.MidNight);
        } else if (latitudeKey.equals("3")) {
            prayers.setAdjustHighLats(prayers.OneSeventh);
        } else if (latitudeKey.equals("4")) {
            prayers.setAdjustHighLats(prayers.AngleBased);
        } else {
            prayers.setAdjustHighLats(prayers.None);
        }
        String[] keys = {"fajrKey", "sunriseKey", "dhuhrKey", "asrKey", null, "maghribKey", "ishaaKey"};
        int[] offsets = new int[7];
        for (int i = 0; i < 7; i++) {
            offsets[i] = keys[i] == null ? 0 : Integer.parseInt(preferences.getString(keys[i], "0"));
        }
        prayers.tune(offsets);

        double timezone = prayers.getBaseTimeZone();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        // like the main screen: Fajr stands for Imsak and Dhuha too
        int[] slot = {0, 0, 1, 0, 2, 3, 5, 6};
        for (int d = 0; d < HARI; d++) {
            ArrayList<String> times = prayers.getPrayerTimes(cal, gps.getLatitude(), gps.getLongitude(), timezone);
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("tarikh", df.format(cal.getTime()));
            for (int i = 0; i < slot.length; i++) {
                row.put(KOLUM[i + 1], times.get(slot[i]));
            }
            rows.add(row);
            cal.add(Calendar.DATE, 1);
        }
        return rows;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
