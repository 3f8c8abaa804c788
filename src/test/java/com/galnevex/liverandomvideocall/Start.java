/*
 * Runs one full launch without a device so each screen can be saved and looked at as an image.
 * Each step needs the one before it. The main looper is paused, so timed work runs only when the
 * test idles it. The ad dialog exists only after the clock has moved 4 s, and the next activity
 * starts only once that dialog is closed. png draws a window's decor view into a bitmap and saves
 * it.
 */
package com.galnevex.liverandomvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app with Robolectric as its host (not a test; README: mvn test -Dtest=Start): the
 * manifest's application, then its launcher activity; after the splash's 4 s the interstitial shows
 * and is closed, and the screen after it opens. Writes target/splash.png, target/ad.png and
 * target/first.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // open builds whatever class the launcher intent names, so this line follows the manifest
        // rather than a fixed splash class.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ImageView indicator = splash.findViewById(R.id.indicator);
        // Waits at most 500 rounds of 10 ms, about 5 s of real time, for the indicator image. Each
        // round idles the looper so posted results are delivered. If the image never arrives, the
        // picture is taken anyway.
        for (int i = 0; i < 500 && indicator.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        png(splash.getWindow().getDecorView(), "splash");
        // The paused looper runs delayed tasks only when its clock is moved, so this advance is
        // what fires the splash's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog ad = ShadowDialog.getLatestDialog();
        png(ad.getWindow().getDecorView(), "ad");
        // The click dismisses the dialog, and the idle runs the dismiss callback that starts the
        // next activity.
        ad.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        png(open(shadowOf(app).getNextStartedActivity()).getWindow().getDecorView(), "first");
    }

    /**
     * Resolves the class from the intent's component by reflection and hands the same intent to
     * the activity. setup carries it through create, start and resume.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void png(View view, String name) throws IOException {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. The path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/" + name + ".png");
    }
}
