/*
 * Shows the activity's nativeAdTemplate on A() and removes it from layout (GONE) on v(). Both need
 * nativeAdTemplate to be non-null already; SplashNativeAdListener.f() assigns it.
 */
package app.splash.ads;

import android.view.View;

import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

public class SplashActivityAdListener extends c.e.b.b.a.c_2 {

  
  public final SplashActivity2 activity;

  public SplashActivityAdListener(SplashActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void A() {
    activity.nativeAdTemplate.setVisibility(View.VISIBLE);
  }

  @Override
  public void v(c.e.b.b.a.o loadAdError) {

    activity.nativeAdTemplate.setVisibility(View.GONE);
  }
}
