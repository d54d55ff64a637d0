/*
 * Runs as a single JUnit test so that Robolectric can set up the app, and main lets the same walk
 * run as a program with exit status 0 on success. The walk is a loop: it builds and sets up the
 * current intent's activity, prints and saves it, then advances the main looper one second at a
 * time until the app starts another activity.
 */
package com.alvolor.speech.text.translation.voicetranslator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import translation.TranslationServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: starts the manifest's launcher activity under Robolectric, as Android
 * would, runs its main looper, follows each activity it opens, prints each screen's visible texts
 * and saves a PNG of each screen under the folder the system property "screens" names. The
 * translation stand-in server runs on this machine meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) {
        // Exit status 1 when the test fails or throws.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Started before any activity is built.
        TranslationServer.start();
        // The app runs as this JVM's process, so that libraries reading /proc/<pid> find it.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        Application app = RuntimeEnvironment.getApplication();
        // Defaults to target/screens when the property is unset. The result of mkdirs is ignored,
        // so a folder that already exists is fine.
        File folder = new File(System.getProperty("screens", "target/screens"));
        folder.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends after ten screens or when no next intent arrives, so an app that keeps moving
        // between activities still stops.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // Only the intent's component class name picks the type. A class that is not an
            // Activity makes asSubclass throw.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== screen " + screen + ": " + type.getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            save(root, new File(folder, screen + "-" + type.getSimpleName() + ".png"));
            // Cleared so the wait below can tell whether a new activity was started.
            intent = null;
            // Waits at most 20 simulated seconds. For example, a screen that opens the next one
            // after 3 seconds is caught on the third pass.
            for (int second = 0; intent == null && second < 20; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view that has not been laid out has width or height 0. Math.max keeps the bitmap at
        // least 1 by 1, since createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
