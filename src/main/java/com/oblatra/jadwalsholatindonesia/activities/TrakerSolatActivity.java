package com.oblatra.jadwalsholatindonesia.activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.others.Bahasa;

import java.util.Calendar;
import java.util.Locale;

/**
 * Marks which of the five prayers were prayed on a day (today, or one picked by tapping the date).
 * The marks are kept in "MyTrakerSolatPref" under "dd-MM-yyyy name", name being the box's id name.
 */
public class TrakerSolatActivity extends AppCompatActivity
        implements CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    private final int[] solat = {R.id.subuh, R.id.zohor, R.id.asar, R.id.maghrib, R.id.isyak};

    SharedPreferences traker;
    TextView txtTarikh;
    Calendar hari = Calendar.getInstance();
    String tarikh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traker_solat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Bahasa.pilih(this, R.string.activity_traker_solat,
                R.string.activity_traker_solat_malay, R.string.activity_traker_solat_indo));

        traker = getSharedPreferences("MyTrakerSolatPref", MODE_PRIVATE);
        int[][] nama = {
                {R.string.txtsubuh_english, R.string.txtsubuh_malay, R.string.txtsubuh_indo},
                {R.string.txtzohor_english, R.string.txtzohor_malay, R.string.txtzohor_indo},
                {R.string.txtasar_english, R.string.txtasar_malay, R.string.txtasar_indo},
                {R.string.txtmaghrib_english, R.string.txtmaghrib_malay, R.string.txtmaghrib_indo},
                {R.string.txtisyak_english, R.string.txtisyak_malay, R.string.txtisyak_indo}};
        for (int i = 0; i < solat.length; i++) {
            CheckBox box = findViewById(solat[i]);
            box.setText(Bahasa.pilih(this, nama[i][0], nama[i][1], nama[i][2]));
        }

        txtTarikh = findViewById(R.id.txt_tarikh);
        txtTarikh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TrakerSolatActivity.this, TrakerSolatActivity.this, hari.get(Calendar.YEAR),
                        hari.get(Calendar.MONTH), hari.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        onDateSet(null, hari.get(Calendar.YEAR), hari.get(Calendar.MONTH), hari.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the day and its marks. */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        hari.set(year, month, dayOfMonth);
        tarikh = String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year);
        txtTarikh.setText(tarikh);
        for (int id : solat) {
            CheckBox box = findViewById(id);
            // the listener is off while the day's marks are loaded
            box.setOnCheckedChangeListener(null);
            box.setChecked(traker.getBoolean(kunci(id), false));
            box.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        traker.edit().putBoolean(kunci(button.getId()), isChecked).apply();
    }

    private String kunci(int id) {
        return tarikh + " " + getResources().getResourceEntryName(id);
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
