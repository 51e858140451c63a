package com.oblatra.jadwalsholatindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: plays the phone's part. It starts the stand-in timetable server (and points
 * "jadwal.server" at it), gives the app the settings a new user picks first (a Malaysian zone,
 * Kuala Lumpur), launches the launcher activity as the home screen would, follows it to the main
 * screen, waits for the day's times, prints the texts shown there and saves a screenshot
 * (target/startapp.png, or -Dstartapp.png=FILE). Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("Timetable server: " + TimetableServer.start());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("calculationKey", "1")
                .putString("downloadType", "N6").putString("downloadTypeZon", "SGR03").putString("downloadTypeZona", "SGR03-A").commit();
        // the app targets API 29, for which a device always allows exact alarms
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print("Launcher", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TextView subuh = main.findViewById(R.id.txtSubuh);
        for (int i = 0; i < 50 && (subuh == null || subuh.getText().toString().startsWith("--")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            subuh = main.findViewById(R.id.txtSubuh);
        }
        print("Opened", main);

        View root = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String file = System.getProperty("startapp.png", "target/startapp.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(String label, Activity activity) {
        System.out.println("== " + label + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
