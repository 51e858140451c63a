/*
 * Shows a fixed list of ten voluntary prayer titles under a banner ad, and opens a details screen
 * for the tapped row. onCreate picks the action bar title from the "bahasaKey" preference and
 * attaches an adaptive banner. It then runs an AsyncTask: onPreExecute shows a non-cancelable
 * progress dialog, doInBackground builds songsList, and onPostExecute dismisses the dialog and
 * binds songsList to the ListView through LazyAdapter. A row tap reads the id and title back from
 * that row's TextViews and passes them as the "titleId" and "title" extras to
 * SolatSunatDetailsActivity, which uses them to choose and label its page.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.adapter.LazyAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SolatSunatActivity extends AppCompatActivity

{

    /**
     * Keys of each row's HashMap; this screen fills only KEY_ID and KEY_TITLE.
     */
    static final String KEY_DURATION = "duration";
    static final String KEY_GAMBAR = "thumb_url";
    static final String KEY_ID = "title_id";
    static final String KEY_SONG = "song";
    static final String KEY_ARTIST = "artist";
    static final String KEY_THUMB_URL = "thumb_url";
    static final String KEY_TITLE = "title";

    /**
     * Row data built by the background task and handed to the adapter; it stays null until
     * doInBackground has run.
     */
    ArrayList<HashMap<String, String>> songsList;
    LazyAdapter adapter;
    ListView list;

    private AdView adContainerView;
    protected AdView adView;
    /**
     * The adaptive banner size is requested in dp, so the screen width in pixels is divided by
     * density; e.g. 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp. The
     * size returned fits the current orientation.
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
     * The size must be set on adView before loadAd. This runs only after onCreate has given adView
     * its ad unit id and placed it in the container.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private TextView infoLokasi;
    /**
     * Shared by the task's callbacks: created and shown in onPreExecute, then dismissed in
     * onPostExecute.
     */
    private ProgressDialog pDialog;

    private ArrayList<HashMap<String, String>> data;
    @Override
    protected void onCreate (Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solat_sunat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Language code from settings: "1" selects the Malay title, "3" the Indonesian one, and
        // anything else, including the default "2" when the key is unset, the base string.
        final String lan = sp.getString("bahasaKey", "2");
        if (lan.equals("1")){
            getSupportActionBar().setTitle(R.string.activity_solat_sunat_malay);
        }
        else if (lan.equals("3")){
            getSupportActionBar().setTitle(R.string.activity_solat_sunat_indo);
        }
        else
        {
            getSupportActionBar().setTitle(R.string.activity_solat_sunat);
        }
        // The layout view with id adView only hosts the banner; the AdView itself is built in code
        // so its adaptive size can be set before it loads.
        adContainerView = findViewById(R.id.adView);
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));

        // Add the AdView to the view hierarchy.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        // Must be looked up before the task starts, because onPostExecute sets the adapter on it.
        this.list = findViewById(R.id.list);

        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the dialog is up before the list is built and comes down only after it is
        // complete.
        new AsyncTask<Void,Void,Void>(){
            ProgressDialog p;
            protected void onPreExecute(){
                super.onPreExecute();
                pDialog = new ProgressDialog(SolatSunatActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            protected Void doInBackground(Void... voids){
                // A new list on each run. The ids "1" to "10" are the strings the details screen
                // parses to pick its page.
                songsList = new ArrayList<HashMap<String, String>>();

                HashMap<String, String> song = new HashMap<String, String>();
                song.put(KEY_ID, "1");
                song.put(KEY_TITLE, "Solat Sunat Qasar & Jama");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "2");
                song.put(KEY_TITLE, "Solat Sunat Tarawih 8 Rakaat");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "3");
                song.put(KEY_TITLE, "Solat Sunat Witir");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "4");
                song.put(KEY_TITLE, "Solat Sunat Istisqa");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "5");
                song.put(KEY_TITLE, "Solat Sunat Rawatib");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "6");
                song.put(KEY_TITLE, "Solat Sunat Tahajjud");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "7");
                song.put(KEY_TITLE, "Solat Sunat Tahiyatul Masjid");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "8");
                song.put(KEY_TITLE, "Solat Sunat Tahiyatul Tasbih");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "9");
                song.put(KEY_TITLE, "Solat Sunat Taubat");
                songsList.add(song);

                song = new HashMap<String, String>();
                song.put(KEY_ID, "10");
                song.put(KEY_TITLE, "Solat Sunat Witir");
                songsList.add(song);
                return null;
            }

            // The dialog is dismissed before binding, so a failure in the try block, which is only
            // printed, does not leave the dialog on screen.
            protected void onPostExecute(Void a){
                pDialog.dismiss();
                try{
                    adapter = new LazyAdapter(SolatSunatActivity.this, songsList);
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                            // The id and title come from the row's own views rather than from
                            // songsList, so this relies on the row layout holding R.id.titleId and
                            // R.id.title.
                            String titleId = ((TextView)view.findViewById(R.id.titleId)).getText().toString();
                            String title = ((TextView)view.findViewById(R.id.title)).getText().toString();

                            Intent intent = new Intent();
                            intent.setClass(SolatSunatActivity.this, SolatSunatDetailsActivity.class);
                            intent.putExtra("titleId", titleId);
                            intent.putExtra("title", title);
                            // Both extras are strings, and the details screen parses titleId as an
                            // integer.
                            startActivityForResult(intent, 0);
                        }
                    });
               }
               catch(Exception e){
                    e.printStackTrace();
               }
            }
        }.execute();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The Up arrow enabled in onCreate closes this screen; other items go to the default
        // handling.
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
        // Releases the banner before teardown; adView is always assigned in onCreate, so it is set
        // here.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

}
