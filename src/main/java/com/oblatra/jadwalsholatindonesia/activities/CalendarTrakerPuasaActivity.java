package com.oblatra.jadwalsholatindonesia.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.others.Bahasa;

import java.util.HashSet;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Fasting tracker: tapping a day on the calendar marks it as fasted, tapping it again unmarks it.
 * Shows the count and the marked days ("yyyy-MM-dd", in order). The days are kept in
 * "MyTrakerPuasaPref" under "traker" + the extra "solat_apa" (the fragment sends "2").
 */
public class CalendarTrakerPuasaActivity extends AppCompatActivity implements CalendarView.OnDateChangeListener {

    SharedPreferences traker;
    String kunci;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_traker_puasa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Bahasa.pilih(this, R.string.activity_traker_puasa,
                R.string.activity_traker_puasa_malay, R.string.activity_traker_puasa_indo));

        traker = getSharedPreferences("MyTrakerPuasaPref", MODE_PRIVATE);
        kunci = "traker" + getIntent().getStringExtra("solat_apa");
        ((CalendarView) findViewById(R.id.calendarView)).setOnDateChangeListener(this);
        tunjuk(hariPuasa());
    }

    private TreeSet<String> hariPuasa() {
        return new TreeSet<String>(traker.getStringSet(kunci, new HashSet<String>()));
    }

    private void tunjuk(TreeSet<String> hari) {
        ((TextView) findViewById(R.id.jumlah)).setText(getString(Bahasa.pilih(this, R.string.puasa_jumlah,
                R.string.puasa_jumlah_malay, R.string.puasa_jumlah_indo), hari.size()));
        ((TextView) findViewById(R.id.desc)).setText(TextUtils.join("\n", hari));
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        TreeSet<String> hari = hariPuasa();
        String tarikh = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        if (!hari.remove(tarikh)) {
            hari.add(tarikh);
        }
        traker.edit().putStringSet(kunci, hari).apply();
        tunjuk(hari);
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
