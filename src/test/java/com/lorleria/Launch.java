/*
 * Starts the app from its launcher screen and records the screen it lands on. The Backend is
 * started first, then SplashActivity is built; because Robolectric only records the activities an
 * activity starts, the test reads the intent Splash started and builds the class that intent
 * names. That second activity's window is then measured, laid out and drawn at 480 by 800 into a
 * bitmap, which is written as a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.lorleria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorleria.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (not part of the test suite): the backend stand-in, then the launcher
 * SplashActivity under Robolectric with the real LorleRiaApp. Prints the screen it lands on and
 * saves its screenshot to target/screenshots/start.png.
 * Run: mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The first call starts the server and points the app at it, so it has to come before the
        // splash screen makes any request.
        System.out.println("Backend stand-in at " + TestSupport.backend().rootUrl());
        // Splash may start the next screen only after background work, so nextStarted polls the
        // main looper until an intent is recorded.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        Intent next = TestSupport.nextStarted(splash);
        // The class is loaded from the name in the intent's component; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        // Runs tasks still posted to the main looper, such as fragment transactions and results
        // handed back from background threads, before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The window has no fixed size here, so measuring with EXACTLY and laying out at the same
        // 480 by 800 makes the view tree match the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots when it is missing; its false result when the folder
        // already exists is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen shown: " + screen.getSimpleName() + " (screenshot: " + out.getAbsolutePath() + ")");
    }
}
