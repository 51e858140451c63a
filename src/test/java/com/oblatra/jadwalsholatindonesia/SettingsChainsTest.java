/*
 * Drives SettingActivity and SettingHuaweiActivity under Robolectric the way a user would, by
 * tapping rows of the preference list and items of the dialogs that open. Each test then checks
 * what was stored in the default shared preferences and which summaries and preferences the screen
 * shows. Where needed, a test picks a calculation method first, since that choice decides which
 * place preferences are on the screen. The helpers idle the main looper after every action, so
 * listener work that was posted has run before the asserts.
 */
package com.oblatra.jadwalsholatindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.oblatra.jadwalsholatindonesia.activities.MainActivity;
import com.oblatra.jadwalsholatindonesia.activities.SettingActivity;
import com.oblatra.jadwalsholatindonesia.activities.SettingHuaweiActivity;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

/** The settings screens' place chains, walked through their own preferences and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsChainsTest {

    /**
     * The application's default preferences, the same store the activities write to.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through create, start and resume, and idling the looper then runs
     * whatever those steps posted.
     */
    static <T extends PreferenceActivity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the preference's row in the activity's list, as a user would. */
    static void tap(PreferenceActivity a, String key) {
        // Rows come from the root adapter, which flattens categories and their children into one
        // list. Matching by identity against findPreference finds the row on screen, and a
        // preference removed from the screen is never matched, so the test fails with the key
        // named.
        ListAdapter rows = a.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == a.findPreference(key)) {
                a.getListView().performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key + " not shown");
    }

    /** Taps the item of the dialog now showing. */
    static void choose(int index) {
        // Always acts on the latest dialog, so the previous tap must have opened one.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list preference and picks the entry of value in its dialog. */
    static void pick(PreferenceActivity a, String key, String value) {
        tap(a, key);
        // The index is the value's position among the entry values, which is also its row in the
        // dialog; the value must be one of them.
        choose(Arrays.asList(((ListPreference) a.findPreference(key)).getEntryValues()).indexOf(value));
    }

    @Test
    public void malaysianZoneChainStoresTheAreaAndShowsItsLabel() {
        SettingActivity a = open(SettingActivity.class);
        // With the default settings, the juristic choice is not on the screen.
        assertNull(a.findPreference("juricticKey"));
        tap(a, "downloadTypeZona");
        // Three dialogs follow one another: the state, its zone, then the zone's area, each index
        // counting from 0.
        choose(2);  // N3 Johor
        choose(1);  // JHR02
        choose(0);  // JHR02-A
        assertEquals("N3", prefs.getString("downloadType", null));
        assertEquals("JHR02", prefs.getString("downloadTypeZon", null));
        assertEquals("JHR02-A", prefs.getString("downloadTypeZona", null));
        // The area's summary is the first label of the Johor zone 2 list, the one that pairs with
        // JHR02-A.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.JohorZon2Array)[0],
                a.findPreference("downloadTypeZona").getSummary().toString());
    }

    @Test
    public void indonesianProvinceOpensItsCityListAndAMalukuCityStoresItsCode() {
        SettingActivity a = open(SettingActivity.class);
        // Value "9" switches the place preferences to the Indonesian province and city lists.
        pick(a, "calculationKey", "9");
        assertNull(a.findPreference("downloadTypeZona"));
        pick(a, "downloadTypeIndo", "PRO19");
        // the province's first city is stored and the city list opens by itself
        assertEquals("IND263", prefs.getString("downloadTypeIndoKota", null));
        choose(1);
        // The second row of the city dialog is IND264, shown as Tual.
        assertEquals("IND264", prefs.getString("downloadTypeIndoKota", null));
        assertEquals("Tual", a.findPreference("downloadTypeIndoKota").getSummary().toString());
        // opened again, the screen lists the stored province's cities by their codes
        a = open(SettingActivity.class);
        assertEquals("Tual", a.findPreference("downloadTypeIndoKota").getSummary().toString());
    }

    @Test
    public void londonStoresItsPlaceAndShowsItsName() {
        SettingActivity a = open(SettingActivity.class);
        // Value "10" shows the London place list in place of the Indonesian one.
        pick(a, "calculationKey", "10");
        pick(a, "downloadTypeLondon", "LDN02");
        assertEquals("LDN02", prefs.getString("downloadTypeLondon", null));
        assertEquals("Birmingham", a.findPreference("downloadTypeLondon").getSummary().toString());
        assertNull(a.findPreference("downloadTypeIndo"));
    }

    @Test
    public void computedMethodShowsJuristicAndHighLatitudeInsteadOfPlaces() {
        SettingActivity a = open(SettingActivity.class);
        // Value "5" replaces the place lists with the computed-time options, whose defaults show
        // Shafii and None.
        pick(a, "calculationKey", "5");
        assertEquals("Shafii", a.findPreference("juricticKey").getSummary().toString());
        assertEquals("None", a.findPreference("latitudeKey").getSummary().toString());
        assertNotNull(a.findPreference("fajrKey"));
        assertNull(a.findPreference("downloadTypeZona"));
        assertNull(a.findPreference("clearDataSolat"));
        pick(a, "juricticKey", "2");
        assertEquals("Hanafi", a.findPreference("juricticKey").getSummary().toString());
    }

    @Test
    public void clearDataEmptiesTheTimetableAndBackReturns() {
        KodDatabaseHandler db = new KodDatabaseHandler(RuntimeEnvironment.getApplication());
        // Stores one day for JHR02; after the tap, that date's Subuh reads back as null.
        db.addContentPre("JHR02", "01-01-2025", "1", "05:40", "05:50", "07:05", "07:30", "13:15", "16:35", "19:15", "20:30");
        SettingActivity a = open(SettingActivity.class);
        tap(a, "clearDataSolat");
        assertNull(db.getSubuh("01-01-2025"));
        // Back finishes the settings screen and returns RESULT_OK to the caller.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void menuOpensTheHuaweiScreenOnlyOnAHuaweiAndItShowsItsPreferences() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The same menu item leads to a different screen once the device manufacturer reads
        // HUAWEI.
        ShadowBuild.setManufacturer("HUAWEI");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingHuaweiActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SettingHuaweiActivity h = open(SettingHuaweiActivity.class);
        // The Huawei screen has its own toolbar titled Settings and shows the Malaysian area chain
        // but not the juristic choices.
        assertEquals("Settings", ((Toolbar) h.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(h.findPreference("downloadTypeZona"));
        assertNull(h.findPreference("juricticKey"));
    }
}
