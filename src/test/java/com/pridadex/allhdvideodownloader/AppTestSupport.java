/*
 * Static helpers the Robolectric tests build on. setUp must run first in each test: it resets
 * static app state, empties STORAGE and mounts it as external storage, points "standin.media" at a
 * new temp folder, drops any "remote.config" and starts SiteServer. The other helpers drive the
 * app on the main looper (start, click, waitFor, awaitStarted). They also read back what the
 * shadows recorded: started activities, toasts, DownloadManager requests and drawable ids.
 */
package com.pridadex.allhdvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import app.download.ui.MediaInfoHelper;
import app.download.ui.VideoChannelRepository;
import app.video2.SettingsManager;

import com.google.android.material.navigation.NavigationView;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.splashdata.Splash;

import standin.SiteServer;

/**
 * What the tests share: the device's storage at a fixed place, the stand-in sites with a fresh
 * media folder, the remote config values, and the system's part (permissions, time, results).
 */
public final class AppTestSupport {
    /** The device's external storage, one folder for the whole run, emptied for each test. */
    public static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "app-test-storage");

    private AppTestSupport() {
    }

    /** A fresh device and media folder, the stand-in sites running, and no remote config. */
    public static File setUp() throws Exception {
        // Static fields survive between tests in one JVM, so they are cleared before anything else
        // starts.
        resetProcess();
        // STORAGE is emptied rather than replaced, and created when absent, so its path stays the
        // same for the whole run.
        deleteContents(STORAGE);
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // A new directory is made on each call, so media from one test never shows up in the next.
        // Its path is returned to the caller.
        File media = Files.createTempDirectory("media").toFile();
        System.setProperty("standin.media", media.getAbsolutePath());
        System.clearProperty("remote.config");
        SiteServer.start();
        return media;
    }

    /** A new process: the app's static state starts empty. */
    public static void resetProcess() {
        Splash.adConfigs.clear();
        Splash.fetchCount = 0;
        VideoChannelRepository.channelVideos.clear();
        MediaInfoHelper.instance = null;
    }

    /** The remote config's values, as its settings file holds them. */
    public static void remoteConfig(String... keysAndValues) throws IOException {
        Properties values = new Properties();
        // Arguments come as key, value pairs: remoteConfig("a", "1", "b", "2") stores a=1 and b=2.
        // An odd count fails on the last key with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("remote", ".properties");
        try (FileWriter out = new FileWriter(file)) {
            values.store(out, null);
        }
        // The property stays pointed at this file until the next setUp clears it.
        System.setProperty("remote.config", file.getAbsolutePath());
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The user has allowed storage. */
    public static void grantStorage() {
        // After this, the app's permission checks see both storage permissions as granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Lets the main thread run until the condition holds, while background work goes on. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses a 20 s wall-clock deadline. Each round runs all due main-thread tasks, then sleeps
        // 20 ms so other threads can make progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started (the system's permission dialogs aside). */
    public static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // A permission request is recorded as an activity start with this action. Those are
        // skipped, so only the app's own screens come back, or null when none is left.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }

    /** Lets the app run until it starts its next activity. */
    public static Intent awaitStarted() throws InterruptedException {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Whether the app showed this text in a toast, plain or in its own toast layout. */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            View view = toast.getView();
            // A toast with a custom view is matched by the text of its R.id.tvTitleToastLayout
            // view. Plain toasts fall through to ShadowToast.
            if (view != null && text.equals(((TextView) view.findViewById(R.id.tvTitleToastLayout)).getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The requests the app handed to the DownloadManager, in order. */
    public static List<DownloadManager.Request> downloads() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        List<DownloadManager.Request> requests = new ArrayList<>();
        // Ids are probed from 0 until as many requests as were recorded have been found. The cap
        // of 1000 ends the scan if some ids are never filled.
        for (long id = 0; requests.size() < manager.getRequestCount() && id < 1000; id++) {
            if (manager.getRequest(id) != null) {
                requests.add(manager.getRequest(id));
            }
        }
        return requests;
    }

    /** The main screen with the drawer's page shown. */
    public static MainActivity mainWithPage(int navId) {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list's rows (or a pager's pages), laid out as the screen shows them. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewGroup> T rows(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        // A list laid out for the first time settles on its second pass.
        for (int pass = 0; pass < 2; pass++) {
            // Uses exact 1080 by 1920 specs, the same size AppStart draws its screens at.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return (T) list;
    }

    /** The name of the drawable the image shows. */
    public static String iconOf(ImageView view) {
        // Maps the drawable's source resource id back to its name, for example "ic_play".
        return app().getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The download folder the app saves into. */
    public static File downloadFolder() {
        // Read through the app's own SettingsManager, so tests follow whatever path the app is set
        // to use.
        return new File(new SettingsManager(app()).getDownloadPath());
    }

    public static File file(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes the content's bytes in the platform's default charset, overwriting any existing
        // file.
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                // Children go first, because File.delete fails on a non-empty folder. dir itself
                // is kept, and failed deletes are not reported.
                file.delete();
            }
        }
    }
}
