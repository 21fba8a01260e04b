/*
 * Listener for the Audience Network interstitial loaded in the "fb" branch of
 * SplashConfigCompleteListener. Dismissal and load errors both open SplashActivity2 without
 * animation and finish the splash. onAdLoaded shows adContainer for 5000 ms, then hides it and
 * shows activity.interstitialAd. The display, click and impression callbacks are empty.
 */
package app.splash.ads;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public class SplashInterstitialListener implements InterstitialAdListener {
  
    public final Splash activity;

    public SplashInterstitialListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent;
        intent = new Intent(activity, SplashActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intent intent;
        intent = new Intent(activity, SplashActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        activity.adContainer.setVisibility(View.VISIBLE);
        // Handler() uses the calling thread's Looper, so show() runs on that thread.
        // interstitialAd is read when the runnable runs, 5000 ms later, not when the ad loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.adContainer.setVisibility(View.GONE);
                activity.interstitialAd.show();
            }
        }, 5000L);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


}
