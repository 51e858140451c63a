/*
 * A tap counter for dhikr with add, subtract and reset buttons, under a banner ad. onCreate
 * registers this activity as the one click listener for all three ImageViews, and onClick compares
 * the clicked view with each field to change counter and redraw scoreText. The count lives only in
 * the counter field, so it starts from zero each time the activity is created.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.oblatra.jadwalsholatindonesia.R;

public class TasbihActivity
        extends AppCompatActivity
        implements View.OnClickListener
{
    TextView scoreText;
    private ImageView addButton;
    private ImageView subtractButton;
    private ImageView resetButton;
    /**
     * Never negative, because subtract acts only when the count is nonzero.
     */
    int counter = 0;

    private AdView adContainerView;

    protected AdView adView;

    /**
     * Screen width in dp for the adaptive banner; e.g. 1080 px at density 3.0 gives 360 dp.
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
     * Size is set before loadAd; onCreate calls this after the banner is placed in its container.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The view is compared by reference with the three fields, so at most one branch acts per tap;
     * e.g. from 2, subtract gives 1, reset gives 0, and a further subtract leaves 0 unchanged.
     */
    public void onClick(View v)
    {
        if (v == this.addButton)
        {
            this.counter += 1;
            this.scoreText.setText(Integer.toString(this.counter));
        }
        if (v == this.subtractButton)
        {
            // This guard keeps the count at zero or above.
            if (this.counter != 0)
            {
                this.counter -= 1;
                this.scoreText.setText(Integer.toString(this.counter));
            }
        }
        if (v == this.resetButton)
        {
            this.counter = 0;
            this.scoreText.setText(Integer.toString(this.counter));
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        final String lan = sp.getString("bahasaKey", "2");
        if (lan.equals("1")){
            getSupportActionBar().setTitle(R.string.activity_tasbih_malay);
        }
        else if (lan.equals("3")){
            getSupportActionBar().setTitle(R.string.activity_tasbih_indo);
        }
        else
        {
            getSupportActionBar().setTitle(R.string.activity_tasbih);
        }

        adContainerView = findViewById(R.id.adView);
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));

        // Add the AdView to the view hierarchy.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        // These fields must be set before any click arrives, because onClick tells the buttons
        // apart by comparing against them.
        this.addButton = findViewById(R.id.addButton);
        this.subtractButton = findViewById(R.id.subtractButton);
        this.resetButton = findViewById(R.id.resetButton);
        this.scoreText = findViewById(R.id.editText);
        // Sized in sp, so the 100 size also scales with the user's font setting.
        this.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 100.0f);
        this.addButton.setOnClickListener(this);
        this.subtractButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
    }

    /**
     * The default case returns at once; only the home item falls out of the switch, which finishes
     * the activity and reports the item as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
        }
        finish();
        return true;
    }

    public void onDestroy()
    {
        // Releases the banner created in onCreate.
        adView.destroy();
        super.onDestroy();
    }

    public void onStop()
    {
        super.onStop();
    }
}
