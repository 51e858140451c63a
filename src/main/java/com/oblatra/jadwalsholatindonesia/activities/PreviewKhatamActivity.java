package com.oblatra.jadwalsholatindonesia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.others.Bahasa;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The khatam plan from KalkulatorKhatamActivity: the pages a day and, from today, each day's page
 * range up to page 604, the last page of the Quran.
 */
public class PreviewKhatamActivity extends AppCompatActivity {

    private static final int MUKA_SURAT = 604;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_khatam_quran);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Bahasa.pilih(this, R.string.activity_preview_khatam,
                R.string.activity_preview_khatam_malay, R.string.activity_preview_khatam_indo));

        Intent intent = getIntent();
        String kaedah = intent.getStringExtra("kaedah");
        int mula = intent.getIntExtra("mula_halaman", 1);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar c = Calendar.getInstance();

        int sehari;
        if ("SGR03".equals(kaedah)) {
            sehari = intent.getIntExtra("jumlah_halaman", 1);
        } else {
            int hari = intent.getIntExtra("jumlah_hari", 1);
            if ("SGR02".equals(kaedah)) {
                // Today and the end date both count; an end date not picked leaves one day.
                Date hariIni = df.parse(df.format(c.getTime()), new ParsePosition(0));
                Date tamat = df.parse(intent.getStringExtra("tarikh_tamat"), new ParsePosition(0));
                hari = tamat == null ? 1 : Math.max(1, Math.round((tamat.getTime() - hariIni.getTime()) / 86400000f) + 1);
            }
            // the pages left, spread over the days and rounded up
            sehari = (MUKA_SURAT - mula + hari) / hari;
        }

        int baris = Bahasa.pilih(this, R.string.khatam_hari, R.string.khatam_hari_malay, R.string.khatam_hari_indo);
        ArrayList<String> rows = new ArrayList<String>();
        for (int dari = mula; dari <= MUKA_SURAT; dari += sehari) {
            rows.add(getString(baris, rows.size() + 1, df.format(c.getTime()), dari, Math.min(MUKA_SURAT, dari + sehari - 1)));
            c.add(Calendar.DATE, 1);
        }
        ((TextView) findViewById(R.id.jumlah)).setText(getString(Bahasa.pilih(this, R.string.khatam_sehari,
                R.string.khatam_sehari_malay, R.string.khatam_sehari_indo), sehari));
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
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
