package com.oblatra.jadwalsholatindonesia.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.others.Bahasa;

import java.time.LocalDate;
import java.time.Period;
import java.util.Locale;

/**
 * Age calculator: tapping the date picks the birth date; the age today shows in years, months and
 * days. Uses java.time, so it needs API 26 (the main screen hides its card below that).
 */
public class UmurActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    TextView txtTarikh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umur);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Bahasa.pilih(this, R.string.activity_umur,
                R.string.activity_umur_malay, R.string.activity_umur_indo));

        txtTarikh = findViewById(R.id.txt_tarikh);
        txtTarikh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalDate today = LocalDate.now();
                DatePickerDialog picker = new DatePickerDialog(UmurActivity.this, UmurActivity.this,
                        today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        txtTarikh.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
        Period umur = Period.between(LocalDate.of(year, month + 1, dayOfMonth), LocalDate.now());
        ((TextView) findViewById(R.id.hasil)).setText(getString(Bahasa.pilih(this, R.string.umur_hasil,
                R.string.umur_hasil_malay, R.string.umur_hasil_indo), umur.getYears(), umur.getMonths(), umur.getDays()));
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
