/*
 * Callback for the interstitial created in the "admob" branch of SplashConfigCompleteListener.
 * u(int) and p() both open SplashActivity2 without a transition animation and finish the Splash,
 * so Back cannot return to it. A() shows adContainer, then calls admobInterstitial.f() after a
 * delay.
 */
package app.splash.ads;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public class SplashAdListener extends c.e.b.b.a.c_2 {
    public final Splash activity;

    public SplashAdListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void u(int i) {
        Intent intent;
        intent = new Intent(activity, SplashActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void A() {
        // After a load, the container stays visible for 2000 ms, and then admobInterstitial.f() is
        // called.
        activity.adContainer.setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's Looper, so A() must be called on a thread that
        // has one; the runnable later runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.adContainer.setVisibility(View.GONE);
                activity.admobInterstitial.f();
            }
        }, 2000L);

    }

    @Override
    public void p() {
        Intent intent;
        intent = new Intent(activity, SplashActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }
}
