/*
 * Drives the app's simple screens under Robolectric: the splash hands off to the main activity
 * after a delay, each of the main menu's three items starts its own activity, the tasbih counter
 * follows its buttons, and the sunat and taqwim lists fill in the background before they are read.
 * The list tests share waitForRows, which pumps the main looper until an adapter appears. Each
 * test builds fresh activities, so no state passes between them.
 */
package com.oblatra.jadwalsholatindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatra.jadwalsholatindonesia.activities.MainActivity;
import com.oblatra.jadwalsholatindonesia.activities.SolatSunatActivity;
import com.oblatra.jadwalsholatindonesia.activities.SolatSunatDetailsActivity;
import com.oblatra.jadwalsholatindonesia.activities.SplashScreen;
import com.oblatra.jadwalsholatindonesia.activities.TaqwimActivity;
import com.oblatra.jadwalsholatindonesia.activities.TasbihActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The launcher, the main menu and the three screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

    @Test
    public void splashOpensMainAndMenuOpensTools() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash starts the next screen only after queued main-looper work runs, and idling
        // two seconds of looper time lets it fire without real waiting.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // getNextStartedActivity takes the oldest recorded start off Robolectric's queue, so each
        // call here and in the loop below sees a new intent.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu ids and activity classes are matched by position: clicking items[i] must start
        // screens[i].
        int[] items = {R.id.menu_tasbih, R.id.menu_solat_sunat, R.id.menu_taqwim};
        Class<?>[] screens = {TasbihActivity.class, SolatSunatActivity.class, TaqwimActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tasbihCountsUpDownAndResets() {
        TasbihActivity tasbih = Robolectric.buildActivity(TasbihActivity.class).setup().get();
        TextView score = tasbih.findViewById(R.id.editText);
        View add = tasbih.findViewById(R.id.addButton);
        View subtract = tasbih.findViewById(R.id.subtractButton);
        // Three adds and one subtract: 3 - 1 = 2.
        add.performClick();
        add.performClick();
        add.performClick();
        subtract.performClick();
        assertEquals("2", score.getText().toString());
        tasbih.findViewById(R.id.resetButton).performClick();
        // After reset, a subtract at zero still leaves "0", so the count stays at zero rather than
        // going negative.
        subtract.performClick();
        assertEquals("0", score.getText().toString());
    }

    @Test
    public void sunatListOpensItsPage() {
        SolatSunatActivity sunat = Robolectric.buildActivity(SolatSunatActivity.class).setup().get();
        // The adapter is set only after the background load ends, so calling getCount before
        // waitForRows could meet a null adapter.
        ListView list = waitForRows(sunat.findViewById(R.id.list));
        assertEquals(10, list.getAdapter().getCount());
        // The fourth row (index 3) must put "Solat Sunat Istisqa" in the intent's "title" extra.
        shadowOf(list).performItemClick(3);
        Intent details = shadowOf(sunat).getNextStartedActivity();
        assertEquals("Solat Sunat Istisqa", details.getStringExtra("title"));

        // Passing the captured intent to the details activity checks that the same title picks
        // both the asset page and the action bar title.
        SolatSunatDetailsActivity page = Robolectric.buildActivity(SolatSunatDetailsActivity.class, details).setup().get();
        WebView web = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/solatsunat/solatsunatistisqa.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Solat Sunat Istisqa", page.getSupportActionBar().getTitle());
    }

    @Test
    public void taqwimListsItsEvents() {
        TaqwimActivity taqwim = Robolectric.buildActivity(TaqwimActivity.class).setup().get();
        ListView list = waitForRows(taqwim.findViewById(R.id.list));
        assertEquals(9, list.getAdapter().getCount());
        // getView with a null convertView inflates row 2 afresh, so its text can be read without
        // the list being laid out.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Beginning of Fasting", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("1 Ramadhan 1445 / 12 March 2024 (Tuesday)", ((TextView) row.findViewById(R.id.desc)).getText().toString());
    }

    /** The lists are filled by an AsyncTask: wait for its background part, then run its end. */
    private static ListView waitForRows(ListView list) {
        // Up to 100 rounds of 50 ms looper time and 20 ms real sleep (5 s and 2 s in all),
        // stopping once an adapter is set; the real sleep gives the background thread time to
        // finish. If no adapter appears, the list is still returned and the caller's assertion
        // fails.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrows the interruption unchecked so the helper needs no throws clause.
                throw new RuntimeException(e);
            }
        }
        return list;
    }
}
