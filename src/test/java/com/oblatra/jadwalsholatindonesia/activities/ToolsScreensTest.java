/*
 * Exercises the tools activities through their views and callbacks under Robolectric: the khatam
 * calculator's three methods and its input checks, the prayer and fasting trackers keeping marks
 * across a recreate, the age shown for a picked birth date, and the timetable built from stored
 * database rows. The helpers chain: khatam fills the calculator and returns the intent its preview
 * button starts, plan opens that intent in the preview activity and sums up its list, and hari
 * builds expected dates relative to today. One test switches the stored language preference
 * midway, which changes the wording of the plan it checks next.
 */
package com.oblatra.jadwalsholatindonesia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;

/** The tools screens: khatam planner and preview, prayer and fasting trackers, age, timetable. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    /**
     * Today plus tambah days as dd-MM-yyyy in Locale.US, matching the app's date text;
     * Calendar.add rolls across month and year ends, so hari(9) is nine days ahead.
     */
    private static String hari(int tambah) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, tambah);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /** Chooses the method in the dialog, fills the fields, taps the preview: the intent it starts. */
    private static Intent khatam(int kaedah, String hari, String tarikh, String halaman, String mula) {
        // btn_profil opens a list dialog whose item index kaedah picks the planning method before
        // the fields are filled.
        KalkulatorKhatamActivity k = Robolectric.buildActivity(KalkulatorKhatamActivity.class).setup().get();
        k.findViewById(R.id.btn_profil).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kaedah);
        ((EditText) k.findViewById(R.id.et_hari)).setText(hari);
        ((TextView) k.findViewById(R.id.txt_tarikh)).setText(tarikh);
        ((EditText) k.findViewById(R.id.et_halaman)).setText(halaman);
        ((EditText) k.findViewById(R.id.et_mulahalaman)).setText(mula);
        // When the input is rejected nothing is started and this returns null, which the error
        // test relies on.
        k.findViewById(R.id.txtButtonPreview).performClick();
        return shadowOf(k).getNextStartedActivity();
    }

    /** The pages a day, the number of days, and the first and last day of the plan. */
    private static String plan(Intent intent) {
        // Sums the plan up as "jumlah text / row count / first row / last row", so one string
        // compares the whole plan.
        PreviewKhatamActivity p = Robolectric.buildActivity(PreviewKhatamActivity.class, intent).setup().get();
        ListView list = p.findViewById(R.id.list);
        int n = list.getAdapter().getCount();
        return ((TextView) p.findViewById(R.id.jumlah)).getText() + " / " + n + " / " + list.getAdapter().getItem(0)
                + " / " + list.getAdapter().getItem(n - 1);
    }

    @Test
    public void khatamPlanForEachMethod() {
        // Method 0, 10 days from page 5: pages 5 to 604 are 600 pages, 600 / 10 = 60 a day, so day
        // 1 is 5 - 64 and day 10 is 545 - 604.
        assertEquals("60 pages a day / 10 / Day 1 (" + hari(0) + "): pages 5 - 64 / Day 10 (" + hari(9) + "): pages 545 - 604",
                plan(khatam(0, "10", "", "", "5")));
        // 15 days from today to the end date: 600 pages at 40 a day
        assertEquals("40 pages a day / 15 / Day 1 (" + hari(0) + "): pages 5 - 44 / Day 15 (" + hari(14) + "): pages 565 - 604",
                plan(khatam(1, "30", hari(14), "", "5")));
        // bahasaKey "1" switches the plan text to Malay, as "halaman sehari" and "Hari" in the
        // next check show; the preference stays set for the rest of this test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("bahasaKey", "1").commit();
        // Method 2 at 25 pages a day from page 5: 600 / 25 = 24 days, the last covering 580 - 604.
        assertEquals("25 halaman sehari / 24 / Hari 1 (" + hari(0) + "): halaman 5 - 29 / Hari 24 (" + hari(23) + "): halaman 580 - 604",
                plan(khatam(2, "30", "", "25", "5")));
    }

    @Test
    public void emptyOrTooLargeFieldShowsErrorAndOpensNoPreview() {
        KalkulatorKhatamActivity k = Robolectric.buildActivity(KalkulatorKhatamActivity.class).setup().get();
        EditText mula = k.findViewById(R.id.et_mulahalaman);
        // An empty start page must set the field error and start no preview.
        mula.setText("");
        k.findViewById(R.id.txtButtonPreview).performClick();
        assertEquals("Tidak Boleh Kosong", mula.getError());
        assertNull(shadowOf(k).getNextStartedActivity());
        // pages a day of SGR03 above 604
        assertNull(khatam(2, "30", "", "605", "1"));
    }

    @Test
    public void prayerAndFastingMarksKeptAfterRecreate() {
        // Keeping the controller lets recreate rebuild the activity, after which the asar tick
        // must still be set and subuh still clear.
        ActivityController<TrakerSolatActivity> solat = Robolectric.buildActivity(TrakerSolatActivity.class).setup();
        assertEquals(hari(0), ((TextView) solat.get().findViewById(R.id.txt_tarikh)).getText().toString());
        ((CheckBox) solat.get().findViewById(R.id.asar)).setChecked(true);
        solat.recreate();
        TrakerSolatActivity t = solat.get();
        assertTrue(((CheckBox) t.findViewById(R.id.asar)).isChecked());
        assertFalse(((CheckBox) t.findViewById(R.id.subuh)).isChecked());
        // Moving the tracker to another date must clear the ticks shown for today; the month is
        // zero-based, so 2 is March.
        t.onDateSet(null, 2024, 2, 12);
        assertFalse(((CheckBox) t.findViewById(R.id.asar)).isChecked());

        // solat_apa "2" selects the fasting tracker, as the "Days fasted" label below shows.
        Intent intent = new Intent().putExtra("solat_apa", "2");
        ActivityController<CalendarTrakerPuasaActivity> puasa = Robolectric.buildActivity(CalendarTrakerPuasaActivity.class, intent).setup();
        CalendarView calendar = puasa.get().findViewById(R.id.calendarView);
        // Each tap toggles a day: 12 and 11 March are added and shown sorted as 11 then 12, and
        // tapping 12 again after recreate removes it, leaving 1.
        puasa.get().onSelectedDayChange(calendar, 2024, 2, 12);
        puasa.get().onSelectedDayChange(calendar, 2024, 2, 11);
        puasa.recreate();
        CalendarTrakerPuasaActivity p = puasa.get();
        assertEquals("Days fasted: 2", ((TextView) p.findViewById(R.id.jumlah)).getText().toString());
        assertEquals("2024-03-11\n2024-03-12", ((TextView) p.findViewById(R.id.desc)).getText().toString());
        p.onSelectedDayChange(calendar, 2024, 2, 12);
        assertEquals("Days fasted: 1", ((TextView) p.findViewById(R.id.jumlah)).getText().toString());
    }

    @Test
    public void ageOfPickedBirthDate() {
        UmurActivity u = Robolectric.buildActivity(UmurActivity.class).setup().get();
        u.findViewById(R.id.txt_tarikh).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // The birth date is 20 years and 10 days back, so the age reads 20 years, 0 months, 10
        // days; updateDate takes a zero-based month, hence the minus one.
        LocalDate lahir = LocalDate.now().minusYears(20).minusDays(10);
        picker.updateDate(lahir.getYear(), lahir.getMonthValue() - 1, lahir.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20 years, 0 months, 10 days", ((TextView) u.findViewById(R.id.hasil)).getText().toString());
    }

    @Test
    public void timetableListsStoredRowsInDateOrder() {
        // Rows go in out of order, 2 April before 28 March, to show the list orders them by date.
        KodDatabaseHandler db = new KodDatabaseHandler(RuntimeEnvironment.getApplication());
        db.addContentPre("JHR01", "02-04-2024", "23 Ramadan 1445", "05:35", "05:45", "07:03", "07:30", "13:11", "16:21", "19:15", "20:25");
        db.addContentPre("JHR01", "28-03-2024", "18 Ramadan 1445", "05:37", "05:47", "07:05", "07:32", "13:13", "16:22", "19:16", "20:26");
        WaktuSolatActivity w = Robolectric.buildActivity(WaktuSolatActivity.class).setup().get();
        ListView list = w.findViewById(R.id.list);
        // Three rows: a header row plus the two stored days.
        assertEquals(3, list.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        // Every row is read through the same ids, so the header gives the column labels and its
        // empty title explains the leading space.
        int[] ids = {R.id.title, R.id.txtImsak, R.id.txtSubuh, R.id.txtSyuruk, R.id.txtDhuha, R.id.txtZohor,
                R.id.txtAsar, R.id.txtMaghrib, R.id.txtIsyak};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : ids) {
                rows.append(((TextView) row.findViewById(id)).getText()).append(' ');
            }
            rows.append('|');
        }
        assertEquals(" Imsak Fajr Sunrise Dhuha Dhuhr Asr Maghrib Isha |"
                + "28-03-2024 05:37 05:47 07:05 07:32 13:13 16:22 19:16 20:26 |"
                + "02-04-2024 05:35 05:45 07:03 07:30 13:11 16:21 19:15 20:25 |", rows.toString());
    }
}
