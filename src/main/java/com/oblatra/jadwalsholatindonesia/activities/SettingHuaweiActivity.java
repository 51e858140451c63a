/*
 * Backs a preference screen for prayer-time settings. It wraps the platform preference list in a
 * layout that holds a toolbar and inflates the preference XML. updateUi then fills summaries and
 * entry lists from the default SharedPreferences and keeps only the preferences that fit the
 * stored calculationKey. A listener registered at the end of updateUi repeats that work on later
 * preference changes; for calculation "9" it also resets the city when the province changes.
 * Malaysian locations are picked through a chain of dialogs (localState, then malaysiaZon, then
 * malaysiaLokasi), and each one saves its pick before opening the next.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.db.LokasiIndoFile;
import com.oblatra.jadwalsholatindonesia.db.LokasiKawasanMalaysia;
import com.oblatra.jadwalsholatindonesia.others.MyListPrefIndo;

/**
 * Built on the platform PreferenceActivity: the preferences come from prefs_huawei_general through
 * addPreferencesFromResource, and the Toolbar comes from the layout that prepareLayout wraps
 * around the preference list. updateUi fills the fields below once. After that, both updateUi and
 * the change listener add those references to, or remove them from, the two categories.
 */
public class SettingHuaweiActivity extends PreferenceActivity{

	/**
	 * Category keyed "waktu_solat_a". hijriPref and switchHijriPref are moved in and out of it
	 * depending on "switchHijriKey" and the calculation.
	 */
	PreferenceCategory hCategory;
	   /**
	    * List keyed "downloadTypeLondon". It is added to mCategory only when calculationKey is
	    * "10".
	    */
	   ListPreference londonPref;
	/**
	 * Category keyed "waktu_solat", whose children are rebuilt for each calculation.
	 * findPreference cannot find a preference once it is removed from this category, so it can
	 * only be added back through the field that holds it.
	 */
	PreferenceCategory mCategory;
	ListPreference negeriPref;
	ListPreference zonMalaysiaPref;
	ListPreference indoPref;
	ListPreference indoPrefKota;
	ListPreference juristicPref;
	ListPreference latitudePref;
	ListPreference asrPref;
	ListPreference fajrPref;
	ListPreference sunrisePref;
	ListPreference dhuhrPref;
	ListPreference isyaaPref;
	ListPreference maghribPref;
	ListPreference alertPref;
    PreferenceScreen appVersionPref;
    /**
     * Screen keyed "downloadTypeZona". Clicking it opens the Malaysian state, zone and location
     * dialogs, and its summary shows the chosen location.
     */
    PreferenceScreen kawasanMalaysia;
    /**
     * Screen keyed "clearDataSolat". Clicking it clears the content of KodDatabaseHandler. It is
     * shown for calculations "1", "9" and "10" and removed for every other calculation.
     */
    PreferenceScreen clearData;
	/**
	 * Registered at the end of updateUi and unregistered in onDestroy. SharedPreferences does not
	 * keep a strong reference to its listeners, so this field keeps the listener alive and also
	 * gives onDestroy the same instance to remove.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener listener;

	Preference testIndo;
	ListPreference hijriPref;
	ListPreference reminderfajrPref;
	ListPreference reminderdhuhrPref;
	ListPreference reminderasrPref;
	ListPreference remindermaghribPref;
	ListPreference reminderishaaPref;
	ListPreference bahasaPref;
	SwitchPreference switchHijriPref;
	    /**
	     * State and province codes read by updateUi. After each province change the listener
	     * rewrites strKodIndo_asal, so it holds the province from the latest change handled; new
	     * province picks are compared against it.
	     */
	    String strKod_asal,strKodIndo_asal;
    /**
     * Assigned in prepareLayout. buildLegacyPreferences sets its title, so calling that method
     * before prepareLayout would throw a NullPointerException.
     */
    private Toolbar mToolBar;

	private ProgressDialog pDialog;
	
    static final String TAG = "PAYMENTMAINMENU";
      
    /**
     * Value of "dailyTadabbur" read at the end of onCreate; false when that key was never written.
     */
    Boolean dailyTadabburBefore = false;

	/**
	 * Runs after prepareLayout. It replaces the toolbar title with "Settings" and inflates the
	 * preference hierarchy. Every findPreference call in updateUi depends on this having run first
	 * and would return null otherwise.
	 */
	private void buildLegacyPreferences() {

		mToolBar.setTitle("Settings");

		addPreferencesFromResource(R.xml.prefs_huawei_general);
	}

	/**
	 * Re-hosts the preference list inside a layout that holds a Toolbar and wires that toolbar's
	 * back arrow. It must run after super.onCreate, whose content view it takes apart, and before
	 * anything uses mToolBar.
	 */
	private void prepareLayout() {
		// After super.onCreate, the content frame holds the list layout that PreferenceActivity
		// installed, as its first child. That child is taken out here and placed inside the
		// toolbar layout.
		ViewGroup root = findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		// Inflated with no parent, so it has no layout params of its own until root.addView gives
		// it root's defaults.
		LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.preferences_new, null);

		// A View can have only one parent, so content has to leave root before toolbarContainer
		// can take it; adding it first would throw IllegalStateException. content is appended
		// after the views already in preferences_new.
		root.removeAllViews();
		toolbarContainer.addView(content);
		root.addView(toolbarContainer);

		// Tints the up-arrow drawable white. SRC_ATOP keeps the drawable's alpha shape and paints
		// the colour over it.
		Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back_button);
		upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

		// Looked up inside toolbarContainer, which owns the Toolbar inflated from preferences_new.
		mToolBar = toolbarContainer.findViewById(R.id.toolbar);
		// Temporary title from the activity label; buildLegacyPreferences overwrites it right
		// after.
		mToolBar.setTitle(getTitle());


		mToolBar.setNavigationIcon(upArrow);
		// The arrow only finishes the activity. Unlike the back key, this path does not advance
		// the interstitial counter or set RESULT_OK, so the caller gets RESULT_CANCELED.
		mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Finishes the current instance and relaunches this screen with the Intent that started it, so
	 * its extras carry over. The new instance runs onCreate again and rebuilds every summary and
	 * list from stored preferences.
	 */
	private void restartActivity(){
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

    

	/**
	 * Shows message in a dialog whose only button, OK, has no listener and just dismisses it. The
	 * message is placed inside font markup and passed through Html.fromHtml, so any markup inside
	 * message is parsed as well.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		Spanned contentBody = Html
				.fromHtml("<font size=\"6\" color=\"#000000\">"+message+"</font>");
		bld.setMessage(contentBody);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}
	/**
	 * First step of the Malaysian location chain, started by a click on kawasanMalaysia.
	 * NegeriArray supplies the labels and NegeriValues the stored codes, matched by index, so the
	 * two arrays must keep the same length and order. A tap saves the code under "downloadType"
	 * and opens malaysiaZon. setCancelable(false) blocks dismissal by the back key or an outside
	 * tap, so the dialog closes only through an item or Back.
	 */
	public void localState(){

    		String stateEntries[] = getResources().getStringArray(R.array.NegeriArray);
    		String stateValues[] = getResources().getStringArray(R.array.NegeriValues);
    		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        	dialog.setTitle("Select your location");
        	dialog.setCancelable(false);

        	// Final copies so the anonymous click listener can capture the arrays.
        	final String zonEntries[] = stateEntries;
        	final String zonValues[] = stateValues;


        	// An item list dismisses its dialog after a tap, so the zone dialog opened next takes
        	// its place instead of stacking on top.
        	dialog.setItems(zonEntries, new DialogInterface.OnClickListener() {


        	@Override
        	public void onClick(DialogInterface dialog, int which) {
 
        		SharedPreferences.Editor db = prefs.edit();
        		db.putString("downloadType", zonValues[which]);
        		// commit() writes synchronously, so malaysiaZon can read the new "downloadType"
        		// straight away. The write also triggers the listener from updateUi, which
        		// refreshes summaries and layout for the current calculation.
        		db.commit();

        		malaysiaZon();
        	}
        	});
        	// Back ends the chain without saving anything at this step; choices from earlier runs
        	// stay in preferences.
        	dialog.setNeutralButton("Back", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        	}
        	});
        	dialog.create().show();

	}

	/**
	 * Shows the same state list as localState under a different title. A tap saves the code under
	 * "downloadType" and the chain stops there: no zone or location is picked, and the
	 * kawasanMalaysia summary is not refreshed.
	 */
	public void localStatea(){

		String stateEntries[] = getResources().getStringArray(R.array.NegeriArray);
		String stateValues[] = getResources().getStringArray(R.array.NegeriValues);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	dialog.setTitle("Select your location localState()");
    	dialog.setCancelable(false);

    	final String zonEntries[] = stateEntries;
    	final String zonValues[] = stateValues;


    	dialog.setItems(zonEntries, new DialogInterface.OnClickListener() {


    	@Override
    	public void onClick(DialogInterface dialog, int which) {

    		SharedPreferences.Editor db = prefs.edit();
    		db.putString("downloadType", zonValues[which]);
    		db.commit();
    	}
    	});
    	dialog.setNeutralButton("Back", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int id) {
    	}
    	});
    	dialog.create().show();

	}

	
	/**
	 * Last step of the chain. It reads the zone code that malaysiaZon saved under
	 * "downloadTypeZon" and picks the label and value arrays for that zone. For most zones a
	 * dialog lets the user pick one location, saved under "downloadTypeZona". The five codes set
	 * to "two" below save a fixed value instead. In both cases the kawasanMalaysia summary is then
	 * refreshed from LokasiKawasanMalaysia.
	 */
	public void malaysiaLokasi(){
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		
		// "NA" when no zone was ever saved. It matches none of the codes below and takes the final
		// else branch.
		String stateCode = prefs.getString("downloadTypeZon",  "NA");
		
		
		String zonMalaysiaEntries[];
		String zonMalaysiaValues[];
			// Each zone code selects one pair of label and value arrays. A tap stores
			// zonValues[which] for the label at the same index, so each pair must keep equal
			// length and order. Example: "PRK03" loads PerakZon3Array and PerakZon3Values.
			if (stateCode.equals("SGR01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SelangorZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SelangorZon1Values);
			}else if (stateCode.equals("SGR02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SelangorZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SelangorZon2Values);
			}else if (stateCode.equals("SGR021")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SelangorZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SelangorZon3Values);
			}else if (stateCode.equals("SWK01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon1Values);
			}else if (stateCode.equals("SWK02")){
				zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon2Array);
				zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon2Values);
			}else if (stateCode.equals("SWK03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon3Values);
			}else if (stateCode.equals("SWK04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon4Values);
			}else if (stateCode.equals("SWK05")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon5Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon5Values);
			}else if (stateCode.equals("SWK06")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon6Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon6Values);
			}else if (stateCode.equals("SWK07")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon7Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon7Values);
			}else if (stateCode.equals("SWK08")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon8Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon8Values);
			}else if (stateCode.equals("SWK09")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakZon9Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakZon9Values);
			}else if (stateCode.equals("PHG01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon1Values);
			}else if (stateCode.equals("PHG02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon2Values);
			}else if (stateCode.equals("PHG03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon3Values);
			}else if (stateCode.equals("PHG04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon4Values);
			}else if (stateCode.equals("PHG05")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon5Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon5Values);
			}else if (stateCode.equals("PHG06")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangZon6Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangZon6Values);
			}else if (stateCode.equals("SBH01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon1Values);
			}else if (stateCode.equals("SBH02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon2Values);
			}else if (stateCode.equals("SBH03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon3Values);
			}else if (stateCode.equals("SBH04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon4Values);
			}else if (stateCode.equals("SBH05")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon5Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon5Values);
			}else if (stateCode.equals("SBH06")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon6Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon6Values);
			}else if (stateCode.equals("SBH07")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon7Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon7Values);
			}else if (stateCode.equals("SBH08")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon8Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon8Values);
			}else if (stateCode.equals("SBH09")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahZon9Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahZon9Values);
			}else if (stateCode.equals("PRK01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon1Values);
			}else if (stateCode.equals("PRK02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon2Values);
			}else if (stateCode.equals("PRK03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon3Values);
			}else if (stateCode.equals("PRK04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon4Values);
			}else if (stateCode.equals("PRK05")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon5Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon5Values);
			}else if (stateCode.equals("PRK06")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon6Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon6Values);
			}else if (stateCode.equals("PRK07")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakZon7Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakZon7Values);
			}else if (stateCode.equals("KDH01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon1Values);
			}else if (stateCode.equals("KDH02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon2Values);
			}else if (stateCode.equals("KDH03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon3Values);
			}else if (stateCode.equals("KDH04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon4Values);
			}else if (stateCode.equals("KDH05")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon5Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon5Values);
			}else if (stateCode.equals("KDH06")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon6Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon6Values);
			}else if (stateCode.equals("KDH07")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahZon7Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahZon7Values);
			}else if (stateCode.equals("JHR01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.JohorZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.JohorZon1Values);
			}else if (stateCode.equals("JHR02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.JohorZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.JohorZon2Values);
			}else if (stateCode.equals("JHR03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.JohorZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.JohorZon3Values);
			}else if (stateCode.equals("JHR04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.JohorZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.JohorZon4Values);
			}else if (stateCode.equals("TRG01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.TerengganuZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.TerengganuZon1Values);
			}else if (stateCode.equals("TRG02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.TerengganuZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.TerengganuZon2Values);
			}else if (stateCode.equals("TRG03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.TerengganuZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.TerengganuZon3Values);
			}else if (stateCode.equals("TRG04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.TerengganuZon4Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.TerengganuZon4Values);
			}else if (stateCode.equals("BRU01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.BruneiZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.BruneiZon1Values);
			}else if (stateCode.equals("BRU02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.BruneiZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.BruneiZon2Values);
			}else if (stateCode.equals("BRU03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.BruneiZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.BruneiZon3Values);
			}else if (stateCode.equals("KTN01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KelantanZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KelantanZon1Values);
			}
			else if (stateCode.equals("KTN03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KelantanZon3Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KelantanZon3Values);
			}else if (stateCode.equals("NGS01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.NegeriSembilanZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.NegeriSembilanZon1Values);
			}else if (stateCode.equals("NGS02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.NegeriSembilanZon2Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.NegeriSembilanZon2Values);
			}else if (stateCode.equals("MLK01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.MelakaZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.MelakaZon1Values);
			}else if (stateCode.equals("PLS01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerlisZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerlisZon1Values);
			}else if (stateCode.equals("PNG01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PulauPinangZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PulauPinangZon1Values);
			}else if (stateCode.equals("SGR03")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KualaLumpurZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KualaLumpurZon1Values);
			}else if (stateCode.equals("SGR04")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PutrajayaZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PutrajayaZon1Values);
			}else if (stateCode.equals("WLY02")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.LabuanZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.LabuanZon1Values);
			}else if (stateCode.equals("SGP01")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SingaporeZon1Array);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SingaporeZon1Values);
			}else{
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakValues);
				}
		
		
		// zones with a single location are saved directly without a dialog
		String kawasanMode = "one";
		// Example: "PNG01" sets kawasanMode to "two" and takes the else branch at the end, storing
		// "PNG01-A" with no dialog. "JHR02" keeps "one" and shows the JohorZon2 list.
		if (stateCode.equals("SGR03"))
			kawasanMode = "two";
		else if (stateCode.equals("SGR04"))
			kawasanMode = "two";
		else if (stateCode.equals("WLY02"))
			kawasanMode = "two";
		else if (stateCode.equals("SGP01"))
			kawasanMode = "two";
		else if (stateCode.equals("PNG01"))
			kawasanMode = "two";
		
		if (kawasanMode.equals("one")){
        	// Non-cancelable like the earlier steps, so this dialog closes only through an item or
        	// Back.
        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        	dialog.setTitle("Select your location");
        	dialog.setCancelable(false);

				final String zonEntries[] = zonMalaysiaEntries;
				final String zonValues[] = zonMalaysiaValues;


        	dialog.setItems(zonEntries, new DialogInterface.OnClickListener() {


        	@Override
        	public void onClick(DialogInterface dialog, int which) {

        		SharedPreferences.Editor db = prefs.edit();
        		// Stores the chosen location value. Like the other commits in the chain, this also
        		// triggers the listener registered in updateUi.
        		db.putString("downloadTypeZona", zonValues[which]);
        		db.commit();

				// Found by key at tap time. The chain starts from this screen, which is attached
				// only while calculationKey is "1", and the listener keeps it attached in that
				// layout, so the lookup finds it.
				PreferenceScreen kawasanScreen = (PreferenceScreen) findPreference("downloadTypeZona");

		        LokasiKawasanMalaysia kodJadual = new LokasiKawasanMalaysia (SettingHuaweiActivity.this);

				// The summary text comes from LokasiKawasanMalaysia.lokasi. It is called after the
				// commit, so any preference it reads already holds the new location.
				kawasanScreen.setSummary(kodJadual.lokasi(SettingHuaweiActivity.this));
        	}
        	});

        	
        	// Neutral buttons also dismiss the dialog. Back reopens the zone list for the state
        	// still stored under "downloadType" and saves no location.
        	dialog.setNeutralButton("Back", new DialogInterface.OnClickListener() {

        	public void onClick(DialogInterface dialog, int id) {
        		malaysiaZon();
        	}
        	});
        	dialog.create().show();
		}else{
			// Builds the stored value by appending "-A" to the zone code: "SGP01" becomes
			// "SGP01-A".
			String fileName2 = stateCode + "-A";
			SharedPreferences.Editor db = prefs.edit();
    		db.putString("downloadTypeZona", fileName2);
    		db.commit();

			// Same summary refresh as after a tap, done right after the commit above.
			PreferenceScreen kawasanScreen = (PreferenceScreen) findPreference("downloadTypeZona");

	        LokasiKawasanMalaysia kodJadual = new LokasiKawasanMalaysia (this);

			kawasanScreen.setSummary(kodJadual.lokasi(this));
		}

	}
	
	/**
	 * Second step of the chain. It reads the state code that localState saved under "downloadType"
	 * and shows that state's zones. The tapped zone code is saved under "downloadTypeZon", and
	 * malaysiaLokasi opens next; Back returns to the state list.
	 */
	public void malaysiaZon(){
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		
		// "NA" when no state was ever saved; it falls to the last else branch.
		String stateCode = prefs.getString("downloadType",  "NA");
		
		
		String zonMalaysiaEntries[];
		String zonMalaysiaValues[];
		
			// Codes "N1" to "N18" each select one list. updateUi uses the same codes for the
			// "downloadTypeZon" entries, so both mappings must change together.
			if (stateCode.equals("N1")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SingaporeArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SingaporeValues);
			}else if (stateCode.equals("N2")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.BruneiArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.BruneiValues);
			}else if (stateCode.equals("N3")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.JohorArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.JohorValues);
			}else if (stateCode.equals("N4")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KedahArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KedahValues);
			}else if (stateCode.equals("N5")){
				zonMalaysiaEntries = getResources().getStringArray(R.array.KelantanArray);
				zonMalaysiaValues = getResources().getStringArray(R.array.KelantanValues);
			}else if (stateCode.equals("N6")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KualaLumpurArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KualaLumpurValues);
			}else if (stateCode.equals("N7")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.LabuanArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.LabuanValues);
			}else if (stateCode.equals("N8")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.MelakaArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.MelakaValues);
			}else if (stateCode.equals("N9")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.NegeriSembilanArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.NegeriSembilanValues);
			}else if (stateCode.equals("N10")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PahangArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PahangValues);
			}else if (stateCode.equals("N11")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerakArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerakValues);
			}else if (stateCode.equals("N12")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PerlisArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PerlisValues);
			}else if (stateCode.equals("N13")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PulauPinangArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PulauPinangValues);
			}else if (stateCode.equals("N14")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.PutrajayaArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.PutrajayaValues);
			}else if (stateCode.equals("N15")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SabahArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SabahValues);
			}else if (stateCode.equals("N16")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SarawakArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SarawakValues);
			}else if (stateCode.equals("N17")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.SelangorArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.SelangorValues);
			}else if (stateCode.equals("N18")){
				 zonMalaysiaEntries = getResources().getStringArray(R.array.TerengganuArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.TerengganuValues);
			}else{
				 // Fallback for unknown codes, "NA" included; it loads the same arrays as "N5".
				 zonMalaysiaEntries = getResources().getStringArray(R.array.KelantanArray);
				 zonMalaysiaValues = getResources().getStringArray(R.array.KelantanValues);
			}
		
		
	
        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        	dialog.setTitle("Select your location");
        	dialog.setCancelable(false);

				final String zonEntries[] = zonMalaysiaEntries;
				final String zonValues[] = zonMalaysiaValues;


        	dialog.setItems(zonEntries, new DialogInterface.OnClickListener() {


        	@Override
        	public void onClick(DialogInterface dialog, int which) {

        		SharedPreferences.Editor db = prefs.edit();
        		// Saved before malaysiaLokasi is called, because that method takes no argument and
        		// reads the zone from preferences.
        		db.putString("downloadTypeZon", zonValues[which]);
        		db.commit();

            	malaysiaLokasi();

        	}
        	});

        	
        	dialog.setNeutralButton("Back", new DialogInterface.OnClickListener() {

        	public void onClick(DialogInterface dialog, int id) {
        		// Back reopens the state list from the start. The zone already stored under
        		// "downloadTypeZon" is left unchanged.
        		localState();
        	}
        	});
        	dialog.create().show();
}
	
	/**
	 * Leaving with the back key advances a counter stored by KodDatabaseHandler and reports
	 * RESULT_OK. The toolbar arrow and the home item call finish() directly, so they do neither.
	 */
	@Override
	public void onBackPressed() {
		
		KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
		
		String adaK = db.getInterstitial();
		// Throws NumberFormatException when the stored text is not a whole number. In that case
		// none of the steps below run, including the finish.
		Integer.parseInt(adaK);

        // Each known value moves one step: "1" becomes "2", and so on up to "5" becoming "6". Any
        // other text, "6" and "7" included, becomes "7", so further back presses hold the counter
        // at 7.
        if (adaK.equals("1"))
        {
        	// Every branch closes the handler itself, so no close is needed after the chain.
        	db.updateInterstitial("2");
        	db.close();
        }
        else if (adaK.equals("2"))
        {
        	db.updateInterstitial("3");
        	db.close();
        } 
        else if (adaK.equals("3"))
        {
        	db.updateInterstitial("4");
        	db.close();
        }
        else if (adaK.equals("4"))
        {
        	db.updateInterstitial("5");
        	db.close();
        }
        else if (adaK.equals("5"))
        {
        	db.updateInterstitial("6");
        	db.close();
        }
        else  
        {
        	db.updateInterstitial("7");
        	db.close();
        }

		// setResult must come before super.onBackPressed finishes the activity, or the caller
		// would not receive it. The returned Intent carries no extras.
		Intent returnIntent = new Intent();
		setResult(RESULT_OK,returnIntent);   
		super.onBackPressed();
		
	}
	
    
	/**
	 * Builds the screen in a fixed order; each step depends on the one before it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// prepareLayout needs the list installed by super.onCreate and sets mToolBar.
		// buildLegacyPreferences uses mToolBar and inflates the preferences. updateUi looks those
		// preferences up and would get nulls if it ran any earlier.
		prepareLayout();
		buildLegacyPreferences();
		
		updateUi();
		// Same default preferences file that the rest of the screen reads, opened through the
		// application context.
		final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    dailyTadabburBefore = myPrefs.getBoolean("dailyTadabbur", false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}


	/**
	 * getPackageName() + "_preferences" names the file that getDefaultSharedPreferences uses,
	 * which is the one updateUi registered on. This removes the listener held in the field before
	 * the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
		super.onDestroy();
	}

	/**
	 * Handles the home item by finishing, with no result and no counter step from onBackPressed.
	 * Every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			finish();
			return true;
			
		}

		return super.onOptionsItemSelected(item);
	}	
	
	
	/**
	 * Builds the screen from stored preferences, with defaults for missing keys. It reads every
	 * value, turns codes into summary text, fills the zone and city lists for the stored state and
	 * province, and shows in mCategory only the preferences that fit calculationKey. It registers
	 * the change listener last, and the listener then repeats most of this work on later changes.
	 */
	public void updateUi(){
		
		final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		    // Defaults to "1" when the key is missing, so a fresh install gets the Malaysian
		    // layout below.
		    String calculationSo = myPrefs.getString("calculationKey", "1");
		    // Kept in fields rather than locals, because strKodIndo_asal becomes the baseline the
		    // listener compares province changes against.
		    strKod_asal = myPrefs.getString("downloadType",  "NA");
		    strKodIndo_asal = myPrefs.getString("downloadTypeIndo",  "NA");

		    String juristicSo = myPrefs.getString("juricticKey", "1");
		    String latitudeSo = myPrefs.getString("latitudeKey", "1");

		    String alertSo = myPrefs.getString("alertKey", "1");
		    
		    String hijriSo = myPrefs.getString("hijriKey", "0");
		    String fajrSo = myPrefs.getString("fajrKey", "0");
		    String sunriseSo = myPrefs.getString("sunriseKey", "0");
		    String dhuhrSo = myPrefs.getString("dhuhrKey", "0");
		    String asrSo = myPrefs.getString("asrKey", "0");
		    String maghribSo = myPrefs.getString("maghribKey", "0");
		    String ishaaSo = myPrefs.getString("ishaaKey", "0");

		    String reminderfajrSo = myPrefs.getString("reminderfajrKey", "0");
		    String reminderdhuhrSo = myPrefs.getString("reminderdhuhrKey", "0");
		    String reminderasrSo = myPrefs.getString("reminderasrKey", "0");
		    String remindermaghribSo = myPrefs.getString("remindermaghribKey", "0");
		    String reminderishaaSo = myPrefs.getString("reminderisyaaKey", "0");
		    
		    // Decides below which of hijriPref and switchHijriPref stay in hCategory.
		    Boolean switchHijri = myPrefs.getBoolean("switchHijriKey", false);
		    
			// All references are taken here, before any layout branch removes one, because
			// findPreference finds only preferences that are still attached. The add and remove
			// calls later, in this method and in the listener, go through these fields.
			negeriPref = (ListPreference) findPreference("downloadType");
			londonPref = (ListPreference) findPreference("downloadTypeLondon");
			zonMalaysiaPref = (ListPreference) findPreference("downloadTypeZon");
	        kawasanMalaysia = (PreferenceScreen) findPreference("downloadTypeZona");
	        appVersionPref = (PreferenceScreen) findPreference("appVersion");
	        indoPref = (ListPreference) findPreference("downloadTypeIndo");
	        indoPrefKota = (ListPreference) findPreference("downloadTypeIndoKota");
	        juristicPref = (ListPreference) findPreference("juricticKey");
			latitudePref = (ListPreference) findPreference("latitudeKey");
			fajrPref = (ListPreference) findPreference("fajrKey");
			sunrisePref = (ListPreference) findPreference("sunriseKey");
			dhuhrPref = (ListPreference) findPreference("dhuhrKey");
			asrPref = (ListPreference) findPreference("asrKey");
			maghribPref = (ListPreference) findPreference("maghribKey");
			isyaaPref = (ListPreference) findPreference("ishaaKey");
	
			// Category references, used as the targets of every add and remove below.
			mCategory = (PreferenceCategory) findPreference("waktu_solat");
			hCategory = (PreferenceCategory) findPreference("waktu_solat_a");
			  
			alertPref = (ListPreference) findPreference("alertKey");
			hijriPref = (ListPreference) findPreference("hijriKey");
	        switchHijriPref = (SwitchPreference) findPreference("switchHijriKey");
	        clearData = (PreferenceScreen) findPreference("clearDataSolat");        
			reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
			reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
			reminderasrPref = (ListPreference) findPreference("reminderasrKey");
			remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
			reminderishaaPref = (ListPreference) findPreference("reminderishaaKey"); 
			
			
			// Clears the content of KodDatabaseHandler through deleteContent and shows a short
			// toast. Returning true marks the click as handled.
			clearData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

		        @Override
		        public boolean onPreferenceClick(Preference preference){

		        	KodDatabaseHandler dba = new KodDatabaseHandler(getApplicationContext());

		        	dba.deleteContent();
		        	
		        	Toast.makeText(SettingHuaweiActivity.this.getApplicationContext(),
		        			"Ok, Done :)",
							   Toast.LENGTH_SHORT).show();
		        	
		            return true;
		        }

		    });

	        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
	    	db.getContact(strKod_asal);
	    	db.getContact(strKodIndo_asal);
	    	
	    	// Found by key while still attached. The layout branches below remove it from
	    	// mCategory afterwards, but this local keeps it so its entries can still be set.
	    	ListPreference pref = (ListPreference) findPreference("downloadTypeZon");
	    	
	    	PreferenceScreen kawasanScreen = (PreferenceScreen) findPreference("downloadTypeZona");
	    	

	    	// Same preference as indoPrefKota, looked up before the layout branches can remove it.
	    	ListPreference prefIndoKota = (ListPreference) findPreference("downloadTypeIndoKota");
	    	
	    	
	    	  LokasiKawasanMalaysia kodJadual = new LokasiKawasanMalaysia (this);

	          // Initial summary from LokasiKawasanMalaysia.lokasi; malaysiaLokasi repeats the same
	          // call after each new pick.
	          kawasanScreen.setSummary(kodJadual.lokasi(this));

	    	  // location is chosen through the state/zone dialogs instead of the default list
	    	  kawasanScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	 	        @Override
	 	        public boolean onPreferenceClick(Preference preference){

	 	        	// Returning true consumes the click, so the PreferenceScreen does not open its
	 	        	// own nested screen; only the dialog from localState appears.
	 	        	localState();
	 		        return true;
	 	        }

	 	    });
		
	    // Fills the city list for the stored province so it matches before any change: "PRO2"
	    // loads BaliArray and BaliValues. Unknown codes and "NA" fall to the final else and load
	    // Yogyakarta, the same arrays as "PRO34". The listener applies the same mapping after a
	    // province change.
	    if (strKodIndo_asal.equals("PRO1")) {
	    	String[] IndoArray = getResources().getStringArray(R.array.AchehArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.AchehValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);

		}else if (strKodIndo_asal.equals("PRO2")) {
	    	String[] IndoArray = getResources().getStringArray(R.array.BaliArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.BaliValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}else if (strKodIndo_asal.equals("PRO3")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.BangkaBelitungArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.BangkaBelitungValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	} 
	else if (strKodIndo_asal.equals("PRO4")) {
			
		    	String[] IndoArray = getResources().getStringArray(R.array.BantenArray);
		    	String[] IndoValues = getResources().getStringArray(R.array.BantenValues);
		    	
		    	prefIndoKota.setEntries(IndoArray);
		        prefIndoKota.setEntryValues(IndoValues);
		
	}
	else if (strKodIndo_asal.equals("PRO5")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.BengkuluArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.BengkuluValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO6")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.DkiJakartaArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.DkiJakartaValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO7")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.GorontaloArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.GorontaloValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO8")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.JambiArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.JambiValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO9")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.JawaBaratArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.JawaBaratValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO10")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.JawaTengahArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.JawaTengahValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO11")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.JawaTimurArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.JawaTimurValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO12")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KalimantanBaratArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KalimantanBaratValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO13")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KalimantanSelatanArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KalimantanSelatanValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO14")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KalimantanTengahArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KalimantanTengahValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO15")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KalimantanTimurArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KalimantanTimurValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO16")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KalimantanUtaraArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KalimantanUtaraValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO17")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.KepulauanRiauArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.KepulauanRiauValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO18")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.LampungArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.LampungValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO19")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.MalukuArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.MalukuValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO20")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.MalukuUtaraArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.MalukuUtaraValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO21")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.NtbArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.NtbValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO22")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.NttArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.NttValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO23")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.PapuaArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.PapuaValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO24")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.PapuaBaratArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.PapuaBaratValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO25")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.RiauArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.RiauValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO26")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SulawesiBaratArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SulawesiBaratValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO27")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SulawesiSelatanArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SulawesiSelatanValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO28")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SulawesiTengahArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SulawesiTengahValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO29")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SulawesiTenggaraArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SulawesiTenggaraValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO30")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SulawesiUtaraArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SulawesiUtaraValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO31")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SumateraBaratArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SumateraBaratValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO32")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SumateraSelatanArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SumateraSelatanValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO33")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.SumateraUtaraArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.SumateraUtaraValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	}
	else if (strKodIndo_asal.equals("PRO34")) {
		
	    	String[] IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
	    	String[] IndoValues = getResources().getStringArray(R.array.YogyakartaValues);
	    	
	    	prefIndoKota.setEntries(IndoArray);
	        prefIndoKota.setEntryValues(IndoValues);
	
	} else{
		// Fallback for unknown province codes, "NA" included.
		String[] IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
    	String[] IndoValues = getResources().getStringArray(R.array.YogyakartaValues);
    	
    	prefIndoKota.setEntries(IndoArray);
        prefIndoKota.setEntryValues(IndoValues);
	}

		// Fills the "downloadTypeZon" list from the stored state code, using the same mapping as
		// malaysiaZon. "N3" loads the Johor arrays, and unknown codes load the Kelantan ones.
		String[] zonEntries;
		String[] zonValues;
		if (strKod_asal.equals("N1")) {
			zonEntries = getResources().getStringArray(R.array.SingaporeArray);
			zonValues = getResources().getStringArray(R.array.SingaporeValues);
		} else if (strKod_asal.equals("N2")) {
			zonEntries = getResources().getStringArray(R.array.BruneiArray);
			zonValues = getResources().getStringArray(R.array.BruneiValues);
		} else if (strKod_asal.equals("N3")) {
			zonEntries = getResources().getStringArray(R.array.JohorArray);
			zonValues = getResources().getStringArray(R.array.JohorValues);
		} else if (strKod_asal.equals("N4")) {
			zonEntries = getResources().getStringArray(R.array.KedahArray);
			zonValues = getResources().getStringArray(R.array.KedahValues);
		} else if (strKod_asal.equals("N5")) {
			zonEntries = getResources().getStringArray(R.array.KelantanArray);
			zonValues = getResources().getStringArray(R.array.KelantanValues);
		} else if (strKod_asal.equals("N6")) {
			zonEntries = getResources().getStringArray(R.array.KualaLumpurArray);
			zonValues = getResources().getStringArray(R.array.KualaLumpurValues);
		} else if (strKod_asal.equals("N7")) {
			zonEntries = getResources().getStringArray(R.array.LabuanArray);
			zonValues = getResources().getStringArray(R.array.LabuanValues);
		} else if (strKod_asal.equals("N8")) {
			zonEntries = getResources().getStringArray(R.array.MelakaArray);
			zonValues = getResources().getStringArray(R.array.MelakaValues);
		} else if (strKod_asal.equals("N9")) {
			zonEntries = getResources().getStringArray(R.array.NegeriSembilanArray);
			zonValues = getResources().getStringArray(R.array.NegeriSembilanValues);
		} else if (strKod_asal.equals("N10")) {
			zonEntries = getResources().getStringArray(R.array.PahangArray);
			zonValues = getResources().getStringArray(R.array.PahangValues);
		} else if (strKod_asal.equals("N11")) {
			zonEntries = getResources().getStringArray(R.array.PerakArray);
			zonValues = getResources().getStringArray(R.array.PerakValues);
		} else if (strKod_asal.equals("N12")) {
			zonEntries = getResources().getStringArray(R.array.PerlisArray);
			zonValues = getResources().getStringArray(R.array.PerlisValues);
		} else if (strKod_asal.equals("N13")) {
			zonEntries = getResources().getStringArray(R.array.PulauPinangArray);
			zonValues = getResources().getStringArray(R.array.PulauPinangValues);
		} else if (strKod_asal.equals("N14")) {
			zonEntries = getResources().getStringArray(R.array.PutrajayaArray);
			zonValues = getResources().getStringArray(R.array.PutrajayaValues);
		} else if (strKod_asal.equals("N15")) {
			zonEntries = getResources().getStringArray(R.array.SabahArray);
			zonValues = getResources().getStringArray(R.array.SabahValues);
		} else if (strKod_asal.equals("N16")) {
			zonEntries = getResources().getStringArray(R.array.SarawakArray);
			zonValues = getResources().getStringArray(R.array.SarawakValues);
		} else if (strKod_asal.equals("N17")) {
			zonEntries = getResources().getStringArray(R.array.SelangorArray);
			zonValues = getResources().getStringArray(R.array.SelangorValues);
		} else if (strKod_asal.equals("N18")) {
			zonEntries = getResources().getStringArray(R.array.TerengganuArray);
			zonValues = getResources().getStringArray(R.array.TerengganuValues);
		} else {
			zonEntries = getResources().getStringArray(R.array.KelantanArray);
			zonValues = getResources().getStringArray(R.array.KelantanValues);
		}
		pref.setEntries(zonEntries);
		pref.setEntryValues(zonValues);

    	// With the switch on, calculations "1", "9" and "10" keep switchHijriPref and drop
    	// hijriPref, while any other calculation drops the switch and keeps the list. With the
    	// switch off, hijriPref is added back and the switch is left as it is.
    	if (switchHijri){
    		if (!calculationSo.equals("1") && !calculationSo.equals("9") && !calculationSo.equals("10"))
    			hCategory.removePreference(switchHijriPref);
    		else
    			hCategory.removePreference(hijriPref);
    	}else{
    		hCategory.addPreference(hijriPref);
    	}

			// Adjustment labels: "0" and "1" take the singular word and any other value takes the
			// plural. So "1" gives "1 minute" and "4" gives "4 minutes". The same rule applies to
			// the five offsets below.
			if(!asrSo.equals("1") && !asrSo.equals("0"))
				 asrSo = asrSo + " minutes";
			else
				 asrSo = asrSo + " minute";
	
			if(!maghribSo.equals("1") && !maghribSo.equals("0"))
				maghribSo = maghribSo + " minutes";
			else
				maghribSo = maghribSo + " minute";
			
			if(!ishaaSo.equals("1") && !ishaaSo.equals("0"))
				ishaaSo = ishaaSo + " minutes";
			else
				ishaaSo = ishaaSo + " minute";

			if(!fajrSo.equals("1") && !fajrSo.equals("0"))
				fajrSo = fajrSo + " minutes";
			else
				fajrSo = fajrSo + " minute";

			if(!sunriseSo.equals("1") && !sunriseSo.equals("0"))
				sunriseSo = sunriseSo + " minutes";
			else
				sunriseSo = sunriseSo + " minute";

			if(!dhuhrSo.equals("1") && !dhuhrSo.equals("0"))
				dhuhrSo = dhuhrSo + " minutes";
			else
				dhuhrSo = dhuhrSo + " minute";

	           // Stays null for codes outside "1" to "4", which leaves the latitude summary blank.
	           String latitude = null;
	           if(latitudeSo.equals("1"))
	               latitude = "None";
	           else if(latitudeSo.equals("2"))
	               latitude = "middle of night";
	           else if(latitudeSo.equals("3"))
	               latitude = "1/7th of night";
	           else if(latitudeSo.equals("4"))
	               latitude = "angle/60th of night";

			// A missing key reads "1" and shows Silent; any code other than "1" or "2" shows
			// Adzan.
			if(alertSo.equals("1"))
				alertSo = "Silent";
			else if(alertSo.equals("2"))
				alertSo = "Default";
			else 
				alertSo = "Adzan";

			// Only "5", "10", "15" and "20" have labels; "0" and any other stored value show
			// Never. Example: "15" becomes "15 minutes", and "30" becomes Never. The other four
			// reminders follow the same rule.
			if (!reminderfajrSo.equals("0")){
				if (reminderfajrSo.equals("5"))
					reminderfajrSo = "5 minutes";
				else if (reminderfajrSo.equals("10"))
					reminderfajrSo =  "10 minutes";
				else if (reminderfajrSo.equals("15"))
					reminderfajrSo = "15 minutes";
				else if (reminderfajrSo.equals("20"))
					reminderfajrSo =  "20 minutes";
				else
					reminderfajrSo = "Never";
			}
			else
				reminderfajrSo = "Never";
			
			if (!reminderdhuhrSo.equals("0")){
				if (reminderdhuhrSo.equals("5"))
					reminderdhuhrSo = "5 minutes";
				else if (reminderdhuhrSo.equals("10"))
					reminderdhuhrSo =  "10 minutes";
				else if (reminderdhuhrSo.equals("15"))
					reminderdhuhrSo = "15 minutes";
				else if (reminderdhuhrSo.equals("20"))
					reminderdhuhrSo =  "20 minutes";
				else
					reminderdhuhrSo = "Never";
			}
			else
				reminderdhuhrSo = "Never";
			
			if (!reminderasrSo.equals("0")){
				if (reminderasrSo.equals("5"))
					reminderasrSo = "5 minutes";
				else if (reminderasrSo.equals("10"))
					reminderasrSo =  "10 minutes";
				else if (reminderasrSo.equals("15"))
					reminderasrSo = "15 minutes";
				else if (reminderasrSo.equals("20"))
					reminderasrSo =  "20 minutes";
				else
					reminderasrSo = "Never";
			}
			else
				reminderasrSo = "Never";
			
			if (!remindermaghribSo.equals("0")){
				if (remindermaghribSo.equals("5"))
					remindermaghribSo = "5 minutes";
				else if (remindermaghribSo.equals("10"))
					remindermaghribSo =  "10 minutes";
				else if (remindermaghribSo.equals("15"))
					remindermaghribSo = "15 minutes";
				else if (remindermaghribSo.equals("20"))
					remindermaghribSo =  "20 minutes";
				else
					remindermaghribSo = "Never";
			}
			else
				remindermaghribSo = "Never";
			
			if (!reminderishaaSo.equals("0")){
				if (reminderishaaSo.equals("5"))
					reminderishaaSo = "5 minutes";
				else if (reminderishaaSo.equals("10"))
					reminderishaaSo =  "10 minutes";
				else if (reminderishaaSo.equals("15"))
					reminderishaaSo = "15 minutes";
				else if (reminderishaaSo.equals("20"))
					reminderishaaSo =  "20 minutes";
				else
					reminderishaaSo = "Never";
			}
			else
				reminderishaaSo = "Never";

			// Offsets from "-2" to "2" get signed labels, so "1" becomes "+1 day" and "-2" becomes
			// "-2 days". Any other value shows "0 day", the same as the default "0".
			if(hijriSo.equals("-2"))
				hijriSo = "-2 days";
			else if(hijriSo.equals("-1"))
				hijriSo = "-1 day";
			else if(hijriSo.equals("0"))
				hijriSo = "0 day";
			else if(hijriSo.equals("1"))
				hijriSo = "+1 day";
			else if(hijriSo.equals("2"))
				hijriSo = "+2 days";
			else
				hijriSo = "0 day";

	           // Null for codes other than "1" and "2", which leaves the juristic summary blank.
	           String juristic = null;
	           if(juristicSo.equals("1"))
	               juristic = "Shafii";		
	           else if(juristicSo.equals("2"))
	               juristic = "Hanafi";		

      // Null, and so a blank summary, for any code outside "1" to "10".
      String calculationSoSummary = null;
	           
	           if(calculationSo.equals("1"))
	                calculationSoSummary = "Malaysia, Brunei, Singapore";
			else if(calculationSo.equals("2"))
				calculationSoSummary = "Ithna Ashari";
			else if(calculationSo.equals("3"))
	                calculationSoSummary = "University of Islamic Sciences, Karachi";
	           else if(calculationSo.equals("4"))
	               calculationSoSummary = "Islamic Society of North America (ISNA)";
	           else if(calculationSo.equals("5"))
	               calculationSoSummary = "Muslim World League (MWL)";
	           else if(calculationSo.equals("6"))
	               calculationSoSummary = "Umm al-Qura, Makkah";
	           else if(calculationSo.equals("7"))
	               calculationSoSummary = "Egyptian General Authority of Survey";
	           else if(calculationSo.equals("8"))
	               calculationSoSummary = "Institute of Geophysics, University of Tehran";
			else if(calculationSo.equals("9"))
	               calculationSoSummary = "Indonesia";
	           else if(calculationSo.equals("10"))
	               calculationSoSummary = "London Central Mosque Timetable";

	 		// None of the layouts below remove the calculation list, so this lookup by key finds
	 		// it.
	 		final ListPreference calculation = (ListPreference) findPreference("calculationKey");
	           calculation.setSummary(calculationSoSummary);

			    // Each branch rebuilds mCategory from the fields. "1" shows the Malaysian location
			    // screen and clearData; "9" shows the province and city lists and clearData; "10"
			    // shows the London list and clearData; any other value shows the juristic,
			    // latitude and six adjustment lists. negeriPref and zonMalaysiaPref are removed in
			    // every branch. Removing a preference that is not attached, or adding one that
			    // already is, leaves the category as it is, so a branch can run after any other.
			    if(calculationSo.equals("1")){
			    	mCategory.removePreference(negeriPref);
			    	mCategory.removePreference(londonPref);
	          		mCategory.removePreference(zonMalaysiaPref);
	          		mCategory.addPreference(kawasanMalaysia);
	          		mCategory.addPreference(clearData);
	        		mCategory.removePreference(indoPref);
	        		mCategory.removePreference(indoPrefKota);
			        mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					// hijriKey gets a summary only while the switch is off, which is the state in
					// which hijriPref is added back to hCategory.
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
					
				}   else if(calculationSo.equals("9")){

					// Indonesian layout: the province and city lists take the place of the
					// Malaysian location screen.
					mCategory.removePreference(negeriPref);
					mCategory.removePreference(londonPref);
	          		mCategory.removePreference(zonMalaysiaPref);
	        		mCategory.removePreference(kawasanMalaysia);

	          		mCategory.addPreference(indoPref);
	          		mCategory.addPreference(indoPrefKota);

	          		mCategory.addPreference(clearData);
	          		
			        mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
					
				}else if(calculationSo.equals("10")){

					// London layout: among the location items, only the London list and clearData
					// are shown.
					mCategory.removePreference(negeriPref);
					mCategory.addPreference(londonPref);
	          		mCategory.addPreference(clearData);
	          		mCategory.removePreference(zonMalaysiaPref);
	        		mCategory.removePreference(kawasanMalaysia);

	        		mCategory.removePreference(indoPref);
	          		mCategory.removePreference(indoPrefKota);

			        mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
					
				}
			    else{
				    // Layout for all other codes, "2" to "8" and any unknown value. It has no
				    // location items and no clearData, but shows the juristic, latitude and six
				    // adjustment lists; only this layout gives those lists summaries.
				    mCategory.removePreference(negeriPref);
					mCategory.removePreference(londonPref);
	          		mCategory.removePreference(zonMalaysiaPref);
	        		mCategory.removePreference(kawasanMalaysia);
	        		mCategory.removePreference(clearData);
	        		mCategory.removePreference(indoPref);
	        		mCategory.removePreference(indoPrefKota);

				    mCategory.addPreference(juristicPref);
				    mCategory.addPreference(latitudePref);
				    mCategory.addPreference(fajrPref);
				    mCategory.addPreference(sunrisePref);
				    mCategory.addPreference(dhuhrPref);
				    mCategory.addPreference(asrPref);
				    mCategory.addPreference(maghribPref);
				    mCategory.addPreference(isyaaPref); 

					// The adjustment lists are attached only in this layout, so only here do their
					// summaries get set.
					findPreference("maghribKey").setSummary(maghribSo);
					findPreference("ishaaKey").setSummary(ishaaSo);
					findPreference("asrKey").setSummary(asrSo);
		 			findPreference("fajrKey").setSummary(fajrSo);
					findPreference("sunriseKey").setSummary(sunriseSo);
					findPreference("dhuhrKey").setSummary(dhuhrSo);
					((ListPreference) findPreference("latitudeKey")).setSummary(latitude);
					((ListPreference) findPreference("juricticKey")).setSummary(juristic);
			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
				}

	    // Runs after writes to the default preferences file: from this screen's lists, from the
	    // commits in the location dialogs, and from its own city reset. It re-reads every value
	    // instead of using its arguments, then redoes the hijri, summary and layout work of
	    // updateUi, though not the zone list entries. Only the "9" branch looks at key.
	    listener = new SharedPreferences.OnSharedPreferenceChangeListener() {

	        @Override
	        public void onSharedPreferenceChanged(SharedPreferences mysPrefs, String key) {
	        	
	        	final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	  	    	
			    // These locals shadow the values read by updateUi, so each run sees the value just
			    // written.
			    String calculationSo = myPrefs.getString("calculationKey", "1");
			    String kodIndo = myPrefs.getString("downloadTypeIndo",  "NA");

			    String juristicSo = myPrefs.getString("juricticKey", "1");
			    String latitudeSo = myPrefs.getString("latitudeKey", "1");

			    String alertSo = myPrefs.getString("alertKey", "1");
			    
			    String hijriSo = myPrefs.getString("hijriKey", "0");
			    String fajrSo = myPrefs.getString("fajrKey", "0");
			    String sunriseSo = myPrefs.getString("sunriseKey", "0");
			    String dhuhrSo = myPrefs.getString("dhuhrKey", "0");
			    String asrSo = myPrefs.getString("asrKey", "0");
			    String maghribSo = myPrefs.getString("maghribKey", "0");
			    String ishaaSo = myPrefs.getString("ishaaKey", "0");

			    String reminderfajrSo = myPrefs.getString("reminderfajrKey", "0");
			    String reminderdhuhrSo = myPrefs.getString("reminderdhuhrKey", "0");
			    String reminderasrSo = myPrefs.getString("reminderasrKey", "0");
			    String remindermaghribSo = myPrefs.getString("remindermaghribKey", "0");
			    String reminderishaaSo = myPrefs.getString("reminderisyaaKey", "0");
			  
		    Boolean switchHijri = myPrefs.getBoolean("switchHijriKey", false);

    	// Unlike updateUi, when the switch is on this adds switchHijriPref back for "1", "9" and
    	// "10", and adds hijriPref back for any other calculation. A calculation change therefore
    	// restores whichever one the new calculation needs.
    	if (switchHijri){
    		if (calculationSo.equals("1")) {
				hCategory.removePreference(hijriPref);
				hCategory.addPreference(switchHijriPref);
	        } 
			else if (calculationSo.equals("9")) {
				hCategory.removePreference(hijriPref);
				hCategory.addPreference(switchHijriPref);
	        }
			else if (calculationSo.equals("10")) {
				hCategory.removePreference(hijriPref);
				hCategory.addPreference(switchHijriPref);
	        } 
			else	    				{
    					hCategory.removePreference(switchHijriPref);
    					hCategory.addPreference(hijriPref);
	    			}
    	}else{
    		hCategory.addPreference(hijriPref);
    	}
   	
        // The label rules here for adjustments, latitude, juristic, alert, reminders and hijri
        // offset are the same as in updateUi, so a change to any of them has to be made in both
        // places.
        if (!asrSo.equals("1") && !asrSo.equals("0"))
			 asrSo = asrSo + " minutes";
		else
			 asrSo = asrSo + " minute";

		if (!maghribSo.equals("1") && !maghribSo.equals("0"))
			maghribSo = maghribSo + " minutes";
		else
			maghribSo = maghribSo + " minute";
		
		if (!ishaaSo.equals("1") && !ishaaSo.equals("0"))
			ishaaSo = ishaaSo + " minutes";
		else
			ishaaSo = ishaaSo + " minute";

		if (!fajrSo.equals("1") && !fajrSo.equals("0"))
			fajrSo = fajrSo + " minutes";
		else
			fajrSo = fajrSo + " minute";

		if (!sunriseSo.equals("1") && !sunriseSo.equals("0"))
			sunriseSo = sunriseSo + " minutes";
		else
			sunriseSo = sunriseSo + " minute";

		if (!dhuhrSo.equals("1") && !dhuhrSo.equals("0"))
			dhuhrSo = dhuhrSo + " minutes";
		else
			dhuhrSo = dhuhrSo + " minute";

        String latitude = null;
        if (latitudeSo.equals("1"))
            latitude = "None";
        else if (latitudeSo.equals("2"))
            latitude = "middle of night";
        else if (latitudeSo.equals("3"))
            latitude = "1/7th of night";
        else if (latitudeSo.equals("4"))
            latitude = "angle/60th of night";

        String juristic = null;
        if (juristicSo.equals("1"))
            juristic = "Shafii";		
        else if (juristicSo.equals("2"))
            juristic = "Hanafi";		

		if (alertSo.equals("1"))
			alertSo = "Silent";
		else if (alertSo.equals("2"))
			alertSo = "Default";
		else 
			alertSo = "Adzan";
		
		if (!reminderfajrSo.equals("0")){
			if (reminderfajrSo.equals("5"))
				reminderfajrSo = "5 minutes";
			else if (reminderfajrSo.equals("10"))
				reminderfajrSo =  "10 minutes";
			else if (reminderfajrSo.equals("15"))
				reminderfajrSo = "15 minutes";
			else if (reminderfajrSo.equals("20"))
				reminderfajrSo =  "20 minutes";
			else
				reminderfajrSo = "Never";
		}
		else
			reminderfajrSo = "Never";
				
		if (!reminderdhuhrSo.equals("0")){
			if (reminderdhuhrSo.equals("5"))
				reminderdhuhrSo = "5 minutes";
			else if (reminderdhuhrSo.equals("10"))
				reminderdhuhrSo =  "10 minutes";
			else if (reminderdhuhrSo.equals("15"))
				reminderdhuhrSo = "15 minutes";
			else if (reminderdhuhrSo.equals("20"))
				reminderdhuhrSo =  "20 minutes";
			else
				reminderdhuhrSo = "Never";
		}
		else
			reminderdhuhrSo = "Never";
		
		if (!reminderasrSo.equals("0")){
			if (reminderasrSo.equals("5"))
				reminderasrSo = "5 minutes";
			else if (reminderasrSo.equals("10"))
				reminderasrSo =  "10 minutes";
			else if (reminderasrSo.equals("15"))
				reminderasrSo = "15 minutes";
			else if (reminderasrSo.equals("20"))
				reminderasrSo =  "20 minutes";
			else
				reminderasrSo = "Never";
		}
		else
			reminderasrSo = "Never";
		
		if (!remindermaghribSo.equals("0")){
			if (remindermaghribSo.equals("5"))
				remindermaghribSo = "5 minutes";
			else if (remindermaghribSo.equals("10"))
				remindermaghribSo =  "10 minutes";
			else if (remindermaghribSo.equals("15"))
				remindermaghribSo = "15 minutes";
			else if (remindermaghribSo.equals("20"))
				remindermaghribSo =  "20 minutes";
			else
				remindermaghribSo = "Never";
		}
		else
			remindermaghribSo = "Never";
		
		if (!reminderishaaSo.equals("0")){
			if (reminderishaaSo.equals("5"))
				reminderishaaSo = "5 minutes";
			else if (reminderishaaSo.equals("10"))
				reminderishaaSo =  "10 minutes";
			else if (reminderishaaSo.equals("15"))
				reminderishaaSo = "15 minutes";
			else if (reminderishaaSo.equals("20"))
				reminderishaaSo =  "20 minutes";
			else
				reminderishaaSo = "Never";
		}
		else
			reminderishaaSo = "Never";

		if (hijriSo.equals("-2"))
			hijriSo = "-2 days";
		else if (hijriSo.equals("-1"))
			hijriSo = "-1 day";
		else if (hijriSo.equals("0"))
			hijriSo = "0 day";
		else if (hijriSo.equals("1"))
			hijriSo = "+1 day";
		else if (hijriSo.equals("2"))
			hijriSo = "+2 days";
		else
			hijriSo = "0 day";

	        String calculationSoSummary = null;
	           
	           if (calculationSo.equals("1"))
	                calculationSoSummary = "Malaysia, Brunei, Singapore";
			else if (calculationSo.equals("2"))
				calculationSoSummary = "Ithna Ashari";
			else if (calculationSo.equals("3"))
				calculationSoSummary = "University of Islamic Sciences, Karachi";
	           else if (calculationSo.equals("4"))
	               calculationSoSummary = "Islamic Society of North America (ISNA)";
	           else if (calculationSo.equals("5"))
	               calculationSoSummary = "Muslim World League (MWL)";
	           else if (calculationSo.equals("6"))
	               calculationSoSummary = "Umm al-Qura, Makkah";
	           else if (calculationSo.equals("7"))
	               calculationSoSummary = "Egyptian General Authority of Survey";
	           else if (calculationSo.equals("8"))
	               calculationSoSummary = "Institute of Geophysics, University of Tehran";
			else if (calculationSo.equals("9"))
	               calculationSoSummary = "Indonesia";
	           else if (calculationSo.equals("10"))
	               calculationSoSummary = "London Central Mosque TimeTable";
	 
	           // The calculation summary is reset on every run, so a new calculation pick shows
	           // its label straight away.
	           ListPreference refreshpref = (ListPreference) findPreference("calculationKey");
	           refreshpref.setSummary(calculationSoSummary);

	    	// Found by key on each run. It is attached, and so non-null, only while the Indonesian
	    	// layout is shown. It is used only inside the province block below, which runs for a
	    	// "downloadTypeIndo" change.
	    	final ListPreference prefIndoKota = (ListPreference) findPreference("downloadTypeIndoKota");
		          
		    	// Same four layouts as in updateUi, chosen from the calculation just read, so
		    	// picking a new calculation rebuilds mCategory at once.
		    	if (calculationSo.equals("1")) {
			    	mCategory.removePreference(negeriPref);
			    	mCategory.removePreference(londonPref); 
	          		mCategory.removePreference(zonMalaysiaPref);
	          		mCategory.addPreference(kawasanMalaysia);
	          		mCategory.addPreference(clearData);
	            	mCategory.removePreference(indoPref);
	            	mCategory.removePreference(indoPrefKota);
			        mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
	    		
		    	}else if(calculationSo.equals("9")){

		    	    mCategory.removePreference(negeriPref);
		            mCategory.removePreference(londonPref);	
		          	mCategory.removePreference(zonMalaysiaPref); 
		          	mCategory.removePreference(kawasanMalaysia);
		          	mCategory.addPreference(indoPref);
		          	mCategory.addPreference(indoPrefKota);
		          	mCategory.addPreference(clearData);
				    mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
				
				// Only a province change reaches this block; other writes under "9" stop after the
				// summaries above.
				if (key.equals("downloadTypeIndo")) {

		     	    SharedPreferences prefs = 
		     	      PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		     	    // Every write in the chain below goes through this editor and is saved by the
		     	    // single commit after the chain.
		     	    final SharedPreferences.Editor edit = prefs.edit(); 

		     	    String[] IndoArray;
		     	    String[] IndoValues;

					// when the province differs from the one at start, reset the city to the province's default
						if (kodIndo.equals("PRO1")) {
							 // The comparison is made against strKodIndo_asal, the province of
							 // the city stored before this pick (read by updateUi, then set after
							 // each pick below). Example: the screen opens on PRO6 and the user
							 // picks PRO2, so the city becomes IND24; picking PRO6 again gives IND58.
							 if (!strKodIndo_asal.equals("PRO1")){
								  	edit.putString("downloadTypeIndoKota", "IND10"); 
								}
								    IndoArray = getResources().getStringArray(R.array.AchehArray);
									IndoValues = getResources().getStringArray(R.array.AchehValues);
						} else if (kodIndo.equals("PRO2")) {
							 if (!strKodIndo_asal.equals("PRO2")){
								  	edit.putString("downloadTypeIndoKota", "IND24"); 
								}
								    IndoArray = getResources().getStringArray(R.array.BaliArray);
								    IndoValues = getResources().getStringArray(R.array.BaliValues);
						}else if (kodIndo.equals("PRO3")) {
							 if (!strKodIndo_asal.equals("PRO3")){
								  	edit.putString("downloadTypeIndoKota", "IND33"); 
								}
								    IndoArray = getResources().getStringArray(R.array.BangkaBelitungArray);
									IndoValues = getResources().getStringArray(R.array.BangkaBelitungValues);
						}
						else if (kodIndo.equals("PRO4")) {
							 if (!strKodIndo_asal.equals("PRO4")){
								  	edit.putString("downloadTypeIndoKota", "IND40"); 
								}
								    IndoArray = getResources().getStringArray(R.array.BantenArray);
									IndoValues = getResources().getStringArray(R.array.BantenValues);
						}
						else if (kodIndo.equals("PRO5")) {
							 if (!strKodIndo_asal.equals("PRO5")){
								  	edit.putString("downloadTypeIndoKota", "IND48"); 
								}
								    IndoArray = getResources().getStringArray(R.array.BengkuluArray);
							    IndoValues = getResources().getStringArray(R.array.BengkuluValues);
						}
						else if (kodIndo.equals("PRO6")) {
							 if (!strKodIndo_asal.equals("PRO6")){
								  	edit.putString("downloadTypeIndoKota", "IND58"); 
								}
								    IndoArray = getResources().getStringArray(R.array.DkiJakartaArray);
							    IndoValues = getResources().getStringArray(R.array.DkiJakartaValues);
						}
						else if (kodIndo.equals("PRO7")) {
							 if (!strKodIndo_asal.equals("PRO7")){
								  	edit.putString("downloadTypeIndoKota", "IND63"); 
								}
								    IndoArray = getResources().getStringArray(R.array.GorontaloArray);
							    IndoValues = getResources().getStringArray(R.array.GorontaloValues);
						}
						else if (kodIndo.equals("PRO8")) {
							 if (!strKodIndo_asal.equals("PRO8")){
								  	edit.putString("downloadTypeIndoKota", "IND69"); 
								}
								    IndoArray = getResources().getStringArray(R.array.JambiArray);
							    IndoValues = getResources().getStringArray(R.array.JambiValues);
						}
						else if (kodIndo.equals("PRO9")) {
							 if (!strKodIndo_asal.equals("PRO9")){
								  	edit.putString("downloadTypeIndoKota", "IND80"); 
								}
								    IndoArray = getResources().getStringArray(R.array.JawaBaratArray);
							    IndoValues = getResources().getStringArray(R.array.JawaBaratValues);
						}
						else if (kodIndo.equals("PRO10")) {
							 if (!strKodIndo_asal.equals("PRO10")){
								  	edit.putString("downloadTypeIndoKota", "IND107"); 
								}
								    IndoArray = getResources().getStringArray(R.array.JawaTengahArray);
							    IndoValues = getResources().getStringArray(R.array.JawaTengahValues);
						}
						else if (kodIndo.equals("PRO11")) {
							 if (!strKodIndo_asal.equals("PRO11")){
								  	edit.putString("downloadTypeIndoKota", "IND142"); 
								}
								    IndoArray = getResources().getStringArray(R.array.JawaTimurArray);
							    IndoValues = getResources().getStringArray(R.array.JawaTimurValues);
						}
						else if (kodIndo.equals("PRO12")) {
							 if (!strKodIndo_asal.equals("PRO12")){
								  	edit.putString("downloadTypeIndoKota", "IND180"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KalimantanBaratArray);
							    IndoValues = getResources().getStringArray(R.array.KalimantanBaratValues);
						}
						else if (kodIndo.equals("PRO13")) {
							 if (!strKodIndo_asal.equals("PRO13")){
								  	edit.putString("downloadTypeIndoKota", "IND194"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KalimantanSelatanArray);
							    IndoValues = getResources().getStringArray(R.array.KalimantanSelatanValues);
						}
						else if (kodIndo.equals("PRO14")) {
							 if (!strKodIndo_asal.equals("PRO14")){
								  	edit.putString("downloadTypeIndoKota", "IND207"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KalimantanTengahArray);
							    IndoValues = getResources().getStringArray(R.array.KalimantanTengahValues);
						}
						else if (kodIndo.equals("PRO15")) {
							 if (!strKodIndo_asal.equals("PRO15")){
								  	edit.putString("downloadTypeIndoKota", "IND221"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KalimantanTimurArray);
							    IndoValues = getResources().getStringArray(R.array.KalimantanTimurValues);
						}
						else if (kodIndo.equals("PRO16")) {
							 if (!strKodIndo_asal.equals("PRO16")){
								  	edit.putString("downloadTypeIndoKota", "IND233"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KalimantanUtaraArray);
							    IndoValues = getResources().getStringArray(R.array.KalimantanUtaraValues);
						}
						else if (kodIndo.equals("PRO17")) {
							 if (!strKodIndo_asal.equals("PRO17")){
								  	edit.putString("downloadTypeIndoKota", "IND236"); 
								}
								    IndoArray = getResources().getStringArray(R.array.KepulauanRiauArray);
							    IndoValues = getResources().getStringArray(R.array.KepulauanRiauValues);
						}
						else if (kodIndo.equals("PRO18")) {
							 if (!strKodIndo_asal.equals("PRO18")){
								  	edit.putString("downloadTypeIndoKota", "IND248"); 
								}
								    IndoArray = getResources().getStringArray(R.array.LampungArray);
							    IndoValues = getResources().getStringArray(R.array.LampungValues);
						}
						else if (kodIndo.equals("PRO19")) {
							 if (!strKodIndo_asal.equals("PRO19")){
								  	edit.putString("downloadTypeIndoKota", "IND263"); 
								}
								    IndoArray = getResources().getStringArray(R.array.MalukuArray);
							    IndoValues = getResources().getStringArray(R.array.MalukuValues);
						}
						else if (kodIndo.equals("PRO20")) {
							 if (!strKodIndo_asal.equals("PRO20")){
								  	edit.putString("downloadTypeIndoKota", "IND274"); 
								}
								    IndoArray = getResources().getStringArray(R.array.MalukuUtaraArray);
							    IndoValues = getResources().getStringArray(R.array.MalukuUtaraValues);
						}
						else if (kodIndo.equals("PRO21")) {
							 if (!strKodIndo_asal.equals("PRO21")){
								  	edit.putString("downloadTypeIndoKota", "IND284"); 
								}
								    IndoArray = getResources().getStringArray(R.array.NtbArray);
							    IndoValues = getResources().getStringArray(R.array.NtbValues);
						}
						else if (kodIndo.equals("PRO22")) {
							 if (!strKodIndo_asal.equals("PRO22")){
								  	edit.putString("downloadTypeIndoKota", "IND294"); 
								}
								    IndoArray = getResources().getStringArray(R.array.NttArray);
							    IndoValues = getResources().getStringArray(R.array.NttValues);
						}
						else if (kodIndo.equals("PRO23")) {
							 if (!strKodIndo_asal.equals("PRO23")){
								  	edit.putString("downloadTypeIndoKota", "IND316"); 
								}
								    IndoArray = getResources().getStringArray(R.array.PapuaArray);
							    IndoValues = getResources().getStringArray(R.array.PapuaValues);
						}
						else if (kodIndo.equals("PRO24")) {
							 if (!strKodIndo_asal.equals("PRO24")){
								  	edit.putString("downloadTypeIndoKota", "IND346"); 
								}
								    IndoArray = getResources().getStringArray(R.array.PapuaBaratArray);
							    IndoValues = getResources().getStringArray(R.array.PapuaBaratValues);
						}
						else if (kodIndo.equals("PRO25")) {
							 if (!strKodIndo_asal.equals("PRO25")){
								  	edit.putString("downloadTypeIndoKota", "IND359"); 
								}
								    IndoArray = getResources().getStringArray(R.array.RiauArray);
							    IndoValues = getResources().getStringArray(R.array.RiauValues);
						}
						else if (kodIndo.equals("PRO26")) {
							 if (!strKodIndo_asal.equals("PRO26")){
								  	edit.putString("downloadTypeIndoKota", "IND371"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SulawesiBaratArray);
							    IndoValues = getResources().getStringArray(R.array.SulawesiBaratValues);
						}
						else if (kodIndo.equals("PRO27")) {
							 if (!strKodIndo_asal.equals("PRO27")){
								  	edit.putString("downloadTypeIndoKota", "IND377"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SulawesiSelatanArray);
							    IndoValues = getResources().getStringArray(R.array.SulawesiSelatanValues);
						}
						else if (kodIndo.equals("PRO28")) {
							 if (!strKodIndo_asal.equals("PRO28")){
								  	edit.putString("downloadTypeIndoKota", "IND401"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SulawesiTengahArray);
							    IndoValues = getResources().getStringArray(R.array.SulawesiTengahValues);
						}
						else if (kodIndo.equals("PRO29")) {
							 if (!strKodIndo_asal.equals("PRO29")){
								  	edit.putString("downloadTypeIndoKota", "IND414"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SulawesiTenggaraArray);
							    IndoValues = getResources().getStringArray(R.array.SulawesiTenggaraValues);
						}
						else if (kodIndo.equals("PRO30")) {
							 if (!strKodIndo_asal.equals("PRO30")){
								  	edit.putString("downloadTypeIndoKota", "IND428"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SulawesiUtaraArray);
							    IndoValues = getResources().getStringArray(R.array.SulawesiUtaraValues);
						}
						else if (kodIndo.equals("PRO31")) {
							 if (!strKodIndo_asal.equals("PRO31")){
								  	edit.putString("downloadTypeIndoKota", "IND443"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SumateraBaratArray);
							    IndoValues = getResources().getStringArray(R.array.SumateraBaratValues);
						}
						else if (kodIndo.equals("PRO32")) {
							 if (!strKodIndo_asal.equals("PRO32")){
								  	edit.putString("downloadTypeIndoKota", "IND462"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SumateraSelatanArray);
							    IndoValues = getResources().getStringArray(R.array.SumateraSelatanValues);
						}
						else if (kodIndo.equals("PRO33")) {
							 if (!strKodIndo_asal.equals("PRO33")){
								  	edit.putString("downloadTypeIndoKota", "IND478"); 
								}
								    IndoArray = getResources().getStringArray(R.array.SumateraUtaraArray);
							    IndoValues = getResources().getStringArray(R.array.SumateraUtaraValues);
						}
						else if (kodIndo.equals("PRO34")) {
							 if (!strKodIndo_asal.equals("PRO34")){
								  	edit.putString("downloadTypeIndoKota", "IND511"); 
								}
								    IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
							    IndoValues = getResources().getStringArray(R.array.YogyakartaValues);
						}
						else{
							// Unknown province code: the stored city is left as it is and the
							// Yogyakarta list is loaded.
							IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
					    IndoValues = getResources().getStringArray(R.array.YogyakartaValues);
						}
						
						 // The baseline moves before the commit, so it already names the new
						 // province when the commit notifies the listener again. That call happens
						 // only if the city value changed; it carries key "downloadTypeIndoKota"
						 // and so skips this block.
						 strKodIndo_asal = kodIndo;
						 edit.commit(); 

						 // Same preference as prefIndoKota, cast to MyListPrefIndo so show() can
						 // be called on it. Its entries are replaced with the new province's
						 // cities.
						 MyListPrefIndo prefIndoKotaList = (MyListPrefIndo) findPreference("downloadTypeIndoKota");
						 prefIndoKotaList.setEntries(IndoArray);
						 prefIndoKotaList.setEntryValues(IndoValues);

						// Computed after the commit, so any preference that LokasiIndoFile reads
						// already holds the reset city.
						String lokasiKota = new LokasiIndoFile (SettingHuaweiActivity.this).lokasi();
			        
						 prefIndoKota.setSummary(lokasiKota);
						 
						 // Installed again on every province change, replacing the previous
						 // listener. It stores the picked value and sets the summary to the
						 // matching entry straight away; returning true also lets the preference
						 // save the value itself.
						 prefIndoKota.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

							 @Override
						        public boolean onPreferenceChange(Preference changedPref, Object newValue) {   
							 		prefIndoKota.setValue(newValue.toString());
							 		changedPref.setSummary(prefIndoKota.getEntry());
						 return true;
						 }
							 
					    	});

					 // Any exception from show() is caught and dropped. By then the province, city
					 // and list entries are already set.
					 try {
				    	  prefIndoKotaList.show();
				    	} catch (Exception e) {
				    	}
	
						}
				
			}else if(calculationSo.equals("10")){
	
					// Same London layout as in updateUi.
					mCategory.removePreference(negeriPref);
					mCategory.addPreference(londonPref);
	          		mCategory.removePreference(zonMalaysiaPref);
	        		mCategory.removePreference(kawasanMalaysia);
	          		mCategory.addPreference(clearData);
	        		mCategory.removePreference(indoPref);
	          		mCategory.removePreference(indoPrefKota);
			        mCategory.removePreference(juristicPref);
			        mCategory.removePreference(latitudePref);
			        mCategory.removePreference(fajrPref);
			        mCategory.removePreference(sunrisePref);
			        mCategory.removePreference(dhuhrPref);
			        mCategory.removePreference(asrPref);
			        mCategory.removePreference(maghribPref);
			        mCategory.removePreference(isyaaPref); 

			        ((ListPreference) findPreference("alertKey")).setSummary(alertSo);
					if (!switchHijri)
						((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
					((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
					((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
					((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
					((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
					((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
				
			}else{
				// All remaining calculations get the adjustment layout, as in updateUi, and only
				// this branch refreshes the adjustment summaries.
				mCategory.removePreference(negeriPref);
				mCategory.removePreference(londonPref);	
				  mCategory.removePreference(zonMalaysiaPref);
				  mCategory.removePreference(kawasanMalaysia);
				  mCategory.removePreference(clearData);
				  mCategory.removePreference(indoPref);
				  mCategory.removePreference(indoPrefKota);
				  mCategory.addPreference(juristicPref);
				  mCategory.addPreference(latitudePref);
				  mCategory.addPreference(fajrPref);
				  mCategory.addPreference(sunrisePref);
				  mCategory.addPreference(dhuhrPref);
				  mCategory.addPreference(asrPref);
				  mCategory.addPreference(maghribPref);
				  mCategory.addPreference(isyaaPref);

				findPreference("maghribKey").setSummary(maghribSo);
	    		findPreference("ishaaKey").setSummary(ishaaSo);
	    		findPreference("asrKey").setSummary(asrSo);
	    		findPreference("fajrKey").setSummary(fajrSo);
	    		findPreference("sunriseKey").setSummary(sunriseSo);
	    		findPreference("dhuhrKey").setSummary(dhuhrSo);
	    		((ListPreference) findPreference("latitudeKey")).setSummary(latitude); 
	    		((ListPreference) findPreference("juricticKey")).setSummary(juristic); 
	    		((ListPreference) findPreference("alertKey")).setSummary(alertSo);
				if (!switchHijri)
					((ListPreference) findPreference("hijriKey")).setSummary(hijriSo);
				((ListPreference) findPreference("reminderfajrKey")).setSummary(reminderfajrSo);
				((ListPreference) findPreference("reminderdhuhrKey")).setSummary(reminderdhuhrSo);
				((ListPreference) findPreference("reminderasrKey")).setSummary(reminderasrSo);
				((ListPreference) findPreference("remindermaghribKey")).setSummary(remindermaghribSo);
				((ListPreference) findPreference("reminderisyaaKey")).setSummary(reminderishaaSo);
	   }   
	    }
	  };
	  
	  // This is the file that getDefaultSharedPreferences uses, so the listener hears the commits
	  // from the location dialogs as well as the writes from the preference lists. It is
	  // registered only after the screen is built, and onDestroy removes it.
	  SharedPreferences settings = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
	  settings.registerOnSharedPreferenceChangeListener(listener);

	}
	
	void complain(String message) {
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	}	

}
