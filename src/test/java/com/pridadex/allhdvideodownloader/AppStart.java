/*
 * Runs the app as a user would first meet it, starting from the manifest's launcher activity. It
 * then loops: it gives the main thread 4.5 s of time, grants any new permission request and
 * follows each activity the app starts. Every activity shown is rendered to a numbered PNG. The
 * loop ends when 20 s pass without a new activity, which it treats as the app waiting for input.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the app from its manifest and plays only the system's
 * part, until the app waits for the user. Each screen it shows is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int screens;

    @Test
    public void start() throws Exception {
        // Read before setUp, which clears "remote.config" and replaces "standin.media". Putting
        // them back afterwards lets values given on the command line win.
        String remoteConfig = System.getProperty("remote.config");
        String media = System.getProperty("standin.media");
        AppTestSupport.setUp();
        if (remoteConfig != null) {
            System.setProperty("remote.config", remoteConfig);
        }
        if (media != null) {
            System.setProperty("standin.media", media);
        }

        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();

        screenshot(activity);
        ShadowActivity.PermissionsRequest answered = null;
        while (true) {
            // This is looper time, not wall time, so posts delayed by up to 4.5 s run at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Compared by identity, so a request that is still the last one on later rounds is
            // answered only once.
            if (request != null && request != answered) {
                answered = request;
                // The user answers the system's permission dialog with Allow.
                grantStorage();
                // A fresh int array is all zeros, which is PackageManager.PERMISSION_GRANTED for
                // every requested permission.
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }

            Intent next;
            try {
                next = awaitStarted();
            } catch (AssertionError waitsForTheUser) {
                System.out.println("The app waits for the user on " + activity.getClass().getSimpleName());
                return;
            }
            activity = Robolectric.buildActivity(launcherClass(next), next).setup().get();
            screenshot(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launcherClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void screenshot(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Laid out at a fixed 1080 by 1920 pixels, so every screen is drawn at the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter records the order. For example, a MainActivity shown second is saved as
        // "2-MainActivity.png".
        File file = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
