package app.splash.ads;

import android.content.Intent;
import android.util.Log;

import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

import java.util.Date;

/**
 * Load callback for the app-open ad. On failure it opens SplashActivity2, closes the splash and
 * logs b.
 */
public class SplashAppOpenCallback extends c.e.b.b.a.v.a_2.a_3 {
    public final Splash activity;

    public SplashAppOpenCallback(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.o loadAdError) {
        activity.startActivity(new Intent(activity, SplashActivity2.class));
        activity.finish();
        Log.e("TAG", "onAdFailedToLoad: ===>"+loadAdError.b );
    }

    @Override
    public void b(Object o) {
        // On success the ad gets fullScreenCallback and is stored as appOpenAd with its load time.
        c.e.b.b.a.v.a_2 ad = (c.e.b.b.a.v.a_2) o;
        ad.c(activity);
        ad.b(activity.fullScreenCallback);
        activity.appOpenAd = ad;
        activity.loadTime = new Date().getTime();
    }

}
