/*
 * An activity with four parts. It asks the user to pick one of three method codes (SGR01, SGR02,
 * SGR03) in a dialog and saves that code in the "MyKhatamPref" preferences. It restores the saved
 * code on the next start and shows only the input row that code needs. Text watchers flag
 * out-of-range numbers as the user types. A date picker limits the end date to the range from
 * tomorrow to one year ahead. perform_action then validates the fields and starts
 * PreviewKhatamActivity with the code and the entered values as extras. An adaptive banner ad is
 * built and loaded once in onCreate.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.others.Validation;

import java.util.Calendar;

public class KalkulatorKhatamActivity extends AppCompatActivity {



    TextView txtKhatam,txt_tarikh;


    LinearLayout lt_hari,lt_tarikh,lt_halaman;

    EditText et_hari,et_halaman,et_mulahalaman;

    /**
     * Set together by the date picker callback: new_date2 is the day-month-year text shown in
     * txt_tarikh, new_date_sort2 is the same date as year-month-day, and tahun2, bulan2 and hari2
     * hold its zero-padded parts.
     */
    String new_date2,tahun2,bulan2,hari2,new_date_sort2;

    private ViewGroup nativeAdContainerView;
    LinearLayout btn_profil;
    LinearLayout iklan;


    /**
     * Mirrors key_khatam in preferences. It picks which row is visible and which extras
     * perform_action sends.
     */
    String kaedah;


    /**
     * Created in code in onCreate and placed inside adContainerView, the AdView found in the
     * layout.
     */
    protected AdView adView;

    /**
     * The day count and start page gate the preview, and for SGR03 the pages-per-day field; the
     * end date is not checked here.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (!Validation.hasTextJumlah(et_hari)) ret = false;
        if (!Validation.hasTextJumlah(et_mulahalaman)) ret = false;
        if ("SGR03".equals(kaedah) && !Validation.hasTextJumlah(et_halaman)) ret = false;

        return ret;
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing pixels by density gives the width in dp, which the adaptive size call expects.
        // For example, 1080 px at density 2.75 is 392.7, truncated to 392 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadBanner() {
        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the ad size on the AdView.
        adView.setAdSize(adSize);


        Bundle extras = new Bundle();
        // Asks AdMob for a collapsible banner anchored at the top.
        extras.putString("collapsible", "top");


        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }



    private AdView adContainerView;

    /**
     * Takes a string resource id, not a literal. The "Action" button has no listener, so tapping
     * it only dismisses the bar.
     */
    private void snackint(int text) {
        Snackbar.make(findViewById(android.R.id.content), text,Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }



    public void pilihKaedah() {


        final String [] khatamArray = getResources().getStringArray (R.array.KhatamArray);
        final String [] khatamaArray = getResources().getStringArray (R.array.KhatamaArray);
        final String[] khatamValues = getResources().getStringArray(R.array.KhatamValues);

        // The same file onCreate reads at startup, so a choice made here decides the rows shown
        // next time.
        final SharedPreferences khatamPref = getApplicationContext().getSharedPreferences("MyKhatamPref",MODE_PRIVATE);
        final SharedPreferences.Editor editor2 = khatamPref.edit();


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Bagaimana anda ingin Khatam Al- Quran ?");
        // Not cancelable, so the dialog closes only through an item tap or the Back button.
        builder.setCancelable(false);
        builder.setItems(khatamArray, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {



                txtKhatam.setText(khatamaArray[which]);


                // kaedah holds the chosen code; perform_action sends it as the "kaedah" extra.
                kaedah = khatamValues[which];
                // khatamArray, khatamaArray and khatamValues are all indexed by the same which, so
                // the three arrays must keep the same length and order.
                if ("SGR01".equals(kaedah)) {

                    editor2.putString("key_khatam", "SGR01");
                    editor2.putString("key_hari", "1");
                    editor2.putString("key_tarikh", "2");
                    editor2.putString("key_halaman", "3");

                    // commit writes synchronously, so the new code is on disk before the rows
                    // change.
                    editor2.commit();

                    lt_hari.setVisibility(View.VISIBLE);
                    lt_halaman.setVisibility(View.GONE);
                    lt_tarikh.setVisibility(View.GONE);


                } else if ("SGR02".equals(khatamValues[which])) {

                    editor2.putString("key_khatam", "SGR02");
                    editor2.putString("key_hari", "1");
                    editor2.putString("key_tarikh", "2");
                    editor2.putString("key_halaman", "3");

                    editor2.commit();

                    lt_hari.setVisibility(View.GONE);
                    lt_halaman.setVisibility(View.GONE);
                    lt_tarikh.setVisibility(View.VISIBLE);

                } else {

                    editor2.putString("key_khatam", "SGR03");
                    editor2.putString("key_hari", "1");
                    editor2.putString("key_tarikh", "2");
                    editor2.putString("key_halaman", "3");

                    editor2.commit();

                    lt_hari.setVisibility(View.GONE);
                    lt_halaman.setVisibility(View.VISIBLE);
                    lt_tarikh.setVisibility(View.GONE);

                }

            }


        });

        // The listener is empty; pressing the button dismisses the dialog without changing kaedah
        // or the visible rows.
        builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulator_khatam);
        // Shows the up arrow, which onOptionsItemSelected routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The container must be found before the new AdView is added to it. The unit id must also
        // be set before loadBanner requests an ad.
        adContainerView = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));
        adContainerView.addView(adView);
        loadBanner();



        // All views are looked up before the preference branch below, because every branch writes
        // to them.
        txtKhatam = findViewById(R.id.txt_khatam);



        lt_hari = findViewById(R.id.lt_hari);

        lt_tarikh = findViewById(R.id.lt_tarikh);

        lt_halaman = findViewById(R.id.lt_halaman);




        et_hari = findViewById(R.id.et_hari);
        // Each watcher writes its error to one fixed field, so each EditText gets its own watcher
        // class.
        et_hari.addTextChangedListener(new TextWatcherImpl(et_hari));


        et_halaman = findViewById(R.id.et_halaman);
        et_halaman.addTextChangedListener(new TextWatcherImplHalaman(et_halaman));

        et_mulahalaman = findViewById(R.id.et_mulahalaman);
        et_mulahalaman.addTextChangedListener(new TextWatcherImplMulaHalaman(et_mulahalaman));





        btn_profil = findViewById(R.id.btn_profil);
        btn_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pilihKaedah();




            }
        });




        txt_tarikh = findViewById(R.id.txt_tarikh);

        txt_tarikh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Calendar c = Calendar.getInstance();
                // yy2, mm2 and dd2 are the picker's initial year, zero-based month and day. dd2 is
                // today's day of month plus one, so the picker opens on tomorrow's day number in
                // the current month.
                yy2           = c.get(Calendar.YEAR);
                mn2          = (c.get(Calendar.MONTH)+1);
                mm2          = (c.get(Calendar.MONTH));
                dd2        = (c.get(Calendar.DATE)+1);
                // From here c holds the same day one year ahead, and it is used only as the
                // picker's maximum date.
                c.set(Calendar.YEAR,c.get(Calendar.YEAR)+1);



                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String fmonth, fdate;
                        int monthOfYear2;
                        // DatePicker months are zero-based, so the index is shifted to 1–12 before
                        // padding. For example, month index 2 with day 5 gives the parts "03" and
                        // "05".
                        monthOfYear2 = (monthOfYear+1);


                        fmonth        = checkDigit(monthOfYear2);
                        fdate         = checkDigit(dayOfMonth);


                        new_date2 = fdate + "-" + fmonth + "-" + String.valueOf(year);

                        tahun2 = String.valueOf(year);
                        bulan2 = fmonth;
                        hari2  = fdate;


                        new_date_sort2 = String.valueOf(year) + "-" + fmonth + "-" + fdate;
                        txt_tarikh.setText(new_date2);
                    }

                };



                DatePickerDialog datePickerDialog = new DatePickerDialog(KalkulatorKhatamActivity.this, listener,yy2, mm2, dd2);

                final Calendar c1 = Calendar.getInstance();
                c1.getTime();

                // Today's day of year, read from c1 itself: c holds next year, whose day of year
                // is off by one after February when either year is a leap year. Setting c1 to that
                // plus one overrides the add above and leaves c1 on tomorrow.
                final int today_date = c1.get(Calendar.DAY_OF_YEAR);
                c1.add(Calendar.DATE, 1);
                c1.set(Calendar.DAY_OF_YEAR, today_date + 1);

                datePickerDialog.show();
                //restricted ALL BEFORE NOW
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
            }
        });


        // Same preferences file that pilihKaedah writes, so a choice made there is restored here
        // on the next start.
        final SharedPreferences khatamPref = getApplicationContext().getSharedPreferences("MyKhatamPref",MODE_PRIVATE);


        // Because of the "SGR01" default, a missing key never gives null. The null branch runs
        // only if null itself was stored under key_khatam.
        kaedah = khatamPref.getString("key_khatam", "SGR01");


        if(kaedah == null)
        {



            SharedPreferences.Editor editor = khatamPref.edit();

            editor.putString("key_khatam", "SGR01");
            editor.putString("key_hari", "1");
            editor.putString("key_tarikh", "20-05-2021");
            editor.putString("key_halaman", "3");

            editor.commit();



            txtKhatam.setText("Ingin Khatam sekian hari");

            et_hari.setText("1");

            txt_tarikh.setText("20-05-2021");

            et_halaman.setText("3");

            lt_hari.setVisibility(View.VISIBLE);
            lt_halaman.setVisibility(View.GONE);
            lt_tarikh.setVisibility(View.GONE);


        }
        else if ("SGR01".equals(kaedah)) {

            txtKhatam.setText("Ingin Khatam sekian hari");


            lt_hari.setVisibility(View.VISIBLE);
            lt_halaman.setVisibility(View.GONE);
            lt_tarikh.setVisibility(View.GONE);


        } else if ("SGR02".equals(kaedah)) {

            txtKhatam.setText("Ingin Khatam Pada Tarikh");

            lt_hari.setVisibility(View.GONE);
            lt_halaman.setVisibility(View.GONE);
            lt_tarikh.setVisibility(View.VISIBLE);

        } else {



            txtKhatam.setText("Halaman / Hari "+kaedah);
            lt_hari.setVisibility(View.GONE);
            lt_halaman.setVisibility(View.VISIBLE);
            lt_tarikh.setVisibility(View.GONE);




        }




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {




            // The up arrow enabled in onCreate arrives with this id.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Takes a View, so it can serve as a click handler declared in the layout.
     */
    public void perform_action(View v)
    {

        TextView tv = findViewById(R.id.txtButtonPreview);


        // Only when checkValidation passes are the fields parsed. parseInt throws
        // NumberFormatException if the text is not a whole number within int range.
        if (checkValidation()) {

            // Parsed for every method, even SGR02, whose day row is hidden; the field's hidden
            // value must still pass validation.
            final int jumlah_hari = Integer.parseInt(et_hari.getText().toString());

            // Whatever txt_tarikh currently shows is passed as text; for a picked date that is the
            // day-month-year form built in onDateSet.
            final String tarikh_tamat = txt_tarikh.getText().toString();

            final int mula_halaman = Integer.parseInt(et_mulahalaman.getText().toString());

            Intent intent = new Intent();
            intent.setClass(KalkulatorKhatamActivity.this, PreviewKhatamActivity.class);

            intent.putExtra("kaedah", kaedah);
            intent.putExtra("jumlah_hari", jumlah_hari);
            intent.putExtra("mula_halaman", mula_halaman);

            intent.putExtra("tarikh_tamat",tarikh_tamat);
            // The pages-per-day extra is added only for SGR03, matching the extra check
            // checkValidation makes for that code.
            if ("SGR03".equals(kaedah)) intent.putExtra("jumlah_halaman", Integer.parseInt(et_halaman.getText().toString()));

            // Request code 9 identifies this launch if a result comes back.
            startActivityForResult(intent, 9);


        }


    }



    private class TextWatcherImpl implements TextWatcher {
        EditText editText;

        private TextWatcherImpl(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



            String text = s.toString();
            // Stays 0 when parsing fails, so empty text, non-digits or a number too large for int
            // all count as invalid.
            int jumlah_hari = 0;

            if(text != null) {


                try {
                    jumlah_hari = Integer.parseInt(text);
                } catch (NumberFormatException nfe) {



                }
            }

            boolean valid = true;
            // Valid range is 1 to 604. For example, "604" clears the error, while "605" or "0"
            // sets it.
            if (!((jumlah_hari > 0) && (jumlah_hari < 605))){
                valid = false;
            }

            if (!valid) {
                // The error is set on the et_hari field itself, not on the stored editText.
                et_hari.setError("tidak boleh kosong");
            }else {
                et_hari.setError(null);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    }




    private class TextWatcherImplHalaman implements TextWatcher {
        EditText editText;

        private TextWatcherImplHalaman(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



            String text = s.toString();
            int jumlah_halaman = 0;

            if(text != null) {


                try {
                    jumlah_halaman = Integer.parseInt(text);
                } catch (NumberFormatException nfe) {



                }
            }

            boolean valid = true;
            // Same 1 to 604 range as the day field; an empty or unparsable value stays 0 and is
            // flagged.
            if (!((jumlah_halaman > 0) && (jumlah_halaman < 605))){
                valid = false;
            }

            if (!valid) {
                et_halaman.setError("Tidak Boleh Kosong");
            }else {
                et_halaman.setError(null);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    }

    private class TextWatcherImplMulaHalaman implements TextWatcher {
        EditText editText;

        private TextWatcherImplMulaHalaman(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



            String text = s.toString();
            int mula_halaman = 0;

            if(text != null) {


                try {
                    mula_halaman = Integer.parseInt(text);
                } catch (NumberFormatException nfe) {



                }
            }

            boolean valid = true;
            // The start page uses the same 1 to 604 bound, so page 604 is the last accepted value.
            if (!((mula_halaman > 0) && (mula_halaman < 605))){
                valid = false;
            }

            if (!valid) {
                et_mulahalaman.setError("Tidak Boleh Kosong");
            }else {
                et_mulahalaman.setError(null);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    }


    /**
     * Picker seed values set on each date-field click; mn2 is the one-based month and is not
     * passed to the dialog.
     */
    int dd2,mm2,yy2,mn2;


    public String checkDigit(int number) {


        // Pads to two digits by prefixing "0" to any value up to 9. For example, 7 becomes "07",
        // while 12 stays "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }



}
