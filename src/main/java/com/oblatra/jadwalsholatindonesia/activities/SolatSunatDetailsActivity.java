/*
 * Shows the page for one voluntary prayer chosen on the list screen, in a WebView under a banner
 * ad. onCreate reads the "titleId" and "title" extras, shows the title in the action bar, and maps
 * the numeric id to an HTML file in the app's assets. The language preference matters only for id
 * 1, where codes "1" and "3" load the Malay page and any other code loads the default one.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.oblatra.jadwalsholatindonesia.R;

public class SolatSunatDetailsActivity
        extends AppCompatActivity
{
    /**
     * Both come from the starting intent's extras; titleId must be integer text because it is
     * parsed in onCreate.
     */
    String titleId;
    String title;

    private AdView adContainerView;

    protected AdView adView;

    /**
     * Converts the screen width to dp for the adaptive banner; e.g. 720 px at density 2.0 gives
     * 360 dp.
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
     * The ad size has to be set before loadAd, so this runs only once adView is built and added to
     * its container.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solat_sunat_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with both extras set, as the list screen does.
        Bundle extras = getIntent().getExtras();
        this.titleId = extras.getString("titleId");
        this.title = extras.getString("title");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.title);
        adContainerView = findViewById(R.id.adView);
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));

        // Add the AdView to the view hierarchy.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        @SuppressWarnings("unused")
        WebView myWebView = new WebView(this);
        WebView myWebView1 = findViewById(R.id.webView1);
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, so onCreate
        // stops here for such an id.
        int idx = Integer.parseInt(this.titleId);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        final String lan = sp.getString("bahasaKey", "2");
        // Ids 3 and 10, and any id outside 1 to 10, all load the witir page.
        switch (idx){
            case 1:
                if (lan.equals("1") || lan.equals("3")){
                    myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatjamaqasar_malay.html");
                }
                else{
                    myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatjamaqasar.html");
                }
                break;
            case 2:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunattarawikh.html");
                break;
            case 3:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatwitir.html");
                break;
            case 4:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatistisqa.html");
                break;
            case 5:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatrawatib.html");
                break;
            case 6:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunattahajjud.html");
                break;
            case 7:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunattahiyatulmasjid.html");
                break;
            case 8:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunattasbih.html");
                break;
            case 9:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunattaubat.html");
                break;
            case 10:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatwitir.html");
                break;
            default:
                myWebView1.loadUrl("file:///android_asset/solatsunat/solatsunatwitir.html");
                break;
        }
        // A transparent page background lets the layout's own background show through.
        myWebView1.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The Up arrow finishes the screen and returns to the list.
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
        // Releases the banner, which is always created in onCreate.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }
}
