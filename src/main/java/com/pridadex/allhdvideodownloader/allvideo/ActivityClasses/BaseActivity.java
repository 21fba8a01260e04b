/*
 * A base for screens that need storage access, download objects and a native ad. whenReady runs
 * the callback at once when write access is already granted. Otherwise it parks the callback in
 * pendingCallback and asks for both storage permissions, and onRequestPermissionsResult later runs
 * it or drops it. Only one callback waits at a time: a second whenReady call before the answer
 * replaces the first.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.e.b.b.a.c_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.x.k_2;
import c.e.b.b.e.a.fb;
import c.e.b.b.e.a.hl2;
import c.e.b.b.e.a.jm2;
import c.e.b.b.e.a.nl2;
import c.e.b.b.e.a.nm2;
import c.e.b.b.e.a.s5;
import c.e.b.b.e.a.vo2;
import c.e.b.b.e.a.ym2;
import c.e.b.b.e.a.yo2;

import app.vimeo.download.component.DownloadComponent;

import com.pridadex.allhdvideodownloader.allvideo.vimeo.VideoApplication;
import com.pridadex.allhdvideodownloader.splashdata.Splash;

/**
 * Screens that save files: whenReady runs a task once storage may be written, asking for the
 * permission first when it is missing.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Links the permission answer back to whenReady; other permission requests in subclasses need
     * a different code.
     */
    public static final int READY_REQUEST = 31;
    public ActivityCallback pendingCallback;

    public void whenReady(ActivityCallback callback) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onReady();
            return;
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, READY_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other requests, or arriving with nothing pending, are ignored here. The
        // superclass call above still passes them on.
        if (requestCode != READY_REQUEST || pendingCallback == null) {
            return;
        }
        ActivityCallback callback = pendingCallback;
        // Cleared before the callback runs, so a callback that calls whenReady again can leave a
        // new pending one.
        pendingCallback = null;
        // Only the first result is checked, and that is WRITE_EXTERNAL_STORAGE in the order
        // requested; the read result does not affect the decision.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onReady();
        } else {
            Toast.makeText(this, "Please allow the storage permission!", Toast.LENGTH_SHORT).show();
        }
    }

    /** The download objects, made from the app's dependencies. */
    public DownloadComponent buildDownloadComponent() {
        // Casts the application to VideoApplication and builds a new component on each call.
        return DownloadComponent.builder().appDependencies(((VideoApplication) getApplication()).component).build();
    }

    /**
     * Loads the native ad into the screen's template when the remote config's primary network is
     * admob, as the exit screen does.
     */
    public void loadNativeAd(k_2.a_2 nativeAdListener, c_2 adListener) {
        // Returns without loading when configs are missing or the first config's primary network
        // is not "admob", so the template stays as laid out.
        if (Splash.adConfigs == null || Splash.adConfigs.isEmpty() || !"admob".equals(Splash.adConfigs.get(0).primaryNetwork)) {
            return;
        }
        // A RemoteException while the loader is built or started is caught below, and the screen
        // carries on without the ad.
        try {
            ym2 builder = new jm2(nm2.a.c, this, Splash.adConfigs.get(0).nativeAdUnitId, new fb()).b(this, false);
            builder.k6(new s5(nativeAdListener));
            builder.R5(new hl2(adListener));
            e_2 adLoader = new e_2(this, builder.z1());
            adLoader.b.p1(nl2.a(adLoader.a, new vo2(new yo2())));
        } catch (RemoteException e) {
            c.e.b.b.b.k_2.f2("Failed to load ad.", e);
        }
    }

    public interface ActivityCallback {
        void onReady();
    }
}
