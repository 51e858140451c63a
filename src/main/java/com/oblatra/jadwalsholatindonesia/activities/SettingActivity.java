/*
 * Builds and runs the app's settings screen on top of the framework PreferenceActivity.
 * prepareLayout wraps the preference list in a layout that has a toolbar, buildLegacyPreferences
 * inflates prefs_general, and updateUi reads the default SharedPreferences to fill summaries and
 * swap the location rows for the chosen calculation method. updateUi then registers a change
 * listener that redoes that work after every later write. Malaysian areas are picked through a
 * chain of three dialogs, localState, malaysiaZon and malaysiaLokasi, where each step writes one
 * key that the next step reads back. The Indonesian city list is reset and relisted from the
 * listener when the province changes, and onBackPressed advances a stored counter before leaving.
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
 * Keeps the Preference rows found in updateUi as fields so the change listener, which is created
 * inside updateUi, can later add, remove and relabel the same instances. Dialog callbacks and the
 * listener all write through the default SharedPreferences. Several of them trigger one another: a
 * dialog commit fires the listener, and a listener commit can fire it again. Keep that in mind
 * when moving a write or a lookup.
 */
public class SettingActivity extends PreferenceActivity {
    static final String TAG = "PAYMENTMAINMENU";
    /**
     * Group whose children change with the calculation method: the location rows, the clear-data
     * row and the computed-method rows are added to and removed from it. removePreference only
     * detaches a row that sits directly in this group. Adding a row that is already present leaves
     * it where it is, so the repeated add calls in each branch are harmless.
     */
    PreferenceCategory mCategory;
    /**
     * Group holding the two Hijri rows. Either hijriPref (the offset list) or switchHijriPref, or
     * both, stay in it, depending on switchHijriKey and the calculation method.
     */
    PreferenceCategory hCategory;
    /**
     * Row that empties the content stored by KodDatabaseHandler when tapped. Methods 1, 9 and 10
     * add it to mCategory, and every other method removes it.
     */
    PreferenceScreen clearData;
    /**
     * Minute-adjustment lists for the six daily times. They appear only when the calculation
     * method is outside 1, 9 and 10, and only that branch gives them summaries such as "5
     * minutes".
     */
    ListPreference isyaaPref;
    ListPreference maghribPref;
    ListPreference asrPref;
    ListPreference dhuhrPref;
    ListPreference sunrisePref;
    ListPreference fajrPref;
    /**
     * Juristic and latitude rows belong to the same computed-method set as the adjustment lists
     * and are hidden for methods 1, 9 and 10.
     */
    ListPreference juristicPref;
    ListPreference latitudePref;
    ListPreference bahasaPref;
    /**
     * Alert and Hijri offset rows get a summary in every method branch; the Hijri one only while
     * switchHijriKey is off.
     */
    ListPreference alertPref;
    ListPreference hijriPref;

    /**
     * Reminder lists for five prayers. Their stored values 5, 10, 15 and 20 become "N minutes"
     * summaries, and every other value, "0" included, reads "Never".
     */
    ListPreference reminderfajrPref;
    ListPreference reminderdhuhrPref;
    ListPreference reminderasrPref;
    ListPreference remindermaghribPref;
    ListPreference reminderishaaPref;

    /**
     * Switch that decides which Hijri row is shown; see the Hijri blocks in updateUi and in the
     * listener.
     */
    SwitchPreference switchHijriPref;
    /**
     * Location rows per region. negeriPref and zonMalaysiaPref are removed in every branch.
     * kawasanMalaysia is shown for method 1, indoPref and indoPrefKota for method 9, and
     * londonPref only for method 10.
     */
    ListPreference negeriPref;
    ListPreference londonPref;
    ListPreference zonMalaysiaPref;
    ListPreference indoPref;
    ListPreference indoPrefKota;
    PreferenceScreen kawasanMalaysia;
    PreferenceScreen appVersionPref;
    Preference testIndo;


    /**
     * Set once in onCreate from the dailyTadabbur key, after updateUi has already run.
     */
    Boolean dailyTadabburBefore=false;
    /**
     * Codes read once, in updateUi, with "NA" when unset. The listener reads fresh values into its
     * own locals; it updates only strKodIndo_asal, after each province pick.
     */
    String strKod_asal;
    String strKodIndo_asal;

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. A listener
     * reachable only from a local variable could be garbage-collected and silently stop firing.
     * onDestroy passes this same instance to unregister.
     */
    SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Assigned in prepareLayout. buildLegacyPreferences retitles it, so prepareLayout has to run
     * before that call.
     */
    private Toolbar mToolBar;
    private ProgressDialog pDialog;

    /**
     * Relaunches this screen with the intent it was started with. finish is called before
     * startActivity, so the current instance goes away and a new one runs onCreate again with the
     * same extras and action.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Moves the view that PreferenceActivity already placed under android.R.id.content into the
     * preferences_new layout, so the toolbar from that layout sits beside the preference list. It
     * expects super.onCreate to have set the content first, because getChildAt(0) must return the
     * existing list for the move to work.
     */
    private void prepareLayout() {
        ViewGroup root = findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.preferences_new, null);
        // A view can have only one parent. The list is detached from root here before addView
        // attaches it to the new container, and attaching it while still in root would throw.
        root.removeAllViews();
        // The list is added after the views preferences_new inflates, toolbar included, so in the
        // LinearLayout it comes after them.
        toolbarContainer.addView(content);
        root.addView(toolbarContainer);

        //set ColorFilter Back_icon
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_action_back_button);

        // SRC_ATOP with white paints every opaque pixel of the back icon white while keeping the
        // icon's transparent areas, so only its shape shows.
        backIcon.setColorFilter((Color.parseColor("#FFFFFF")), PorterDuff.Mode.SRC_ATOP);

        mToolBar = toolbarContainer.findViewById(R.id.toolbar);
        // The first title is the activity label; buildLegacyPreferences replaces it with
        // "Settings" right after this method returns.
        mToolBar.setTitle(getTitle());
// implement own Custom Back Icon
        mToolBar.setNavigationIcon(backIcon);

        // The toolbar arrow only finishes the activity. It does not pass through onBackPressed, so
        // pressing it neither advances the interstitial counter nor sets a RESULT_OK result.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Inflates prefs_general into the activity's preference hierarchy. Every findPreference call
     * in updateUi, the dialogs and the listener looks up keys declared there, so this must run
     * before updateUi.
     */
    private void buildLegacyPreferences() {
        mToolBar.setTitle("Settings");
        addPreferencesFromResource(R.xml.prefs_general);
    }

    /**
     * Shows message in a dialog whose single OK button only dismisses it. The text is spliced into
     * a font tag and parsed by Html.fromHtml, so any markup inside message is interpreted rather
     * than shown as typed.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(Html.fromHtml("<font size=\"6\" color=\"#000000\">" + message + "</font>"));
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    void complain(String message) {
    }
    /**
     * First step of the Malaysian location chain, started by tapping the downloadTypeZona row.
     * Tapping an item stores the NegeriValues entry at the same index under downloadType and then
     * opens malaysiaZon. NegeriArray and NegeriValues must therefore keep the same length and
     * order; otherwise a name would store the wrong code or the index would overflow.
     */
    public void localState() {

        String[] state = getResources()
                .getStringArray(R.array.NegeriArray);
        final String[] stateValues = getResources()
                .getStringArray(R.array.NegeriValues);

        final SharedPreferences mypref = PreferenceManager
                .getDefaultSharedPreferences(SettingActivity.this);


        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);

        builder.setTitle("Select your location");
        // Not cancelable, so neither an outside touch nor the system back key closes it. A list
        // pick or the Back button are the only ways out.
        builder.setCancelable(false);
        builder.setItems(state, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = mypref
                        .edit();
                editor.putString("downloadType",
                        stateValues[which]);
                // commit writes synchronously, before malaysiaZon reads downloadType back from the
                // same preferences. The write also fires the registered change listener with key
                // downloadType, which recomputes the summaries and the row layout.
                editor.commit();
                // Moves straight on to the zone dialog. Its content depends entirely on the
                // downloadType value committed just above.
                malaysiaZon();

            }

        });
        // Back closes this first dialog without writing anything. It is the one step in the chain
        // that leads to no further dialog.
        builder.setNeutralButton("Back",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same state picker as localState, apart from its title. After storing downloadType it opens
     * no zone dialog, so a pick here only updates the state code and fires the change listener.
     */
    public void localStatea() {

        String[] state = getResources()
                .getStringArray(R.array.NegeriArray);
        final String[] stateValues = getResources()
                .getStringArray(R.array.NegeriValues);

        final SharedPreferences mypref = PreferenceManager
                .getDefaultSharedPreferences(SettingActivity.this);


        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);

        builder.setTitle("Select your location localState()");
        builder.setCancelable(false);
        builder.setItems(state, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = mypref
                        .edit();
                editor.putString("downloadType",
                        stateValues[which]);
                // Committing downloadType here does not touch downloadTypeZon or downloadTypeZona,
                // so the zone and area stored earlier stay as they were.
                editor.commit();

            }

        });
        builder.setNeutralButton("Back",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Last step of the chain. It reads the zone code that malaysiaZon just stored under
     * downloadTypeZon and loads that zone's area names and values. It then either stores an area
     * directly or asks the user for one, writing downloadTypeZona in both cases and refreshing the
     * area row's summary.
     */
    public void malaysiaLokasi() {
        String[] state;
        String[] stateValues;

        String str_negerilokasi;
        final SharedPreferences mypref = PreferenceManager
                .getDefaultSharedPreferences(this);
        // NA is returned when no zone has been stored yet; like any code not listed below, it ends
        // in the final else.
        str_negerilokasi = (mypref.getString("downloadTypeZon", "NA"));
        // Each zone code selects a display array and a values array in the same index order.
        // Matching uses equals on the whole string, so "SGR021" and "SGR02" are separate cases and
        // neither catches the other as a prefix.
        if (str_negerilokasi.equals("SGR01")) {
            state = getResources().getStringArray(R.array.SelangorZon1Array);
            stateValues = getResources().getStringArray(R.array.SelangorZon1Values);

        } else if (str_negerilokasi.equals("SGR02")) {
            state = getResources().getStringArray(R.array.SelangorZon2Array);
            stateValues = getResources().getStringArray(R.array.SelangorZon2Values);

        } else if (str_negerilokasi.equals("SGR021")) {
            state = getResources().getStringArray(R.array.SelangorZon3Array);
            stateValues = getResources().getStringArray(R.array.SelangorZon3Values);

        } else if (str_negerilokasi.equals("SWK01")) {
            state = getResources().getStringArray(R.array.SarawakZon1Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon1Values);
        } else if (str_negerilokasi.equals("SWK02")) {
            state = getResources().getStringArray(R.array.SarawakZon2Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon2Values);
        } else if (str_negerilokasi.equals("SWK03")) {
            state = getResources().getStringArray(R.array.SarawakZon3Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon3Values);
        } else if (str_negerilokasi.equals("SWK04")) {
            state = getResources().getStringArray(R.array.SarawakZon4Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon4Values);
        } else if (str_negerilokasi.equals("SWK05")) {
            state = getResources().getStringArray(R.array.SarawakZon5Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon5Values);
        } else if (str_negerilokasi.equals("SWK06")) {
            state = getResources().getStringArray(R.array.SarawakZon6Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon6Values);
        } else if (str_negerilokasi.equals("SWK07")) {
            state = getResources().getStringArray(R.array.SarawakZon7Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon7Values);
        } else if (str_negerilokasi.equals("SWK08")) {
            state = getResources().getStringArray(R.array.SarawakZon8Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon8Values);
        } else if (str_negerilokasi.equals("SWK09")) {
            state = getResources().getStringArray(R.array.SarawakZon9Array);
            stateValues = getResources().getStringArray(R.array.SarawakZon9Values);

        } else if (str_negerilokasi.equals("PHG01")) {
            state = getResources().getStringArray(R.array.PahangZon1Array);
            stateValues = getResources().getStringArray(R.array.PahangZon1Values);
        } else if (str_negerilokasi.equals("PHG02")) {
            state = getResources().getStringArray(R.array.PahangZon2Array);
            stateValues = getResources().getStringArray(R.array.PahangZon2Values);
        } else if (str_negerilokasi.equals("PHG03")) {
            state = getResources().getStringArray(R.array.PahangZon3Array);
            stateValues = getResources().getStringArray(R.array.PahangZon3Values);
        } else if (str_negerilokasi.equals("PHG04")) {
            state = getResources().getStringArray(R.array.PahangZon4Array);
            stateValues = getResources().getStringArray(R.array.PahangZon4Values);
        } else if (str_negerilokasi.equals("PHG05")) {
            state = getResources().getStringArray(R.array.PahangZon5Array);
            stateValues = getResources().getStringArray(R.array.PahangZon5Values);
        } else if (str_negerilokasi.equals("PHG06")) {
            state = getResources().getStringArray(R.array.PahangZon6Array);
            stateValues = getResources().getStringArray(R.array.PahangZon6Values);

        } else if (str_negerilokasi.equals("SBH01")) {
            state = getResources().getStringArray(R.array.SabahZon1Array);
            stateValues = getResources().getStringArray(R.array.SabahZon1Values);
        } else if (str_negerilokasi.equals("SBH02")) {
            state = getResources().getStringArray(R.array.SabahZon2Array);
            stateValues = getResources().getStringArray(R.array.SabahZon2Values);
        } else if (str_negerilokasi.equals("SBH03")) {
            state = getResources().getStringArray(R.array.SabahZon3Array);
            stateValues = getResources().getStringArray(R.array.SabahZon3Values);
        } else if (str_negerilokasi.equals("SBH04")) {
            state = getResources().getStringArray(R.array.SabahZon4Array);
            stateValues = getResources().getStringArray(R.array.SabahZon4Values);
        } else if (str_negerilokasi.equals("SBH05")) {
            state = getResources().getStringArray(R.array.SabahZon5Array);
            stateValues = getResources().getStringArray(R.array.SabahZon5Values);
        } else if (str_negerilokasi.equals("SBH06")) {
            state = getResources().getStringArray(R.array.SabahZon6Array);
            stateValues = getResources().getStringArray(R.array.SabahZon6Values);
        } else if (str_negerilokasi.equals("SBH07")) {
            state = getResources().getStringArray(R.array.SabahZon7Array);
            stateValues = getResources().getStringArray(R.array.SabahZon7Values);
        } else if (str_negerilokasi.equals("SBH08")) {
            state = getResources().getStringArray(R.array.SabahZon8Array);
            stateValues = getResources().getStringArray(R.array.SabahZon8Values);
        } else if (str_negerilokasi.equals("SBH09")) {
            state = getResources().getStringArray(R.array.SabahZon9Array);
            stateValues = getResources().getStringArray(R.array.SabahZon9Values);
        } else if (str_negerilokasi.equals("PRK01")) {
            state = getResources().getStringArray(R.array.PerakZon1Array);
            stateValues = getResources().getStringArray(R.array.PerakZon1Values);

        } else if (str_negerilokasi.equals("PRK02")) {
            state = getResources().getStringArray(R.array.PerakZon2Array);
            stateValues = getResources().getStringArray(R.array.PerakZon2Values);
        } else if (str_negerilokasi.equals("PRK03")) {
            state = getResources().getStringArray(R.array.PerakZon3Array);
            stateValues = getResources().getStringArray(R.array.PerakZon3Values);
        } else if (str_negerilokasi.equals("PRK04")) {
            state = getResources().getStringArray(R.array.PerakZon4Array);
            stateValues = getResources().getStringArray(R.array.PerakZon4Values);
        } else if (str_negerilokasi.equals("PRK05")) {
            state = getResources().getStringArray(R.array.PerakZon5Array);
            stateValues = getResources().getStringArray(R.array.PerakZon5Values);
        } else if (str_negerilokasi.equals("PRK06")) {
            state = getResources().getStringArray(R.array.PerakZon6Array);
            stateValues = getResources().getStringArray(R.array.PerakZon6Values);
        } else if (str_negerilokasi.equals("PRK07")) {
            state = getResources().getStringArray(R.array.PerakZon7Array);
            stateValues = getResources().getStringArray(R.array.PerakZon7Values);
        } else if (str_negerilokasi.equals("KDH01")) {
            state = getResources().getStringArray(R.array.KedahZon1Array);
            stateValues = getResources().getStringArray(R.array.KedahZon1Values);
        } else if (str_negerilokasi.equals("KDH02")) {
            state = getResources().getStringArray(R.array.KedahZon2Array);
            stateValues = getResources().getStringArray(R.array.KedahZon2Values);
        } else if (str_negerilokasi.equals("KDH03")) {
            state = getResources().getStringArray(R.array.KedahZon3Array);
            stateValues = getResources().getStringArray(R.array.KedahZon3Values);
        } else if (str_negerilokasi.equals("KDH04")) {
            state = getResources().getStringArray(R.array.KedahZon4Array);
            stateValues = getResources().getStringArray(R.array.KedahZon4Values);
        } else if (str_negerilokasi.equals("KDH05")) {
            state = getResources().getStringArray(R.array.KedahZon5Array);
            stateValues = getResources().getStringArray(R.array.KedahZon5Values);
        } else if (str_negerilokasi.equals("KDH06")) {
            state = getResources().getStringArray(R.array.KedahZon6Array);
            stateValues = getResources().getStringArray(R.array.KedahZon6Values);
        } else if (str_negerilokasi.equals("KDH07")) {
            state = getResources().getStringArray(R.array.KedahZon7Array);
            stateValues = getResources().getStringArray(R.array.KedahZon7Values);
        } else if (str_negerilokasi.equals("JHR01")) {
            state = getResources().getStringArray(R.array.JohorZon1Array);
            stateValues = getResources().getStringArray(R.array.JohorZon1Values);
        } else if (str_negerilokasi.equals("JHR02")) {
            state = getResources().getStringArray(R.array.JohorZon2Array);
            stateValues = getResources().getStringArray(R.array.JohorZon2Values);
        } else if (str_negerilokasi.equals("JHR03")) {
            state = getResources().getStringArray(R.array.JohorZon3Array);
            stateValues = getResources().getStringArray(R.array.JohorZon3Values);
        } else if (str_negerilokasi.equals("JHR04")) {
            state = getResources().getStringArray(R.array.JohorZon4Array);
            stateValues = getResources().getStringArray(R.array.JohorZon4Values);
        } else if (str_negerilokasi.equals("TRG01")) {
            state = getResources().getStringArray(R.array.TerengganuZon1Array);
            stateValues = getResources().getStringArray(R.array.TerengganuZon1Values);
        } else if (str_negerilokasi.equals("TRG02")) {
            state = getResources().getStringArray(R.array.TerengganuZon2Array);
            stateValues = getResources().getStringArray(R.array.TerengganuZon2Values);
        } else if (str_negerilokasi.equals("TRG03")) {
            state = getResources().getStringArray(R.array.TerengganuZon3Array);
            stateValues = getResources().getStringArray(R.array.TerengganuZon3Values);
        } else if (str_negerilokasi.equals("TRG04")) {
            state = getResources().getStringArray(R.array.TerengganuZon4Array);
            stateValues = getResources().getStringArray(R.array.TerengganuZon4Values);
        } else if (str_negerilokasi.equals("BRU01")) {
            state = getResources().getStringArray(R.array.BruneiZon1Array);
            stateValues = getResources().getStringArray(R.array.BruneiZon1Values);
        } else if (str_negerilokasi.equals("BRU02")) {
            state = getResources().getStringArray(R.array.BruneiZon2Array);
            stateValues = getResources().getStringArray(R.array.BruneiZon2Values);
        } else if (str_negerilokasi.equals("BRU03")) {
            state = getResources().getStringArray(R.array.BruneiZon3Array);
            stateValues = getResources().getStringArray(R.array.BruneiZon3Values);
        } else if (str_negerilokasi.equals("KTN01")) {
            state = getResources().getStringArray(R.array.KelantanZon1Array);
            stateValues = getResources().getStringArray(R.array.KelantanZon1Values);
        } else if (str_negerilokasi.equals("KTN03")) {
            state = getResources().getStringArray(R.array.KelantanZon3Array);
            stateValues = getResources().getStringArray(R.array.KelantanZon3Values);
        } else if (str_negerilokasi.equals("NGS01")) {
            state = getResources().getStringArray(R.array.NegeriSembilanZon1Array);
            stateValues = getResources().getStringArray(R.array.NegeriSembilanZon1Values);
        } else if (str_negerilokasi.equals("NGS02")) {
            state = getResources().getStringArray(R.array.NegeriSembilanZon2Array);
            stateValues = getResources().getStringArray(R.array.NegeriSembilanZon2Values);
        } else if (str_negerilokasi.equals("MLK01")) {
            state = getResources().getStringArray(R.array.MelakaZon1Array);
            stateValues = getResources().getStringArray(R.array.MelakaZon1Values);
        } else if (str_negerilokasi.equals("PLS01")) {
            state = getResources().getStringArray(R.array.PerlisZon1Array);
            stateValues = getResources().getStringArray(R.array.PerlisZon1Values);
        } else if (str_negerilokasi.equals("PNG01")) {
            state = getResources().getStringArray(R.array.PulauPinangZon1Array);
            stateValues = getResources().getStringArray(R.array.PulauPinangZon1Values);
        } else if (str_negerilokasi.equals("SGR03")) {
            state = getResources().getStringArray(R.array.KualaLumpurZon1Array);
            stateValues = getResources().getStringArray(R.array.KualaLumpurZon1Values);
        } else if (str_negerilokasi.equals("SGR04")) {
            state = getResources().getStringArray(R.array.PutrajayaZon1Array);
            stateValues = getResources().getStringArray(R.array.PutrajayaZon1Values);
        } else if (str_negerilokasi.equals("WLY02")) {
            state = getResources().getStringArray(R.array.LabuanZon1Array);
            stateValues = getResources().getStringArray(R.array.LabuanZon1Values);
        } else if (str_negerilokasi.equals("SGP01")) {
            state = getResources().getStringArray(R.array.SingaporeZon1Array);
            stateValues = getResources().getStringArray(R.array.SingaporeZon1Values);
        } else {
            state = getResources().getStringArray(R.array.PerakArray);
            stateValues = getResources().getStringArray(R.array.PerakValues);
        }

        // kawasanMode is only a flag: "two" takes the direct-store path below, "one" opens the area
        // list.
        String kawasanMode;

        // zones with a single area are stored directly without asking for a location
        if (str_negerilokasi.equals("SGR03") || str_negerilokasi.equals("SGR04") || str_negerilokasi.equals("WLY02") || str_negerilokasi.equals("SGP01") || str_negerilokasi.equals("PNG01"))  {
            kawasanMode = "two";
        } else {
            kawasanMode = "one";
        }


        // For the five single-area zones the arrays chosen above go unused, and the stored area
        // code is the zone code with "-A" appended. For example, SGP01 is stored as SGP01-A and
        // PNG01 as PNG01-A.
        if (kawasanMode.equals("two")) {

            str_negerilokasi=str_negerilokasi+"-A";
            SharedPreferences.Editor editor2 = mypref.edit();
            editor2.putString("downloadTypeZona",str_negerilokasi);
            // Committed before LokasiKawasanMalaysia is created, so the summary lookup that
            // follows runs after downloadTypeZona holds the new area.
            editor2.commit();
            // The area summary is refreshed by hand here because the change listener sets no
            // summary on this row. This path shows no dialog, so the chain ends after this step.
            PreferenceScreen kawasan = (PreferenceScreen) findPreference("downloadTypeZona");
            LokasiKawasanMalaysia lkm= new LokasiKawasanMalaysia(this);
            kawasan.setSummary(lkm.lokasi(this));


        } else {

            final AlertDialog.Builder builder2 = new AlertDialog.Builder(
                    SettingActivity.this);
            builder2.setTitle("Select your location");
            builder2.setCancelable(false);
            // Copied into a final local so the anonymous click handler can capture the values
            // array picked above.
            final String[] lokasiValues = stateValues;

            builder2.setItems(state, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor2 = mypref.edit();
                    // which indexes lokasiValues, the values paired with the names just shown, so
                    // the stored code belongs to the tapped name. The commit fires the change
                    // listener with key downloadTypeZona.
                    editor2.putString("downloadTypeZona", lokasiValues[which]);
                    editor2.commit();
                    PreferenceScreen kawasan = (PreferenceScreen) findPreference("downloadTypeZona");
                    LokasiKawasanMalaysia lkm = new LokasiKawasanMalaysia(SettingActivity.this);
                    // Same summary refresh as the single-area path, done after the commit so the
                    // new area is already stored.
                    kawasan.setSummary(lkm.lokasi(SettingActivity.this));
                }

            });
            // Back steps up one level to the zone dialog, which rereads downloadType and lists
            // that state's zones again. Nothing is written on the way back.
            builder2.setNeutralButton("Back",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog2,
                                            int which2) {
                            malaysiaZon();

                        }
                    });

            AlertDialog alert2 = builder2.create();
            alert2.show();


        }
    }
    /**
     * Second step of the chain. It reads the state code stored under downloadType by localState
     * and lists that state's zones. A pick stores the matching zone value under downloadTypeZon
     * and continues to malaysiaLokasi, while Back returns to localState.
     */
    public void malaysiaZon() {
        String[] state;
        String[] stateValues;


        String str_negeri;
        final SharedPreferences mypref = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Example: N3 loads the Johor arrays. A value outside N1 to N18, or the NA fallback, loads
        // the Kelantan arrays, so the dialog always has items.
        str_negeri = (mypref.getString("downloadType", "NA"));
        if (str_negeri.equals("N1")) {
            state = getResources().getStringArray(R.array.SingaporeArray);
            stateValues = getResources().getStringArray(R.array.SingaporeValues);
        } else if (str_negeri.equals("N2")) {
            state = getResources().getStringArray(R.array.BruneiArray);
            stateValues = getResources().getStringArray(R.array.BruneiValues);
        } else if (str_negeri.equals("N3")) {
            state = getResources().getStringArray(R.array.JohorArray);
            stateValues = getResources().getStringArray(R.array.JohorValues);
        } else if (str_negeri.equals("N4")) {
            state = getResources().getStringArray(R.array.KedahArray);
            stateValues = getResources().getStringArray(R.array.KedahValues);
        } else if (str_negeri.equals("N5")) {
            state = getResources().getStringArray(R.array.KelantanArray);
            stateValues = getResources().getStringArray(R.array.KelantanValues);
        } else if (str_negeri.equals("N6")) {
            state = getResources().getStringArray(R.array.KualaLumpurArray);
            stateValues = getResources().getStringArray(R.array.KualaLumpurValues);
        } else if (str_negeri.equals("N7")) {
            state = getResources().getStringArray(R.array.LabuanArray);
            stateValues = getResources().getStringArray(R.array.LabuanValues);
        } else if (str_negeri.equals("N8")) {
            state = getResources().getStringArray(R.array.MelakaArray);
            stateValues = getResources().getStringArray(R.array.MelakaValues);
        } else if (str_negeri.equals("N9")) {
            state = getResources().getStringArray(R.array.NegeriSembilanArray);
            stateValues = getResources().getStringArray(R.array.NegeriSembilanValues);
        } else if (str_negeri.equals("N10")) {
            state = getResources().getStringArray(R.array.PahangArray);
            stateValues = getResources().getStringArray(R.array.PahangValues);
        } else if (str_negeri.equals("N11")) {
            state = getResources().getStringArray(R.array.PerakArray);
            stateValues = getResources().getStringArray(R.array.PerakValues);
        } else if (str_negeri.equals("N12")) {
            state = getResources().getStringArray(R.array.PerlisArray);
            stateValues = getResources().getStringArray(R.array.PerlisValues);
        } else if (str_negeri.equals("N13")) {
            state = getResources().getStringArray(R.array.PulauPinangArray);
            stateValues = getResources().getStringArray(R.array.PulauPinangValues);
        } else if (str_negeri.equals("N14")) {
            state = getResources().getStringArray(R.array.PutrajayaArray);
            stateValues = getResources().getStringArray(R.array.PutrajayaValues);
        } else if (str_negeri.equals("N15")) {
            state = getResources().getStringArray(R.array.SabahArray);
            stateValues = getResources().getStringArray(R.array.SabahValues);
        } else if (str_negeri.equals("N16")) {
            state = getResources().getStringArray(R.array.SarawakArray);
            stateValues = getResources().getStringArray(R.array.SarawakValues);
        } else if (str_negeri.equals("N17")) {
            state = getResources().getStringArray(R.array.SelangorArray);
            stateValues = getResources().getStringArray(R.array.SelangorValues);
        } else if (str_negeri.equals("N18")) {
            state = getResources().getStringArray(R.array.TerengganuArray);
            stateValues = getResources().getStringArray(R.array.TerengganuValues);
        } else {
            state = getResources().getStringArray(R.array.KelantanArray);
            stateValues = getResources().getStringArray(R.array.KelantanValues);
        }

        final AlertDialog.Builder builder2 = new AlertDialog.Builder(
                this);
        builder2.setTitle("Select your location");
        // Not cancelable, like the other steps, so leaving happens only through a pick or the Back
        // button.
        builder2.setCancelable(false);


        // Final copy so the click handler can index the values array that matches the names shown.
        final String[] zonValues = stateValues;

        builder2.setItems(state, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor2 = mypref
                        .edit();
                editor2.putString("downloadTypeZon",
                       zonValues[which]);
                // Committed before malaysiaLokasi runs, because that method reads downloadTypeZon
                // straight back from the preferences to choose the area list.
                editor2.commit();

                malaysiaLokasi();
            }

        });
        builder2.setNeutralButton("Back",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog2,
                                        int which2) {
                        // Back reopens the state dialog. The zone stored earlier stays in place
                        // until a new zone is picked.
                        localState();

                    }
                });

        AlertDialog alert2 = builder2.create();
        alert2.show();

    }
    /**
     * Advances an interstitial counter kept by KodDatabaseHandler by one step on each back press,
     * capped at "7". It then reports RESULT_OK to the caller and lets the framework finish the
     * activity. Only the system back key reaches this path; the toolbar arrow and the home item
     * call finish directly.
     */
    @Override
    public void onBackPressed() {

        KodDatabaseHandler db2 = new KodDatabaseHandler(getApplicationContext());


        String interstitial = db2.getInterstitial();
        Integer.parseInt(interstitial);
        // Stepping: 1 becomes 2, 2 becomes 3 and so on until 5 becomes 6. "6", "7" and any other
        // text become 7. Starting from 1, the sixth press stores 7 and the value stays there
        // afterwards. Each branch closes db2 once it has written.
        if (interstitial.equals("1")) {
            db2.updateInterstitial("2");
            db2.close();
        } else if (interstitial.equals("2")) {
            db2.updateInterstitial("3");
            db2.close();
        } else if (interstitial.equals("3")) {
            db2.updateInterstitial("4");
            db2.close();
        } else if (interstitial.equals("4")) {
            db2.updateInterstitial("5");
            db2.close();
        } else if (interstitial.equals("5")) {
            db2.updateInterstitial("6");
            db2.close();
        } else {
            db2.updateInterstitial("7");
            db2.close();
        }
        // The result is set before super.onBackPressed because that call finishes the activity,
        // and the result is delivered to the caller with the finish.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    /**
     * Order matters. super.onCreate sets the list content that prepareLayout moves; prepareLayout
     * creates mToolBar, which buildLegacyPreferences retitles; and buildLegacyPreferences inflates
     * the rows that updateUi looks up by key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prepareLayout();
        buildLegacyPreferences();


        // Fills every summary, sets the visible rows and registers the change listener; after this
        // point, writes to the default preferences update the screen.
        updateUi();

        SharedPreferences mypref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        dailyTadabburBefore = mypref.getBoolean("dailyTadabbur", false);

    }

    /**
     * The home item only finishes, like the toolbar arrow, so it skips onBackPressed and its
     * counter step. Other items go to the superclass; for those the result comes from super, while
     * home returns true as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {




    }

    /**
     * Unregisters the listener created in updateUi so it no longer receives changes once this
     * instance is gone. The file name used here matches the one used at registration, so the same
     * instance is removed from the same store.
     */
    @Override
    protected void onDestroy() {
        getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();



    }

    /**
     * Reads each relevant key once and looks up the preference rows by key into the fields. It
     * then fills list entries and summaries, shows or hides rows for the current calculation
     * method, and finally registers the listener that repeats this work on each later change. The
     * listener captures the fields, so they are all assigned here before registration.
     */
    public void updateUi() {
//set ListPreference
        SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Method 1 is the default when calculationKey is unset, so a fresh install takes the
        // method 1 branch below, showing the Malaysian area row.
        String calculationPref = mypref.getString("calculationKey", "1");

        // This state code chooses the zone list entries further down, and strKodIndo_asal chooses
        // the Indonesian city entries.
        strKod_asal = mypref.getString("downloadType", "NA");

        String str_negerilokasi = (mypref.getString("downloadTypeZon", "NA"));

        strKodIndo_asal= (mypref.getString("downloadTypeIndo", "NA"));

        String strKotaIndoasal= (mypref.getString("downloadTypeIndoKota", "NA"));

        // Defaults when a key is unset: "1" for juristic, latitude and alert, and "0" for the
        // Hijri offset and all six adjustments. These feed the summary text below, so an unset key
        // still reads, for example, Shafii, None, Silent, "0 day" or "0 minute".
        String juristickeyPref = mypref.getString("juricticKey", "1");
        String latitudekeyPref = mypref.getString("latitudeKey", "1");
        String alertkeyPref = mypref.getString("alertKey", "1");
        String hijrikeyPref = mypref.getString("hijriKey", "0");

        String fajrkeyPref = mypref.getString("fajrKey", "0");
        String sunrisekeyPref = mypref.getString("sunriseKey", "0");
        String dhuhrkeyPref = mypref.getString("dhuhrKey", "0");
        String asrkeyPref = mypref.getString("asrKey", "0");
        String maghribkeyPref = mypref.getString("maghribKey", "0");
        String ishaakeyPref = mypref.getString("ishaaKey", "0");

        // Unset reminders default to "0", which the summary ladder below shows as Never.
        String reminderfajrkeyPref = mypref.getString("reminderfajrKey", "0");
        String reminderdhuhrkeyPref = mypref.getString("reminderdhuhrKey", "0");
        String reminderasrkeyPref = mypref.getString("reminderasrKey", "0");
        String remindermaghribkeyPref = mypref.getString("remindermaghribKey", "0");
        String reminderisyaakeyPref = mypref.getString("reminderisyaaKey", "0");

        // With the default false, the Hijri block below adds the offset list to hCategory.
        Boolean switchHijriPrefkey = mypref.getBoolean("switchHijriKey", false);

        //preference
        negeriPref = (ListPreference) findPreference("downloadType");
        londonPref  = (ListPreference) findPreference("downloadTypeLondon");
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
        // The two groups are looked up by their keys waktu_solat and waktu_solat_a. All row moves
        // below go through these instances.
        mCategory=(PreferenceCategory)findPreference("waktu_solat");
        hCategory=(PreferenceCategory)findPreference("waktu_solat_a");
        alertPref = (ListPreference) findPreference("alertKey");
        hijriPref = (ListPreference) findPreference("hijriKey");
        switchHijriPref = (SwitchPreference) findPreference("switchHijriKey");
        clearData = (PreferenceScreen) findPreference("clearDataSolat");

        reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
        reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
        reminderasrPref = (ListPreference) findPreference("reminderasrKey");
        remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
        reminderishaaPref = (ListPreference) findPreference("reminderishaaKey");

        // Tapping the clear-data row empties the stored content through
        // KodDatabaseHandler.deleteContent and confirms with a toast. Returning true tells the
        // framework the click is handled, so no default action follows.
        clearData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
                db.deleteContent();

                Toast.makeText(getApplicationContext(),"Ok, Done :)",
                        Toast.LENGTH_SHORT).show();

                return true;
            }
        });

        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
        db.getContact(strKod_asal);
        db.getContact(strKodIndo_asal);
        // Same row as zonMalaysiaPref, looked up again by the same key; only its entries and entry
        // values are set here.
        ListPreference lokasiZon = (ListPreference) findPreference("downloadTypeZon");
        final PreferenceScreen lokasiZona = (PreferenceScreen) findPreference("downloadTypeZona");
        final ListPreference lokasiZonIndoKota = (ListPreference) findPreference("downloadTypeIndoKota");
        LokasiKawasanMalaysia lkm= new LokasiKawasanMalaysia(this);
        // Shows whatever LokasiKawasanMalaysia.lokasi returns for the stored area when updateUi
        // runs. Later picks refresh it inside malaysiaLokasi.
        lokasiZona.setSummary(lkm.lokasi(this));
        // The area row opens the three-step dialog chain instead of a stock editor. Returning true
        // marks the click as handled.
        lokasiZona.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference arg0) {
                localState();
                return true;
            }
        });

        String[] state;
        String[] stateValues;
        // The province code selects the city names and values for the city list. An unknown code,
        // or NA, falls back to the Yogyakarta arrays, the same pair as PRO34.
        if (strKodIndo_asal.equals("PRO1")) {
            state = getResources().getStringArray(R.array.AchehArray);
            stateValues = getResources().getStringArray(R.array.AchehValues);

        } else if (strKodIndo_asal.equals("PRO2")) {
            state = getResources().getStringArray(R.array.BaliArray);
            stateValues = getResources().getStringArray(R.array.BaliValues);

        } else if (strKodIndo_asal.equals("PRO3")) {
            state = getResources().getStringArray(R.array.BangkaBelitungArray);
            stateValues = getResources().getStringArray(R.array.BangkaBelitungValues);

        } else if (strKodIndo_asal.equals("PRO4")) {
            state = getResources().getStringArray(R.array.BantenArray);
            stateValues = getResources().getStringArray(R.array.BantenValues);
        } else if (strKodIndo_asal.equals("PRO5")) {
            state = getResources().getStringArray(R.array.BengkuluArray);
            stateValues = getResources().getStringArray(R.array.BengkuluValues);
        } else if (strKodIndo_asal.equals("PRO6")) {
            state = getResources().getStringArray(R.array.DkiJakartaArray);
            stateValues = getResources().getStringArray(R.array.DkiJakartaValues);
        } else if (strKodIndo_asal.equals("PRO7")) {
            state = getResources().getStringArray(R.array.GorontaloArray);
            stateValues = getResources().getStringArray(R.array.GorontaloValues);
        } else if (strKodIndo_asal.equals("PRO8")) {
            state = getResources().getStringArray(R.array.JambiArray);
            stateValues = getResources().getStringArray(R.array.JambiValues);
        } else if (strKodIndo_asal.equals("PRO9")) {
            state = getResources().getStringArray(R.array.JawaBaratArray);
            stateValues = getResources().getStringArray(R.array.JawaBaratValues);
        } else if (strKodIndo_asal.equals("PRO10")) {
            state = getResources().getStringArray(R.array.JawaTengahArray);
            stateValues = getResources().getStringArray(R.array.JawaTengahValues);
        } else if (strKodIndo_asal.equals("PRO11")) {
            state = getResources().getStringArray(R.array.JawaTimurArray);
            stateValues = getResources().getStringArray(R.array.JawaTimurValues);
        } else if (strKodIndo_asal.equals("PRO12")) {
            state = getResources().getStringArray(R.array.KalimantanBaratArray);
            stateValues = getResources().getStringArray(R.array.KalimantanBaratValues);
        } else if (strKodIndo_asal.equals("PRO13")) {
            state = getResources().getStringArray(R.array.KalimantanSelatanArray);
            stateValues = getResources().getStringArray(R.array.KalimantanSelatanValues);
        } else if (strKodIndo_asal.equals("PRO14")) {
            state = getResources().getStringArray(R.array.KalimantanTengahArray);
            stateValues = getResources().getStringArray(R.array.KalimantanTengahValues);
        } else if (strKodIndo_asal.equals("PRO15")) {
            state = getResources().getStringArray(R.array.KalimantanTimurArray);
            stateValues = getResources().getStringArray(R.array.KalimantanTimurValues);
        } else if (strKodIndo_asal.equals("PRO16")) {
            state = getResources().getStringArray(R.array.KalimantanUtaraArray);
            stateValues = getResources().getStringArray(R.array.KalimantanUtaraValues);
        } else if (strKodIndo_asal.equals("PRO17")) {
            state = getResources().getStringArray(R.array.KepulauanRiauArray);
            stateValues = getResources().getStringArray(R.array.KepulauanRiauValues);
        } else if (strKodIndo_asal.equals("PRO18")) {
            state = getResources().getStringArray(R.array.LampungArray);
            stateValues = getResources().getStringArray(R.array.LampungValues);
        } else if (strKodIndo_asal.equals("PRO19")) {
            state = getResources().getStringArray(R.array.MalukuArray);
            stateValues = getResources().getStringArray(R.array.MalukuValues);
        } else if (strKodIndo_asal.equals("PRO20")) {
            state = getResources().getStringArray(R.array.MalukuUtaraArray);
            stateValues = getResources().getStringArray(R.array.MalukuUtaraValues);
        } else if (strKodIndo_asal.equals("PRO21")) {
            state = getResources().getStringArray(R.array.NtbArray);
            stateValues = getResources().getStringArray(R.array.NtbValues);
        } else if (strKodIndo_asal.equals("PRO22")) {
            state = getResources().getStringArray(R.array.NttArray);
            stateValues = getResources().getStringArray(R.array.NttValues);
        } else if (strKodIndo_asal.equals("PRO23")) {
            state = getResources().getStringArray(R.array.PapuaArray);
            stateValues = getResources().getStringArray(R.array.PapuaValues);
        } else if (strKodIndo_asal.equals("PRO24")) {
            state = getResources().getStringArray(R.array.PapuaBaratArray);
            stateValues = getResources().getStringArray(R.array.PapuaBaratValues);
        } else if (strKodIndo_asal.equals("PRO25")) {
            state = getResources().getStringArray(R.array.RiauArray);
            stateValues = getResources().getStringArray(R.array.RiauValues);
        } else if (strKodIndo_asal.equals("PRO26")) {
            state = getResources().getStringArray(R.array.SulawesiBaratArray);
            stateValues = getResources().getStringArray(R.array.SulawesiBaratValues);
        } else if (strKodIndo_asal.equals("PRO27")) {
            state = getResources().getStringArray(R.array.SulawesiSelatanArray);
            stateValues = getResources().getStringArray(R.array.SulawesiSelatanValues);
        } else if (strKodIndo_asal.equals("PRO28")) {
            state = getResources().getStringArray(R.array.SulawesiTengahArray);
            stateValues = getResources().getStringArray(R.array.SulawesiTengahValues);
        } else if (strKodIndo_asal.equals("PRO29")) {
            state = getResources().getStringArray(R.array.SulawesiTenggaraArray);
            stateValues = getResources().getStringArray(R.array.SulawesiTenggaraValues);
        } else if (strKodIndo_asal.equals("PRO30")) {
            state = getResources().getStringArray(R.array.SulawesiUtaraArray);
            stateValues = getResources().getStringArray(R.array.SulawesiUtaraValues);
        } else if (strKodIndo_asal.equals("PRO31")) {
            state = getResources().getStringArray(R.array.SumateraBaratArray);
            stateValues = getResources().getStringArray(R.array.SumateraBaratValues);
        } else if (strKodIndo_asal.equals("PRO32")) {
            state = getResources().getStringArray(R.array.SumateraSelatanArray);
            stateValues = getResources().getStringArray(R.array.SumateraSelatanValues);
        } else if (strKodIndo_asal.equals("PRO33")) {
            state = getResources().getStringArray(R.array.SumateraUtaraArray);
            stateValues = getResources().getStringArray(R.array.SumateraUtaraValues);
        } else if (strKodIndo_asal.equals("PRO34")) {
            state = getResources().getStringArray(R.array.YogyakartaArray);
            stateValues = getResources().getStringArray(R.array.YogyakartaValues);
        } else {

            state = getResources().getStringArray(R.array.YogyakartaArray);
            stateValues = getResources().getStringArray(R.array.YogyakartaValues);

        }

        // Entries and entry values must have the same length and order, because ListPreference
        // maps the chosen index in one to the stored value in the other.
        lokasiZonIndoKota.setEntries(state);
        lokasiZonIndoKota.setEntryValues(stateValues);



        String[] state2;
        String[] stateValues2;

        // Same state-to-zone mapping as malaysiaZon, applied to the zone list row; unknown or NA
        // codes load Kelantan.
        if (strKod_asal.equals("N1")) {
            state2 = getResources().getStringArray(R.array.SingaporeArray);
            stateValues2 = getResources().getStringArray(R.array.SingaporeValues);
        } else if (strKod_asal.equals("N2")) {
            state2 = getResources().getStringArray(R.array.BruneiArray);
            stateValues2 = getResources().getStringArray(R.array.BruneiValues);
        } else if (strKod_asal.equals("N3")) {
            state2 = getResources().getStringArray(R.array.JohorArray);
            stateValues2 = getResources().getStringArray(R.array.JohorValues);
        } else if (strKod_asal.equals("N4")) {
            state2 = getResources().getStringArray(R.array.KedahArray);
            stateValues2 = getResources().getStringArray(R.array.KedahValues);
        } else if (strKod_asal.equals("N5")) {
            state2 = getResources().getStringArray(R.array.KelantanArray);
            stateValues2 = getResources().getStringArray(R.array.KelantanValues);
        } else if (strKod_asal.equals("N6")) {
            state2 = getResources().getStringArray(R.array.KualaLumpurArray);
            stateValues2 = getResources().getStringArray(R.array.KualaLumpurValues);
        } else if (strKod_asal.equals("N7")) {
            state2 = getResources().getStringArray(R.array.LabuanArray);
            stateValues2 = getResources().getStringArray(R.array.LabuanValues);
        } else if (strKod_asal.equals("N8")) {
            state2 = getResources().getStringArray(R.array.MelakaArray);
            stateValues2 = getResources().getStringArray(R.array.MelakaValues);
        } else if (strKod_asal.equals("N9")) {
            state2 = getResources().getStringArray(R.array.NegeriSembilanArray);
            stateValues2 = getResources().getStringArray(R.array.NegeriSembilanValues);
        } else if (strKod_asal.equals("N10")) {
            state2 = getResources().getStringArray(R.array.PahangArray);
            stateValues2 = getResources().getStringArray(R.array.PahangValues);
        } else if (strKod_asal.equals("N11")) {
            state2 = getResources().getStringArray(R.array.PerakArray);
            stateValues2 = getResources().getStringArray(R.array.PerakValues);
        } else if (strKod_asal.equals("N12")) {
            state2 = getResources().getStringArray(R.array.PerlisArray);
            stateValues2 = getResources().getStringArray(R.array.PerlisValues);
        } else if (strKod_asal.equals("N13")) {
            state2 = getResources().getStringArray(R.array.PulauPinangArray);
            stateValues2 = getResources().getStringArray(R.array.PulauPinangValues);
        } else if (strKod_asal.equals("N14")) {
            state2 = getResources().getStringArray(R.array.PutrajayaArray);
            stateValues2 = getResources().getStringArray(R.array.PutrajayaValues);
        } else if (strKod_asal.equals("N15")) {
            state2 = getResources().getStringArray(R.array.SabahArray);
            stateValues2 = getResources().getStringArray(R.array.SabahValues);
        } else if (strKod_asal.equals("N16")) {
            state2 = getResources().getStringArray(R.array.SarawakArray);
            stateValues2 = getResources().getStringArray(R.array.SarawakValues);
        } else if (strKod_asal.equals("N17")) {
            state2 = getResources().getStringArray(R.array.SelangorArray);
            stateValues2 = getResources().getStringArray(R.array.SelangorValues);
        } else if (strKod_asal.equals("N18")) {
            state2 = getResources().getStringArray(R.array.TerengganuArray);
            stateValues2 = getResources().getStringArray(R.array.TerengganuValues);
        } else {
            state2 = getResources().getStringArray(R.array.KelantanArray);
            stateValues2 = getResources().getStringArray(R.array.KelantanValues);
        }
        lokasiZon.setEntries(state2);
        lokasiZon.setEntryValues(stateValues2);

        // With switchHijriKey on, methods other than 1, 9 and 10 drop the switch from hCategory,
        // while 1, 9 and 10 keep it and drop the offset list. With it off, the offset list is
        // added, which leaves it in place if it was never removed. Example: method 2 with the
        // switch on keeps only hijriPref.
        if(switchHijriPrefkey) {

            if(!calculationPref.equals("1") && !calculationPref.equals("9")  && !calculationPref.equals("10")){

                hCategory.removePreference(switchHijriPref);

            } else {
                hCategory.removePreference(hijriPref);
            }

        } else {
            hCategory.addPreference(hijriPref);
        }




        //general
        // set summary

        String lebihAsr;
        String lebihAsr_konversi;

        // Worked example: asrKey "5" gives "5 minutes". "0" and "1" take the singular and read "0
        // minute" and "1 minute". Any other text, such as "-2", takes the plural and reads "-2
        // minutes". The same rule is applied to the other five adjustments.
        if (asrkeyPref.equals("1") || asrkeyPref.equals("0"))
            lebihAsr_konversi = "minute";
        else
            lebihAsr_konversi = "minutes";
        lebihAsr = asrkeyPref + " " + lebihAsr_konversi;

        String lebihMaghrib;
        String lebihMaghrib_konversi;
        if (maghribkeyPref.equals("1") || maghribkeyPref.equals("0"))
            lebihMaghrib_konversi = "minute";
        else
            lebihMaghrib_konversi = "minutes";

        lebihMaghrib = maghribkeyPref + " " + lebihMaghrib_konversi;


        String lebihIshaa;
        String lebihIshaa_konversi;

        if (ishaakeyPref.equals("1") || ishaakeyPref.equals("0"))
            lebihIshaa_konversi = "minute";
        else
            lebihIshaa_konversi = "minutes";
        lebihIshaa = ishaakeyPref + " " + lebihIshaa_konversi;


        String lebihFajr;
        String lebihFajr_konversi;

        if (fajrkeyPref.equals("1") || fajrkeyPref.equals("0"))
            lebihFajr_konversi = "minute";
        else
            lebihFajr_konversi = "minutes";
        lebihFajr = fajrkeyPref + " " + lebihFajr_konversi;

        String lebihSunrise;
        String lebihSunrise_konversi;

        if (sunrisekeyPref.equals("1") || sunrisekeyPref.equals("0"))
            lebihSunrise_konversi = "minute";
        else
            lebihSunrise_konversi = "minutes";
        lebihSunrise = sunrisekeyPref + " " + lebihSunrise_konversi;



        String lebihDhuhr;
        String lebihDhuhr_konversi;

        if (dhuhrkeyPref.equals("1") || dhuhrkeyPref.equals("0"))
            lebihDhuhr_konversi = "minute";
        else
            lebihDhuhr_konversi = "minutes";
        lebihDhuhr = dhuhrkeyPref + " " + lebihDhuhr_konversi;



        String latitudeDesc = null;
        // Values outside "1" to "4" leave latitudeDesc null, and the latitude summary then shows no
        // text.
        if (latitudekeyPref.equals("1")) {
            latitudeDesc ="None";
        } else if (latitudekeyPref.equals("2")) {
            latitudeDesc ="middle of night";
        } else if (latitudekeyPref.equals("3")) {
            latitudeDesc ="1/7th of night";
        } else if (latitudekeyPref.equals("4")) {
            latitudeDesc ="angle/60th of night";
        }


        //alert pref
        String alertmode=null;
        // Any value other than "1" and "2" reads Adzan, including a value not offered by the list.
        if (alertkeyPref.equals("1")) {
            alertmode ="Silent";
        } else if (alertkeyPref.equals("2")) {
            alertmode ="Default";
        } else alertmode ="Adzan";

        // reminder pref
        String reminderfajr;
        String reminderfajr_konversi = null;

        // Only 5, 10, 15 and 20 produce a time. "0" and any other value, such as "30", read Never.
        // The same ladder repeats for the other four prayers, and the null start value is always
        // replaced before use.
        if (!reminderfajrkeyPref.equals("0")) {
            if (reminderfajrkeyPref.equals("5")) {
                reminderfajr_konversi ="5 minutes";
            } else if (reminderfajrkeyPref.equals("10")) {
                reminderfajr_konversi ="10 minutes";
            } else if (reminderfajrkeyPref.equals("15")) {
                reminderfajr_konversi ="15 minutes";
            } else if (reminderfajrkeyPref.equals("20")) {
                reminderfajr_konversi ="20 minutes";
            } else reminderfajr_konversi ="Never";
        } else {
            reminderfajr_konversi = "Never";
        }
        reminderfajr = reminderfajr_konversi;


        String reminderdhuhr;
        String reminderdhuhr_konversi=null;

        if(!reminderdhuhrkeyPref.equals("0")) {
            if (reminderdhuhrkeyPref.equals("5")) {
                reminderdhuhr_konversi ="5 minutes";
            } else if (reminderdhuhrkeyPref.equals("10")) {
                reminderdhuhr_konversi ="10 minutes";
            } else if (reminderdhuhrkeyPref.equals("15")) {
                reminderdhuhr_konversi ="15 minutes";
            } else if (reminderdhuhrkeyPref.equals("20")) {
                reminderdhuhr_konversi ="20 minutes";
            } else reminderdhuhr_konversi ="Never";
        } else {
            reminderdhuhr_konversi = "Never";
        }
        reminderdhuhr = reminderdhuhr_konversi;

        String reminderasr;
        String reminderasr_konversi=null;

        if(!reminderasrkeyPref.equals("0")) {
            if (reminderasrkeyPref.equals("5")) {
                reminderasr_konversi ="5 minutes";
            } else if (reminderasrkeyPref.equals("10")) {
                reminderasr_konversi ="10 minutes";
            } else if (reminderasrkeyPref.equals("15")) {
                reminderasr_konversi ="15 minutes";
            } else if (reminderasrkeyPref.equals("20")) {
                reminderasr_konversi = "20 minutes";
            } else reminderasr_konversi ="Never";
        } else {
            reminderasr_konversi = "Never";
        }
        reminderasr = reminderasr_konversi;

        String remindermaghrib;
        String remindermaghrib_konversi=null;

        if(!remindermaghribkeyPref.equals("0")) {
            if (remindermaghribkeyPref.equals("5")) {
                remindermaghrib_konversi ="5 minutes";
            } else if (remindermaghribkeyPref.equals("10")) {
                remindermaghrib_konversi ="10 minutes";
            } else if (remindermaghribkeyPref.equals("15")) {
                remindermaghrib_konversi ="15 minutes";
            } else if (remindermaghribkeyPref.equals("20")) {
                remindermaghrib_konversi ="20 minutes";
            } else remindermaghrib_konversi = "Never";
        } else {
            remindermaghrib_konversi = "Never";
        }
        remindermaghrib = remindermaghrib_konversi;

        String reminderisyaa;
        String reminderisyaa_konversi=null;

        if(!reminderisyaakeyPref.equals("0")) {
            if (reminderisyaakeyPref.equals("5")) {
                reminderisyaa_konversi ="5 minutes";
            } else if (reminderisyaakeyPref.equals("10")) {
                reminderisyaa_konversi ="10 minutes";
            } else if (reminderisyaakeyPref.equals("15")) {
                reminderisyaa_konversi ="15 minutes";
            } else if (reminderisyaakeyPref.equals("20")) {
                reminderisyaa_konversi ="20 minutes";
            }else reminderisyaa_konversi = "Never";
        } else {
            reminderisyaa_konversi ="Never";
        }
        reminderisyaa = reminderisyaa_konversi;



        //hijri pref
        String hjr;

        // Offsets from -2 to 2 get signed day labels. Anything else reads "0 day", the same text
        // as "0".
        if (hijrikeyPref.equals("-2")) {
            hjr ="-2 days";
        } else if (hijrikeyPref.equals("-1")) {
            hjr ="-1 day";
        } else if (hijrikeyPref.equals("0")) {
            hjr ="0 day";
        } else if (hijrikeyPref.equals("1")) {
            hjr ="+1 day";
        } else if (hijrikeyPref.equals("2")) {
            hjr ="+2 days";
        } else {
            hjr ="0 day";
        }

        //juristicPref
        String juristic=null;
        // Values other than "1" and "2" leave juristic null, and setting a null summary leaves the
        // juristic row without summary text.
        if (juristickeyPref.equals("1")) {
            juristic ="Shafii";
        } else if (juristickeyPref.equals("2")) {
            juristic ="Hanafi";
        }
        //Calculation Method
        String calculation=null;
        // Codes from 1 to 10 each map to a method label. A code outside that range leaves
        // calculation null, and the method row then shows no summary.
        if (calculationPref.equals("1")) {
            calculation="Malaysia, Brunei, Singapore";
        } else if (calculationPref.equals("2")) {
            calculation="Ithna Ashari";
        } else if (calculationPref.equals("3")) {
            calculation="University of Islamic Sciences, Karachi";
        } else if (calculationPref.equals("4")) {
            calculation="Islamic Society of North America (ISNA)";
        } else if (calculationPref.equals("5")) {
            calculation="Muslim World League (MWL)";
        } else if (calculationPref.equals("6")) {
            calculation="Umm al-Qura, Makkah";
        } else if (calculationPref.equals("7")) {
            calculation="Egyptian General Authority of Survey";
        } else if (calculationPref.equals("8")) {
            calculation="Institute of Geophysics, University of Tehran";
        } else if (calculationPref.equals("9")) {
            calculation="Indonesia";

        } else if (calculationPref.equals("10")) {
            calculation="London Central Mosque Timetable";
        }
        final ListPreference calculationListPref = (ListPreference) findPreference("calculationKey");
        calculationListPref.setSummary(calculation);



        // Method 1 shows the Malaysian area row and the clear-data row, and hides the Indonesian,
        // London, juristic, latitude and adjustment rows. Summaries are refreshed only for rows
        // that stay visible in this branch.
        if (calculationPref.equals("1")) {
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

            // Looked up by key and relabelled directly; the alert row stays visible in every
            // branch.
            final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
            alertListPref.setSummary(alertmode);

            // set hijri
            if(!switchHijriPrefkey) {
                final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                hijriListPref.setSummary(hjr);

            }

            // set reminder
            final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrListPref.setSummary(reminderfajr);

            final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrListPref.setSummary(reminderdhuhr);

            final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrListPref.setSummary(reminderasr);

            final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribListPref.setSummary(remindermaghrib);

            final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderishaaListPref.setSummary(reminderisyaa);
        } else if (calculationPref.equals("9")) {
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

            final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
            alertListPref.setSummary(alertmode);

            // set hijri
            if(!switchHijriPrefkey) {
                final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                hijriListPref.setSummary(hjr);
            }
            // set reminder
            final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrListPref.setSummary(reminderfajr);

            final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrListPref.setSummary(reminderdhuhr);

            final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrListPref.setSummary(reminderasr);

            final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribListPref.setSummary(remindermaghrib);

            final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderishaaListPref.setSummary(reminderisyaa);
        }  else if (calculationPref.equals("10")) {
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

            final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
            alertListPref.setSummary(alertmode);

            // set hijri
            if(!switchHijriPrefkey) {
                final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                hijriListPref.setSummary(hjr);
            }
            // set reminder
            final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrListPref.setSummary(reminderfajr);

            final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrListPref.setSummary(reminderdhuhr);

            final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrListPref.setSummary(reminderasr);

            final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribListPref.setSummary(remindermaghrib);

            final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderishaaListPref.setSummary(reminderisyaa);
        }   else {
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

            // Looked up as a plain Preference because only setSummary is needed here.
            final Preference maghribListPref = findPreference("maghribKey");
            maghribListPref.setSummary(lebihMaghrib);

            final Preference ishaaListPref = findPreference("ishaaKey");
            ishaaListPref.setSummary(lebihIshaa);

            final Preference asrListPref = findPreference("asrKey");
            asrListPref.setSummary(lebihAsr);

            final Preference fajrListPref = findPreference("fajrKey");
            fajrListPref.setSummary(lebihFajr);

            final Preference sunriseListPref = findPreference("sunriseKey");
            sunriseListPref.setSummary(lebihSunrise);

            final Preference dhuhrListPref = findPreference("dhuhrKey");
            dhuhrListPref.setSummary(lebihDhuhr);

            final ListPreference latitudeListPref = (ListPreference) findPreference("latitudeKey");
            latitudeListPref.setSummary(latitudeDesc);

            final ListPreference juristicListPref = (ListPreference) findPreference("juricticKey");
            juristicListPref.setSummary(juristic);

            final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
            alertListPref.setSummary(alertmode);

            // set hijri
            if(!switchHijriPrefkey) {
                final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                hijriListPref.setSummary(hjr);
            }
            // set reminder

            final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrListPref.setSummary(reminderfajr);

            final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrListPref.setSummary(reminderdhuhr);

            final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrListPref.setSummary(reminderasr);

            final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribListPref.setSummary(remindermaghrib);

            final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderishaaListPref.setSummary(reminderisyaa);


        }

        // add listener
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            // Runs for every change to the default preferences, whatever key changed, and rebuilds
            // the Hijri rows, every summary and the mCategory layout from fresh reads. Only a
            // downloadTypeIndo change under method 9 does extra work. It rereads through
            // PreferenceManager instead of using prefs, and its locals shadow the fields and
            // updateUi locals of the same names, so values from updateUi never leak in.
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

                SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this.getApplicationContext());
                String calculationPref = mypref.getString("calculationKey", "1");

                // This local state code shadows the field strKod_asal; the field keeps the value
                // read in updateUi.
                String strKod_asal = mypref.getString("downloadType", "NA");

                String str_negerilokasi = (mypref.getString("downloadTypeZon", "NA"));

                String str_KodIndo = (mypref.getString("downloadTypeIndo", "NA"));
                String str_KodIndoKota = (mypref.getString("downloadTypeIndoKota", "NA"));

                String juristickeyPref = mypref.getString("juricticKey", "1");
                String latitudekeyPref = mypref.getString("latitudeKey", "1");
                String alertkeyPref = mypref.getString("alertKey", "1");
                String hijrikeyPref = mypref.getString("hijriKey", "0");

                String fajrkeyPref = mypref.getString("fajrKey", "0");
                String sunrisekeyPref = mypref.getString("sunriseKey", "0");
                String dhuhrkeyPref = mypref.getString("dhuhrKey", "0");
                String asrkeyPref = mypref.getString("asrKey", "0");
                String maghribkeyPref = mypref.getString("maghribKey", "0");
                String ishaakeyPref = mypref.getString("ishaaKey", "0");

                String reminderfajrkeyPref = mypref.getString("reminderfajrKey", "0");
                String reminderdhuhrkeyPref = mypref.getString("reminderdhuhrKey", "0");
                String reminderasrkeyPref = mypref.getString("reminderasrKey", "0");
                String remindermaghribkeyPref = mypref.getString("remindermaghribKey", "0");
                String reminderisyaakeyPref = mypref.getString("reminderisyaaKey", "0");

                Boolean switchHijriPrefkey = mypref.getBoolean("switchHijriKey", false);
                Boolean dailyTadabburBefore = mypref.getBoolean("dailyTadabbur", false);

                KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());

                // Unlike updateUi, this block also puts back the row that the other case removed.
                // With the switch on, methods other than 1, 9 and 10 show the offset list in place
                // of the switch, and 1, 9 and 10 show the switch in place of the offset list. With
                // the switch off, only the offset list is added.
                if(switchHijriPrefkey) {

                    if(!calculationPref.equals("1") && !calculationPref.equals("9")  && !calculationPref.equals("10")){

                        hCategory.removePreference(switchHijriPref);
                        hCategory.addPreference(hijriPref);
                    } else {
                        hCategory.removePreference(hijriPref);
                        hCategory.addPreference(switchHijriPref);
                    }

                } else {
                    hCategory.addPreference(hijriPref);
                }
                //general
                // set summary

                String lebihAsr;
                // Same singular and plural rule as updateUi, recomputed from the values just read,
                // so a changed adjustment is labelled at once.
                String lebihAsr_konversi;

                if (asrkeyPref.equals("1") || asrkeyPref.equals("0"))
                    lebihAsr_konversi= "minute";
                else
                    lebihAsr_konversi = "minutes";
                lebihAsr = asrkeyPref + " " + lebihAsr_konversi;

                String lebihMaghrib;
                String lebihMaghrib_konversi;
                if (maghribkeyPref.equals("1")|| maghribkeyPref.equals("0"))
                    lebihMaghrib_konversi= "minute";
                else
                    lebihMaghrib_konversi = "minutes";

                lebihMaghrib = maghribkeyPref + " " + lebihMaghrib_konversi;

                String lebihIshaa;
                String lebihIshaa_konversi;

                if (ishaakeyPref.equals("1")|| ishaakeyPref.equals("0"))
                    lebihIshaa_konversi= "minute";
                else
                    lebihIshaa_konversi = "minutes";

                lebihIshaa = ishaakeyPref + " " + lebihIshaa_konversi;

                String lebihFajr;
                String lebihFajr_konversi;

                if (fajrkeyPref.equals("1") || fajrkeyPref.equals("0"))
                    lebihFajr_konversi = "minute";
                else
                    lebihFajr_konversi = "minutes";

                lebihFajr = fajrkeyPref + " " + lebihFajr_konversi;

                String lebihSunrise;
                String lebihSunrise_konversi;

                if (sunrisekeyPref.equals("1") || sunrisekeyPref.equals("0"))
                    lebihSunrise_konversi = "minute";
                else
                    lebihSunrise_konversi = "minutes";

                lebihSunrise = sunrisekeyPref + " " + lebihSunrise_konversi;


                String lebihDhuhr;
                String lebihDhuhr_konversi;


                if (dhuhrkeyPref.equals("1") || dhuhrkeyPref.equals("0"))
                    lebihDhuhr_konversi= "minute";
                else
                    lebihDhuhr_konversi = "minutes";

                lebihDhuhr = dhuhrkeyPref + " " + lebihDhuhr_konversi;

                // Values outside "1" to "4" leave this null here as well, clearing the latitude
                // summary.
                String latitudeDesc = null;
                if (latitudekeyPref.equals("1")) {
                    latitudeDesc ="None";
                } else if (latitudekeyPref.equals("2")) {
                    latitudeDesc ="middle of night";
                } else if (latitudekeyPref.equals("3")) {
                    latitudeDesc ="1/7th of night";
                } else if (latitudekeyPref.equals("4")) {
                    latitudeDesc ="angle/60th of night";
                }


                //alert pref
                String alertmode=null;
                if (alertkeyPref.equals("1")) {
                    alertmode ="Silent";
                } else if (alertkeyPref.equals("2")) {
                    alertmode ="Default";
                } else alertmode ="Adzan";

                // reminder pref
                String reminderfajr;
                // Same reminder ladder as updateUi: 5, 10, 15 and 20 give a time, and everything
                // else gives Never.
                String reminderfajr_konversi = null;

                if (!reminderfajrkeyPref.equals("0")) {
                    if (reminderfajrkeyPref.equals("5")) {
                        reminderfajr_konversi ="5 minutes";
                    } else if (reminderfajrkeyPref.equals("10")) {
                        reminderfajr_konversi ="10 minutes";
                    } else if (reminderfajrkeyPref.equals("15")) {
                        reminderfajr_konversi ="15 minutes";
                    } else if (reminderfajrkeyPref.equals("20")) {
                        reminderfajr_konversi ="20 minutes";
                    } else reminderfajr_konversi ="Never";
                } else {
                    reminderfajr_konversi = "Never";
                }
                reminderfajr = reminderfajr_konversi;


                String reminderdhuhr;
                String reminderdhuhr_konversi=null;

                if(!reminderdhuhrkeyPref.equals("0")) {
                    if (reminderdhuhrkeyPref.equals("5")) {
                        reminderdhuhr_konversi ="5 minutes";
                    } else if (reminderdhuhrkeyPref.equals("10")) {
                        reminderdhuhr_konversi ="10 minutes";
                    } else if (reminderdhuhrkeyPref.equals("15")) {
                        reminderdhuhr_konversi ="15 minutes";
                    } else if (reminderdhuhrkeyPref.equals("20")) {
                        reminderdhuhr_konversi ="20 minutes";
                    } else reminderdhuhr_konversi ="Never";
                } else {
                    reminderdhuhr_konversi = "Never";
                }
                reminderdhuhr = reminderdhuhr_konversi;

                String reminderasr;
                String reminderasr_konversi=null;

                if(!reminderasrkeyPref.equals("0")) {
                    if (reminderasrkeyPref.equals("5")) {
                        reminderasr_konversi ="5 minutes";
                    } else if (reminderasrkeyPref.equals("10")) {
                        reminderasr_konversi ="10 minutes";
                    } else if (reminderasrkeyPref.equals("15")) {
                        reminderasr_konversi ="15 minutes";
                    } else if (reminderasrkeyPref.equals("20")) {
                        reminderasr_konversi = "20 minutes";
                    } else reminderasr_konversi ="Never";
                } else {
                    reminderasr_konversi = "Never";
                }
                reminderasr = reminderasr_konversi;

                String remindermaghrib;
                String remindermaghrib_konversi=null;

                if(!remindermaghribkeyPref.equals("0")) {
                    if (remindermaghribkeyPref.equals("5")) {
                        remindermaghrib_konversi ="5 minutes";
                    } else if (remindermaghribkeyPref.equals("10")) {
                        remindermaghrib_konversi ="10 minutes";
                    } else if (remindermaghribkeyPref.equals("15")) {
                        remindermaghrib_konversi ="15 minutes";
                    } else if (remindermaghribkeyPref.equals("20")) {
                        remindermaghrib_konversi ="20 minutes";
                    } else remindermaghrib_konversi = "Never";
                } else {
                    remindermaghrib_konversi = "Never";
                }
                remindermaghrib = remindermaghrib_konversi;

                String reminderisyaa;
                String reminderisyaa_konversi=null;

                if(!reminderisyaakeyPref.equals("0")) {
                    if (reminderisyaakeyPref.equals("5")) {
                        reminderisyaa_konversi ="5 minutes";
                    } else if (reminderisyaakeyPref.equals("10")) {
                        reminderisyaa_konversi ="10 minutes";
                    } else if (reminderisyaakeyPref.equals("15")) {
                        reminderisyaa_konversi ="15 minutes";
                    } else if (reminderisyaakeyPref.equals("20")) {
                        reminderisyaa_konversi ="20 minutes";
                    }else reminderisyaa_konversi = "Never";
                } else {
                    reminderisyaa_konversi ="Never";
                }
                reminderisyaa = reminderisyaa_konversi;

                //hijri pref
                String hjr;

                // Same Hijri labels as updateUi, with "0 day" for any unknown offset.
                if (hijrikeyPref.equals("-2")) {
                    hjr ="-2 days";
                } else if (hijrikeyPref.equals("-1")) {
                    hjr ="-1 day";
                } else if (hijrikeyPref.equals("0")) {
                    hjr ="0 day";
                } else if (hijrikeyPref.equals("1")) {
                    hjr ="+1 day";
                } else if (hijrikeyPref.equals("2")) {
                    hjr ="+2 days";
                } else {
                    hjr ="0 day";
                }

                //Calculation Method
                String calculation=null;
                if (calculationPref.equals("1")) {
                    calculation="Malaysia, Brunei, Singapore";
                } else if (calculationPref.equals("2")) {
                    calculation="Ithna Ashari";
                } else if (calculationPref.equals("3")) {
                    calculation="University of Islamic Sciences, Karachi";
                } else if (calculationPref.equals("4")) {
                    calculation="Islamic Society of North America (ISNA)";
                } else if (calculationPref.equals("5")) {
                    calculation="Muslim World League (MWL)";
                } else if (calculationPref.equals("6")) {
                    calculation="Umm al-Qura, Makkah";
                } else if (calculationPref.equals("7")) {
                    calculation="Egyptian General Authority of Survey";
                } else if (calculationPref.equals("8")) {
                    calculation="Institute of Geophysics, University of Tehran";
                } else if (calculationPref.equals("9")) {
                    calculation="Indonesia";

                } else if (calculationPref.equals("10")) {
                    calculation="London Central Mosque TimeTable";
                }
                //juristicPref
                String juristic=null;
                if (juristickeyPref.equals("1")) {
                    juristic ="Shafii";
                } else if (juristickeyPref.equals("2")) {
                    juristic ="Hanafi";
                }




                // The method summary is refreshed on every change, not only when calculationKey
                // itself changes.
                final ListPreference calculationListPref = (ListPreference) findPreference("calculationKey");
                calculationListPref.setSummary(calculation);

                // Looked up afresh. Of these, lokasiZonIndoKota is the row that the province block
                // below relabels and relists.
                final ListPreference lokasiZon = (ListPreference) findPreference("downloadTypeZon");
                final PreferenceScreen lokasiZona = (PreferenceScreen) findPreference("downloadTypeZona");
                final ListPreference lokasiZonIndoKota = (ListPreference) findPreference("downloadTypeIndoKota");

                // Same method 1 layout as in updateUi. The area summary is not set here because
                // malaysiaLokasi refreshes it after each pick.
                if (calculationPref.equals("1")) {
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

                    final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
                    alertListPref.setSummary(alertmode);

                    // set hijri
                    if(!switchHijriPrefkey) {
                        final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                        hijriListPref.setSummary(hjr);
                    }
                    // set reminder
                    final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrListPref.setSummary(reminderfajr);

                    final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrListPref.setSummary(reminderdhuhr);

                    final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrListPref.setSummary(reminderasr);

                    final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribListPref.setSummary(remindermaghrib);

                    final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderishaaListPref.setSummary(reminderisyaa);
                } else if (calculationPref.equals("9")) {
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

                    final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
                    alertListPref.setSummary(alertmode);

                    // set hijri
                    if(!switchHijriPrefkey) {
                        final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                        hijriListPref.setSummary(hjr);
                    }
                    // set reminder
                    final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrListPref.setSummary(reminderfajr);

                    final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrListPref.setSummary(reminderdhuhr);

                    final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrListPref.setSummary(reminderasr);

                    final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribListPref.setSummary(remindermaghrib);

                    final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderishaaListPref.setSummary(reminderisyaa);

                    // Province block: entered only when the changed key is downloadTypeIndo under
                    // method 9, that is, right after a province is picked.
                    if(key.equals("downloadTypeIndo")) {
                        String[] IndoValues;
                        String[] IndoArray;


                        // A second handle on the same default preferences. The default city is put
                        // through it and committed once, after the province ladder.
                        SharedPreferences mypref3 = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor2 = mypref3.edit();
                        // a newly chosen province resets the city to that province's default
                        if (str_KodIndo.equals("PRO1")) {
                            // strKodIndo_asal holds the province of the city stored before this
                            // pick (set in updateUi and after each pick below), so re-selecting
                            // that same province writes no default city.
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND10");
                            }
                            IndoArray = getResources().getStringArray(R.array.AchehArray);
                            IndoValues = getResources().getStringArray(R.array.AchehValues);

                        } else if (str_KodIndo.equals("PRO2")) {
                            // Example: moving from PRO1 to PRO2 writes IND24 as the city. Picking
                            // PRO2 again while PRO2 is already recorded writes nothing and keeps
                            // the current city.
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND24");
                            }

                            IndoArray = getResources().getStringArray(R.array.BaliArray);
                            IndoValues = getResources().getStringArray(R.array.BaliValues);

                        } else if (str_KodIndo.equals("PRO3")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND33");
                            }

                            IndoArray = getResources().getStringArray(R.array.BangkaBelitungArray);
                            IndoValues = getResources().getStringArray(R.array.BangkaBelitungValues);

                        } else if (str_KodIndo.equals("PRO4")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND40");
                            }

                            IndoArray = getResources().getStringArray(R.array.BantenArray);
                            IndoValues = getResources().getStringArray(R.array.BantenValues);
                        } else if (str_KodIndo.equals("PRO5")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND48");
                            }

                            IndoArray = getResources().getStringArray(R.array.BengkuluArray);
                            IndoValues = getResources().getStringArray(R.array.BengkuluValues);
                        } else if (str_KodIndo.equals("PRO6")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND58");
                            }

                            IndoArray = getResources().getStringArray(R.array.DkiJakartaArray);
                            IndoValues = getResources().getStringArray(R.array.DkiJakartaValues);
                        } else if (str_KodIndo.equals("PRO7")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND63");
                            }

                            IndoArray = getResources().getStringArray(R.array.GorontaloArray);
                            IndoValues = getResources().getStringArray(R.array.GorontaloValues);
                        } else if (str_KodIndo.equals("PRO8")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND69");
                            }

                            IndoArray = getResources().getStringArray(R.array.JambiArray);
                            IndoValues = getResources().getStringArray(R.array.JambiValues);
                        } else if (str_KodIndo.equals("PRO9")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND80");
                            }

                            IndoArray = getResources().getStringArray(R.array.JawaBaratArray);
                            IndoValues = getResources().getStringArray(R.array.JawaBaratValues);
                        } else if (str_KodIndo.equals("PRO10")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND107");
                            }

                            IndoArray = getResources().getStringArray(R.array.JawaTengahArray);
                            IndoValues = getResources().getStringArray(R.array.JawaTengahValues);
                        } else if (str_KodIndo.equals("PRO11")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND142");
                            }

                            IndoArray = getResources().getStringArray(R.array.JawaTimurArray);
                            IndoValues = getResources().getStringArray(R.array.JawaTimurValues);
                        } else if (str_KodIndo.equals("PRO12")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND180");
                            }

                            IndoArray = getResources().getStringArray(R.array.KalimantanBaratArray);
                            IndoValues = getResources().getStringArray(R.array.KalimantanBaratValues);
                        } else if (str_KodIndo.equals("PRO13")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND194");
                            }

                            IndoArray = getResources().getStringArray(R.array.KalimantanSelatanArray);
                            IndoValues = getResources().getStringArray(R.array.KalimantanSelatanValues);
                        } else if (str_KodIndo.equals("PRO14")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND207");
                            }

                            IndoArray = getResources().getStringArray(R.array.KalimantanTengahArray);
                            IndoValues = getResources().getStringArray(R.array.KalimantanTengahValues);
                        } else if (str_KodIndo.equals("PRO15")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND221");
                            }

                            IndoArray = getResources().getStringArray(R.array.KalimantanTimurArray);
                            IndoValues = getResources().getStringArray(R.array.KalimantanTimurValues);
                        } else if (str_KodIndo.equals("PRO16")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND233");
                            }

                            IndoArray = getResources().getStringArray(R.array.KalimantanUtaraArray);
                            IndoValues = getResources().getStringArray(R.array.KalimantanUtaraValues);
                        } else if (str_KodIndo.equals("PRO17")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND236");
                            }

                            IndoArray = getResources().getStringArray(R.array.KepulauanRiauArray);
                            IndoValues = getResources().getStringArray(R.array.KepulauanRiauValues);
                        } else if (str_KodIndo.equals("PRO18")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND248");
                            }

                            IndoArray = getResources().getStringArray(R.array.LampungArray);
                            IndoValues = getResources().getStringArray(R.array.LampungValues);
                        } else if (str_KodIndo.equals("PRO19")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND263");
                            }

                            IndoArray = getResources().getStringArray(R.array.MalukuArray);
                            IndoValues = getResources().getStringArray(R.array.MalukuValues);
                        } else if (str_KodIndo.equals("PRO20")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND274");
                            }

                            IndoArray = getResources().getStringArray(R.array.MalukuUtaraArray);
                            IndoValues = getResources().getStringArray(R.array.MalukuUtaraValues);
                        } else if (str_KodIndo.equals("PRO21")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND284");
                            }

                            IndoArray = getResources().getStringArray(R.array.NtbArray);
                            IndoValues = getResources().getStringArray(R.array.NtbValues);
                        } else if (str_KodIndo.equals("PRO22")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND294");
                            }

                            IndoArray = getResources().getStringArray(R.array.NttArray);
                            IndoValues = getResources().getStringArray(R.array.NttValues);
                        } else if (str_KodIndo.equals("PRO23")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND316");
                            }

                            IndoArray = getResources().getStringArray(R.array.PapuaArray);
                            IndoValues = getResources().getStringArray(R.array.PapuaValues);
                        } else if (str_KodIndo.equals("PRO24")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND346");
                            }

                            IndoArray = getResources().getStringArray(R.array.PapuaBaratArray);
                            IndoValues = getResources().getStringArray(R.array.PapuaBaratValues);
                        } else if (str_KodIndo.equals("PRO25")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND359");
                            }

                            IndoArray = getResources().getStringArray(R.array.RiauArray);
                            IndoValues = getResources().getStringArray(R.array.RiauValues);
                        } else if (str_KodIndo.equals("PRO26")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND371");
                            }

                            IndoArray = getResources().getStringArray(R.array.SulawesiBaratArray);
                            IndoValues = getResources().getStringArray(R.array.SulawesiBaratValues);
                        } else if (str_KodIndo.equals("PRO27")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND377");
                            }

                            IndoArray = getResources().getStringArray(R.array.SulawesiSelatanArray);
                            IndoValues = getResources().getStringArray(R.array.SulawesiSelatanValues);
                        } else if (str_KodIndo.equals("PRO28")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND401");
                            }

                            IndoArray = getResources().getStringArray(R.array.SulawesiTengahArray);
                            IndoValues = getResources().getStringArray(R.array.SulawesiTengahValues);
                        } else if (str_KodIndo.equals("PRO29")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND414");
                            }

                            IndoArray = getResources().getStringArray(R.array.SulawesiTenggaraArray);
                            IndoValues = getResources().getStringArray(R.array.SulawesiTenggaraValues);
                        } else if (str_KodIndo.equals("PRO30")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND428");
                            }

                            IndoArray = getResources().getStringArray(R.array.SulawesiUtaraArray);
                            IndoValues = getResources().getStringArray(R.array.SulawesiUtaraValues);
                        } else if (str_KodIndo.equals("PRO31")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND443");
                            }

                            IndoArray = getResources().getStringArray(R.array.SumateraBaratArray);
                            IndoValues = getResources().getStringArray(R.array.SumateraBaratValues);
                        } else if (str_KodIndo.equals("PRO32")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND462");
                            }

                            IndoArray = getResources().getStringArray(R.array.SumateraSelatanArray);
                            IndoValues = getResources().getStringArray(R.array.SumateraSelatanValues);
                        } else if (str_KodIndo.equals("PRO33")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND478");
                            }

                            IndoArray = getResources().getStringArray(R.array.SumateraUtaraArray);
                            IndoValues = getResources().getStringArray(R.array.SumateraUtaraValues);
                        } else if (str_KodIndo.equals("PRO34")) {
                            if (!strKodIndo_asal.equals(str_KodIndo)) {
                                editor2.putString("downloadTypeIndoKota","IND511");
                            }

                            IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
                            IndoValues = getResources().getStringArray(R.array.YogyakartaValues);
                        } else {

                            IndoArray = getResources().getStringArray(R.array.YogyakartaArray);
                            IndoValues = getResources().getStringArray(R.array.YogyakartaValues);

                        }
                        // Recorded here so the next province pick compares against this one. The
                        // commit that follows notifies this listener again with key
                        // downloadTypeIndoKota. That nested call recomputes the summaries and
                        // layout but skips this block because the key differs, so the chain stops
                        // there.
                        strKodIndo_asal = str_KodIndo;
                        editor2.commit();
                        // The cast requires the downloadTypeIndoKota row in prefs_general to be a
                        // MyListPrefIndo. Its entries are replaced with the new province's cities
                        // before the summary and picker are refreshed, so indices chosen next map
                        // into the new arrays.
                        MyListPrefIndo prefIndoKotaList = (MyListPrefIndo) findPreference("downloadTypeIndoKota");
                        prefIndoKotaList.setEntries(IndoArray);
                        prefIndoKotaList.setEntryValues(IndoValues);
                        // LokasiIndoFile is created after the commit above, so the default city
                        // written there is already stored when its lokasi call runs.
                        lokasiZonIndoKota.setSummary(new LokasiIndoFile(SettingActivity.this).lokasi());
                        // Replaces any earlier change listener on the city row. setValue runs
                        // first so getEntry returns the label of the value just chosen. Returning
                        // true lets the framework accept the new value as well.
                        lokasiZonIndoKota.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(Preference preference, Object newValue) {

                                lokasiZonIndoKota.setValue(newValue.toString());

                                preference.setSummary(lokasiZonIndoKota.getEntry());

                                return true;
                            }
                        });

                        // show is a MyListPrefIndo method. Any exception it throws is caught and
                        // ignored, so the listener call still completes and the summaries set
                        // above remain.
                        try {
                            prefIndoKotaList.show();
                        } catch (Exception e) {
                        }
                    }
                }  else if (calculationPref.equals("10")) {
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

                    final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
                    alertListPref.setSummary(alertmode);

                    // set hijri
                    if(!switchHijriPrefkey) {
                        final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                        hijriListPref.setSummary(hjr);
                    }
                    // set reminder
                    final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrListPref.setSummary(reminderfajr);

                    final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrListPref.setSummary(reminderdhuhr);

                    final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrListPref.setSummary(reminderasr);

                    final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribListPref.setSummary(remindermaghrib);

                    final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderishaaListPref.setSummary(reminderisyaa);

                }   else {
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

                    // Summaries come from the locals computed at the top of this listener call,
                    // not from updateUi's earlier values.
                    final Preference maghribListPref = findPreference("maghribKey");
                    maghribListPref.setSummary(lebihMaghrib);

                    final Preference ishaaListPref = findPreference("ishaaKey");
                    ishaaListPref.setSummary(lebihIshaa);

                    final Preference asrListPref = findPreference("asrKey");
                    asrListPref.setSummary(lebihAsr);

                    final Preference fajrListPref = findPreference("fajrKey");
                    fajrListPref.setSummary(lebihFajr);

                    final Preference sunriseListPref = findPreference("sunriseKey");
                    sunriseListPref.setSummary(lebihSunrise);

                    final Preference dhuhrListPref = findPreference("dhuhrKey");
                    dhuhrListPref.setSummary(lebihDhuhr);

                    final ListPreference latitudeListPref = (ListPreference) findPreference("latitudeKey");
                    latitudeListPref.setSummary(latitudeDesc);

                    final ListPreference juristicListPref = (ListPreference) findPreference("juricticKey");
                    juristicListPref.setSummary(juristic);

                    final ListPreference alertListPref = (ListPreference) findPreference("alertKey");
                    alertListPref.setSummary(alertmode);

                    // set hijri
                    if(!switchHijriPrefkey) {
                        final ListPreference hijriListPref = (ListPreference) findPreference("hijriKey");
                        hijriListPref.setSummary(hjr);
                    }
                    // set reminder
                    final ListPreference reminderfajrListPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrListPref.setSummary(reminderfajr);

                    final ListPreference reminderdhuhrListPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrListPref.setSummary(reminderdhuhr);

                    final ListPreference reminderasrListPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrListPref.setSummary(reminderasr);

                    final ListPreference remindermaghribListPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribListPref.setSummary(remindermaghrib);

                    final ListPreference reminderishaaListPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderishaaListPref.setSummary(reminderisyaa);


                }

            }
        };

        // Opens the file named after the package plus _preferences, which is the file
        // PreferenceManager uses for default preferences. Writes made through
        // getDefaultSharedPreferences anywhere in the app therefore reach this listener.
        SharedPreferences prefs = getSharedPreferences(
                getPackageName() + "_preferences", MODE_PRIVATE);

        // Registration is the last step of updateUi, after every field has been assigned. A change
        // can reach the listener only once mCategory, hCategory and the rows it moves exist.
        prefs.registerOnSharedPreferenceChangeListener(listener);




    }

}
