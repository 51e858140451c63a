/*
 * Shows a fixed list of nine Islamic calendar events with their Hijri and Gregorian dates, under a
 * banner ad. onCreate sets the action bar title from the "bahasaKey" preference and builds the
 * banner. It then runs an AsyncTask that shows a progress dialog, fills songsList with maps keyed
 * by KEY_ID, KEY_TITLE and KEY_DURATION, and on the main thread binds them to the ListView through
 * LazyAdapterAsmaUlHusna. No click listener is set on the list, so taps on its rows start nothing.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.adapter.LazyAdapterAsmaUlHusna;

import java.util.ArrayList;
import java.util.HashMap;

public class TaqwimActivity extends AppCompatActivity {

    /**
     * Keys of each row map; the event name goes under KEY_TITLE and its date text under
     * KEY_DURATION, and the adapter is handed these maps.
     */
    static final String KEY_DURATION = "duration";
    static final String KEY_GAMBAR = "thumb_url";
    static final String KEY_ID = "title_id";
    static final String KEY_SONG = "song";
    static final String KEY_ARTIST = "artist";
    static final String KEY_THUMB_URL = "thumb_url";
    static final String KEY_TITLE = "title";

    /**
     * Built in doInBackground and bound in onPostExecute; the first finishes before the second
     * starts, so the list is complete when it is bound.
     */
    ArrayList<HashMap<String, String>> songsList;
    LazyAdapterAsmaUlHusna adapter;
    ListView list;

    private AdView adContainerView;

    protected AdView adView;

    /**
     * Converts the screen width to dp, which the adaptive banner size expects; e.g. 1440 px at
     * density 3.5 gives 411.4, cast down to 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set on adView before loadAd; onCreate calls this after adding adView to its
     * container.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private TextView infoLokasi;
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;

    private ArrayList<HashMap<String, String>> data;

    String xml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taqwim);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // "1" selects the Malay title, "3" the Indonesian one, and any other value, including the
        // default "2", the base title.
        final String lan = sp.getString("bahasaKey", "2");
        if (lan.equals("1")){
            getSupportActionBar().setTitle(R.string.activity_taqwim_malay);
        }
        else if (lan.equals("3")){
            getSupportActionBar().setTitle(R.string.activity_taqwim_indo);
        }
        else
        {
            getSupportActionBar().setTitle(R.string.activity_taqwim);
        }

        adContainerView = findViewById(R.id.adView);
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));

        // Add the AdView to the view hierarchy.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        // Looked up before the task starts because onPostExecute sets the adapter on it.
        this.list = findViewById(R.id.list);

        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the dialog covers the time the list is being built.
        new AsyncTask<Void,Void,Void>(){
            ProgressDialog p;
            protected void onPreExecute(){
                super.onPreExecute();
                pDialog = new ProgressDialog(TaqwimActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            protected Void doInBackground(Void... voids){
                // Each date is literal text, shown exactly as written and never computed from the
                // current date.
                songsList = new ArrayList<HashMap<String, String>>();

                HashMap<String, String> song = new HashMap<String, String>();
                song.put(KEY_ID, "1");
                song.put(KEY_TITLE, "Israk Mikraj");
                song.put(KEY_DURATION, "27 Rejab 1445 / 8 February 2024 (Thursday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "2");
                song.put(KEY_TITLE, "Nisfu Syaaban");
                song.put(KEY_DURATION, "15 Syaaban 1445 / 25 February 2024 (Sunday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "3");
                song.put(KEY_TITLE, "Beginning of Fasting");
                song.put(KEY_DURATION, "1 Ramadhan 1445 / 12 March 2024 (Tuesday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "4");
                song.put(KEY_TITLE, "Nuzul Quran");
                song.put(KEY_DURATION, "17 Ramadhan 1445 / 28 March 2024 (Thursday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "5");
                song.put(KEY_TITLE, "Hari Raya Aidilfitri");
                song.put(KEY_DURATION, "1 Syawal 1445 / 10 April 2024 (Wednesday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "6");
                song.put(KEY_TITLE, "Hari Raya Aidiladha");
                song.put(KEY_DURATION, "10 Zulhijjah 1445 / 17 June 2024 (Monday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "7");
                song.put(KEY_TITLE, "Islamic New Year (1446H)");
                song.put(KEY_DURATION, "1 Muharram 1446 / 7 July 2024 (Sunday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "8");
                song.put(KEY_TITLE, "Asyura Day");
                song.put(KEY_DURATION, "10 Muharram 1446 / 16 July 2024 (Tuesday)");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "9");
                // The "\n" splits this title over two lines in its row.
                song.put(KEY_TITLE, "Prophet Muhammad’s\nBirthday");
                song.put(KEY_DURATION, "12 Rabiulawal 1446 / 16 September 2024 (Monday)");
                songsList.add(song);
                return null;
            }

            protected void onPostExecute(Void a){
                // The dialog is dismissed first; an exception while binding is only printed,
                // leaving the list empty.
                pDialog.dismiss();
                try{
                    adapter = new LazyAdapterAsmaUlHusna(TaqwimActivity.this, songsList);
                    list.setAdapter(adapter);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The Up arrow closes the screen; other items get the default handling.
        switch(item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy(){
        // Releases the banner created in onCreate.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }
}
