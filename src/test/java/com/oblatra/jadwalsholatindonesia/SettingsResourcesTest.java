/*
 * Checks the settings XML and string arrays apart from the settings activities' own logic. The
 * preference files are inflated into a bare host activity, and arrays are fetched by name through
 * reflection on R.array. The first test shows that each listed key has the preference type it is
 * cast to and sits directly under the category it is added to or removed from. The second shows
 * that label and value arrays pair up in length, and that each zone, area and city code listed
 * here exists in the lists it is looked up in.
 */
package com.oblatra.jadwalsholatindonesia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.oblatra.jadwalsholatindonesia.others.MyListPrefIndo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The settings resources against what SettingActivity and SettingHuaweiActivity look up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsResourcesTest {

    /**
     * An empty activity, so addPreferencesFromResource inflates the XML with no listeners of its
     * own attached.
     */
    public static class Host extends PreferenceActivity {
    }

    /** Zone lists as malaysiaLokasi picks them by the zone code. */
    static final String ZONES = "SingaporeZon1=SGP01 BruneiZon1=BRU01 BruneiZon2=BRU02 BruneiZon3=BRU03"
            + " JohorZon1=JHR01 JohorZon2=JHR02 JohorZon3=JHR03 JohorZon4=JHR04 KedahZon1=KDH01"
            + " KedahZon2=KDH02 KedahZon3=KDH03 KedahZon4=KDH04 KedahZon5=KDH05 KedahZon6=KDH06"
            + " KedahZon7=KDH07 KelantanZon1=KTN01 KelantanZon3=KTN03 KualaLumpurZon1=SGR03"
            + " LabuanZon1=WLY02 MelakaZon1=MLK01 NegeriSembilanZon1=NGS01 NegeriSembilanZon2=NGS02"
            + " PahangZon1=PHG01 PahangZon2=PHG02 PahangZon3=PHG03 PahangZon4=PHG04 PahangZon5=PHG05"
            + " PahangZon6=PHG06 PerakZon1=PRK01 PerakZon2=PRK02 PerakZon3=PRK03 PerakZon4=PRK04"
            + " PerakZon5=PRK05 PerakZon6=PRK06 PerakZon7=PRK07 PerlisZon1=PLS01 PulauPinangZon1=PNG01"
            + " PutrajayaZon1=SGR04 SabahZon1=SBH01 SabahZon2=SBH02 SabahZon3=SBH03 SabahZon4=SBH04"
            + " SabahZon5=SBH05 SabahZon6=SBH06 SabahZon7=SBH07 SabahZon8=SBH08 SabahZon9=SBH09"
            + " SarawakZon1=SWK01 SarawakZon2=SWK02 SarawakZon3=SWK03 SarawakZon4=SWK04 SarawakZon5=SWK05"
            + " SarawakZon6=SWK06 SarawakZon7=SWK07 SarawakZon8=SWK08 SarawakZon9=SWK09"
            + " SelangorZon1=SGR01 SelangorZon2=SGR02 SelangorZon3=SGR021 TerengganuZon1=TRG01"
            + " TerengganuZon2=TRG02 TerengganuZon3=TRG03 TerengganuZon4=TRG04";

    /** The city the listener stores when a province is picked. */
    static final String CITIES = "Acheh=IND10 Bali=IND24 BangkaBelitung=IND33 Banten=IND40 Bengkulu=IND48"
            + " DkiJakarta=IND58 Gorontalo=IND63 Jambi=IND69 JawaBarat=IND80 JawaTengah=IND107"
            + " JawaTimur=IND142 KalimantanBarat=IND180 KalimantanSelatan=IND194 KalimantanTengah=IND207"
            + " KalimantanTimur=IND221 KalimantanUtara=IND233 KepulauanRiau=IND236 Lampung=IND248"
            + " Maluku=IND263 MalukuUtara=IND274 Ntb=IND284 Ntt=IND294 Papua=IND316 PapuaBarat=IND346"
            + " Riau=IND359 SulawesiBarat=IND371 SulawesiSelatan=IND377 SulawesiTengah=IND401"
            + " SulawesiTenggara=IND414 SulawesiUtara=IND428 SumateraBarat=IND443 SumateraSelatan=IND462"
            + " SumateraUtara=IND478 Yogyakarta=IND511";

    /**
     * Looks the array id up by field name; a name with no such array throws NoSuchFieldException
     * and fails the test.
     */
    static String[] arr(String name) throws Exception {
        return RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.class.getField(name).getInt(null));
    }

    @Test
    public void bothPreferenceFilesHoldTheKeysAsTheActivitiesCastThem() {
        // The general file and the Huawei file must both pass the same checks.
        for (int xml : new int[]{R.xml.prefs_general, R.xml.prefs_huawei_general}) {
            PreferenceActivity a = Robolectric.buildActivity(Host.class).setup().get();
            a.addPreferencesFromResource(xml);
            for (String k : ("calculationKey downloadType downloadTypeZon downloadTypeIndo downloadTypeLondon"
                    + " juricticKey latitudeKey hijriKey fajrKey sunriseKey dhuhrKey asrKey maghribKey ishaaKey"
                    + " alertKey bahasaKey reminderfajrKey reminderdhuhrKey reminderasrKey remindermaghribKey"
                    + " reminderisyaaKey").split(" ")) {
                // The key is the assert message, so a failure names the preference that is missing
                // or has the wrong type.
                assertTrue(k, a.findPreference(k) instanceof ListPreference);
            }
            for (String k : "downloadTypeZona clearDataSolat appVersion".split(" ")) {
                assertTrue(k, a.findPreference(k) instanceof PreferenceScreen);
            }
            for (String k : "switchHijriKey azansubuh azanzohor azanasar azanmaghrib azanisyak dailyTadabbur".split(" ")) {
                assertTrue(k, a.findPreference(k) instanceof SwitchPreference);
            }
            // the listener opens the city list itself once a province is picked
            ((MyListPrefIndo) a.findPreference("downloadTypeIndoKota")).show();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // the activities add and remove these as direct children of the two categories
            PreferenceCategory m = (PreferenceCategory) a.findPreference("waktu_solat");
            for (String k : ("downloadType downloadTypeLondon downloadTypeZon downloadTypeZona downloadTypeIndo"
                    + " downloadTypeIndoKota clearDataSolat juricticKey latitudeKey fajrKey sunriseKey dhuhrKey"
                    + " asrKey maghribKey ishaaKey").split(" ")) {
                // removePreference returns true only for a direct child, so a key nested deeper or
                // placed under another category fails.
                assertTrue(k, m.removePreference(a.findPreference(k)));
            }
            PreferenceCategory h = (PreferenceCategory) a.findPreference("waktu_solat_a");
            // The Hijri pair must be direct children of the second category.
            assertTrue(h.removePreference(a.findPreference("hijriKey")));
            assertTrue(h.removePreference(a.findPreference("switchHijriKey")));
        }
    }

    @Test
    public void listsPairUpAndHoldEveryCodeTheCodeNames() throws Exception {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        int pairs = 0;
        // Walks every array resource by its field name.
        for (Field f : R.array.class.getFields()) {
            String n = f.getName();
            // lists no code reads are not provided
            if (!n.contains("Array") || n.matches("(Country|Daerah|Kategori|calculationHuawei).*")) {
                continue;
            }
            String[] labels = r.getStringArray(f.getInt(null));
            // Labels in XArray pair with values in XValues, for example JohorZon2Array with
            // JohorZon2Values; KhatamaArray is the one exception and pairs with KhatamValues.
            String[] values = arr(n.equals("KhatamaArray") ? "KhatamValues" : n.replace("Array", "Values"));
            assertEquals(n, values.length, labels.length);
            pairs++;
        }
        // The number of pairs checked, so adding or dropping a list changes it and fails here.
        assertEquals(129, pairs);

        // State codes must run N1 to N18 in order, and the province codes below PRO1 to PRO34.
        String[] negeri = arr("NegeriValues");
        assertEquals(18, negeri.length);
        for (int i = 0; i < negeri.length; i++) {
            assertEquals("N" + (i + 1), negeri[i]);
        }
        String[] propinsi = arr("listValuesPropinsiIndonesia");
        assertEquals(34, propinsi.length);
        for (int i = 0; i < propinsi.length; i++) {
            assertEquals("PRO" + (i + 1), propinsi[i]);
        }

        List<String> lokasi = Arrays.asList(arr("LokasiValues"));
        String[] lokasiNama = arr("LokasiArray");
        for (String z : ZONES.split(" ")) {
            // For "JohorZon2=JHR02", list is "JohorZon2" and zon is "JHR02".
            String list = z.split("=")[0], zon = z.split("=")[1];
            // The part before "Zon" names the state's zone list, here JohorValues, which must hold
            // the zone code.
            assertTrue(z, Arrays.asList(arr(list.split("Zon")[0] + "Values")).contains(zon));
            String[] areas = arr(list + "Values"), names = arr(list + "Array");
            // single-area zones are stored as "<zone>-A" without a list
            assertEquals(zon + "-A", areas[0]);
            for (int i = 0; i < areas.length; i++) {
                assertTrue(areas[i], areas[i].startsWith(zon + "-"));
                // Each area code starts with the zone code and a dash, and its label equals the
                // one LokasiArray holds at that area's index in LokasiValues.
                assertEquals(areas[i], names[i], lokasiNama[lokasi.indexOf(areas[i])]);
            }
        }
        for (String c : CITIES.split(" ")) {
            // For example, with "Maluku=IND263", MalukuValues must contain IND263, the city
            // SettingsChainsTest sees stored for PRO19.
            assertTrue(c, Arrays.asList(arr(c.split("=")[0] + "Values")).contains(c.split("=")[1]));
        }
        // The khatam list's values are exactly these three codes, in this order.
        assertArrayEquals(new String[]{"SGR01", "SGR02", "SGR03"}, arr("KhatamValues"));
    }
}
