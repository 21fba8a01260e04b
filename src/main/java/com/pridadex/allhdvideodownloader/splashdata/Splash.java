/*
 * Full-screen launch screen that waits 4.5 seconds, makes sure both storage read and write
 * permissions are held, and then starts a background task that begins a remote configuration
 * fetch. ConfigFetchTask sets a one-hour fetch interval, starts the fetch and hands completion to
 * a SplashConfigCompleteListener bound to this activity. If the user denies either permission, the
 * activity finishes without fetching. adConfigs is static, and SplashActivity2 and
 * ThankYouActivity read its first entry directly through the class.
 */
package com.pridadex.allhdvideodownloader.splashdata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.splash.ads.AdSettings;
import app.splash.ads.SplashConfigCompleteListener;

import c.e.b.b.a.m_2;
import c.e.b.b.a.n;
import c.e.b.b.a.v.a_2;
import c.e.d.c_2;
import c.e.d.p.d_2;
import c.e.d.p.i_2;
import c.e.d.p.l_2;
import c.e.d.p.n.g_2;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.Tasks;
import com.pridadex.allhdvideodownloader.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Splash extends Activity {

    public LinearLayout adContainer;
    public Context context;
    public InterstitialAd interstitialAd;
    public n admobInterstitial;
    public a_2 appOpenAd = null;
    public m_2 fullScreenCallback;
    public a_2.a_3 appOpenLoadCallback;
    public long loadTime = 0;

    /**
     * Shared across screens. The later screens use only index 0 and treat a null or empty list as
     * having no config, going straight on to their next screen.
     */
    public static ArrayList<AdSettings> adConfigs = new ArrayList<>();
    public static int fetchCount = 0;

    @Override
    public void onBackPressed() {
        // Back only hides a visible adContainer and never calls super, so back alone cannot leave
        // the splash.
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        context = Splash.this;
        adContainer = findViewById(R.id.showingAd);

        // The Handler is created on the main thread during onCreate, so run() executes on the UI
        // thread 4500 ms later. Any exception inside is swallowed, which leaves the splash showing
        // with nothing else scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Above API level 21 (LOLLIPOP) storage is checked first. At 21 it was granted
                    // at install, so the fetch starts at once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        int permissionCheckRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        int permissionCheckWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Both permissions must be granted. If either is missing, both are
                        // requested together under code 1, and onRequestPermissionsResult
                        // continues the flow.
                        if (!(permissionCheckRead == PackageManager.PERMISSION_GRANTED && permissionCheckWrite == PackageManager.PERMISSION_GRANTED)) {
                            ActivityCompat.requestPermissions(Splash.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        } else {
                            new ConfigFetchTask(Splash.this).execute();
                        }
                    } else {
                        new ConfigFetchTask(Splash.this).execute();
                    }

                } catch (Exception e) {
                }
            }
        }, 4500);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Index 0 is READ and index 1 is WRITE, in the order they were requested above.
                // The fetch starts only when both are granted; any denial closes the activity.
                if (grantResults.length > 0
                        && (grantResults[0]) == PackageManager.PERMISSION_GRANTED && (grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                    new ConfigFetchTask(Splash.this).execute();
                } else {
                    finish();
                }
            }
            // Case 1 falls through to here, and default does nothing more.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The Splash is taken from the weak reference once, in the constructor, and then kept in the
     * final splash field. That field serves as the activity scope for the completion listener.
     */
    public class ConfigFetchTask extends AsyncTask<String, String, String> {

        public final Splash splash;
        public final WeakReference<Activity> weakActivity;

        public ConfigFetchTask(Activity activity) {
            this.weakActivity = new WeakReference<>(activity);
            this.splash = (Splash) weakActivity.get();
        }

        @Override
        public String doInBackground(String... contents) {
            c_2 firebaseApp = c_2.b();
            firebaseApp.a();

            d_2 remoteConfig = firebaseApp.g.a(l_2.class).c();
            // fetch interval of one hour
            i_2.b_2 settingsBuilder = new i_2.b_2();
            settingsBuilder.a = 3600L;
            i_2 configSettings = new i_2(settingsBuilder, null);
            // The settings are applied as a separate task run on remoteConfig.b, and the fetch
            // chain below is started without waiting for that task.
            Tasks.call(remoteConfig.b, new c.e.d.p.c_2(remoteConfig, configSettings));
            // fetch the remote values and report completion to the listener
            c.e.d.p.n.k_2 fetchHandler = remoteConfig.f;
            fetchHandler.i.c.getBoolean("is_developer_mode_enabled", false);
            // An activity-scoped completion listener is removed when splash stops, so a result
            // that arrives after that is not delivered. doInBackground returns right after
            // registering, and the returned string is not used by onPostExecute.
            fetchHandler.g.b().continueWithTask(fetchHandler.e, new g_2(fetchHandler, 0L)).onSuccessTask(c.e.d.p.b_2.a).addOnCompleteListener(splash, new SplashConfigCompleteListener(this, remoteConfig));
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

}
