/*
 * Application subclass that prepares the process before any activity runs. attachBaseContext
 * installs multidex. onCreate then initializes the Audience Network SDK, runs the mobile ads
 * setting manager's start-up under its lock, and finally constructs a Touch_AppOpenManager with
 * this application. The full start-up runs only when neither flag e nor flag f is set. The status
 * listener handed to the manager has an empty body, so nothing in this class reacts to the result.
 */
package app.splash.ads;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.RemoteException;

import androidx.multidex.MultiDex;

import c.e.b.b.e.a.bp2;
import c.e.b.b.e.a.c0;
import c.e.b.b.e.a.cp2;
import c.e.b.b.e.a.dp2;
import c.e.b.b.e.a.ep2;
import c.e.b.b.e.a.fb;
import c.e.b.b.e.a.m0;
import c.e.b.b.e.a.ml;
import c.e.b.b.e.a.nm2;
import c.e.b.b.e.a.za;

import com.facebook.ads.AudienceNetworkAds;
import com.pridadex.allhdvideodownloader.splashdata.Touch_AppOpenManager;

public class AdsApplication extends Application {


    /**
     * Installs the secondary dex files before anything else in the app runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        // super must run first because it attaches the base context that MultiDex.install reads
        // through this application; without it that call would hit a null base context.
        super.attachBaseContext(base);
        // installs the secondary dex files (multidex support)
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        c.e.b.b.a.a0.c_2 listener = new c.e.b.b.a.a0.c_2() {
            @Override
            public void a(c.e.b.b.a.a0.b_2 status) {}
        };
        // initializes the mobile ads SDK through its settings manager
        cp2 settingManager = cp2.e();
        // Under the c_4 lock, an already-set e only adds the listener and a set f only calls a().
        // Otherwise e is set true before any other step, so a later caller that takes this lock
        // goes down the first branch.
        synchronized (settingManager.c_4) {
            if (settingManager.e) {
                cp2.e().b.add(listener);
            } else if (settingManager.f) {
                settingManager.a();
            } else {
                settingManager.e = true;
                cp2.e().b.add(listener);
                try {
                    if (za.a == null) {
                        za.a = new za();
                    }
                    za.a.a(this, null);
                    settingManager.d(this);
                    settingManager.d.h1(settingManager.new a_2(null));
                    settingManager.d.v2(new fb());
                    settingManager.d.initialize();
                    bp2 initCallback = new bp2(settingManager, this);
                    settingManager.d.s6(null, new c.e.b.b.c.b_2<>(initCallback));
                    m0.a(this);
                    c0<Boolean> flag = m0.a3;
                    if (!nm2.a.g.a(flag) && !settingManager.b().endsWith("0")) {
                        c.e.b.b.b.k_2.t2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.i = new dp2(settingManager);
                        ml.a.post(new ep2(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    c.e.b.b.b.k_2.j2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        new Touch_AppOpenManager(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
