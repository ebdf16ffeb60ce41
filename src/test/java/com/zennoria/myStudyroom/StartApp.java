/*
 * Launches the app under Robolectric against the in-process server and reports what the first
 * settled screen shows. start() follows the launcher intent, builds each activity the app starts
 * in turn, and keeps the main looper running until five seconds pass with no new activity. It then
 * takes the showing dialog if there is one, else the last activity's window, prints that view
 * tree's visible texts through printTexts, and draws the tree into a PNG file.
 */
package com.zennoria.myStudyroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app: `mvn test -Dtest=StartApp`. Runs the stand-in server in process, opens the app
 * through its launcher intent, follows the screens it opens until none opens for 5 seconds, then
 * prints the texts on screen and saves target/screenshots/start.png. Not a test (surefire skips
 * the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Must run before the first activity is built, because it sets the base URL property the
        // app is pointed at.
        System.out.println("Stand-in server: " + TestServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // The deadline moves forward each time a screen opens: if a splash opens at 0 s and starts
        // the next screen at 1.2 s, the loop ends no earlier than 6.2 s.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            if (intent != null && intent.getComponent() != null) {
                System.out.println("Opening " + intent.getComponent().getClassName());
                // The started intent carries only a class name, so the class is loaded by name;
                // the cast is unchecked, hence the annotation. setup() takes the activity to
                // resumed, and top always holds the last one built.
                top = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
                end = System.currentTimeMillis() + 5000; // the wait counts from the last screen that opened
            }
            // Advancing the looper clock by 100 ms lets delayed posts, such as a timed screen
            // change, run; the real sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Null when nothing new was started, so the next pass builds nothing and only waits.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so its window is what gets printed and drawn.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        System.out.println("Screen of " + top.getClass().getSimpleName() + ":");
        printTexts(root);
        // The bitmap takes the root's laid-out size; for an activity window under
        // w360dp-h640dp-xhdpi that is 720 by 1280 pixels at xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn here because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is missing; the relative path resolves against the
        // working directory.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that stops at any view that is not shown or has no visible rectangle,
     * skipping its whole subtree; every TextView subclass with non-empty text, buttons included,
     * is printed indented by two spaces.
     */
    private static void printTexts(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
