/*
 * When f() receives a native ad, it looks up R.id.admobsmallnative in the ThankYouActivity, stores
 * the view in nativeAdTemplate, makes it visible and gives it the ad. ThankYouAdListener relies on
 * this assignment; a layout without that id leaves the field null.
 */
package app.splash.ads;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.splashdata.ThankYouActivity;

public class ThankYouNativeAdListener implements c.e.b.b.a.x.k_2.a_2 {
  public final ThankYouActivity activity;

  public ThankYouNativeAdListener(ThankYouActivity activity) {
    this.activity = activity;
  }

  @Override
  public void f(c.e.b.b.a.x.k_2 unifiedNativeAd) {
    activity.nativeAdTemplate = activity.findViewById(R.id.admobsmallnative);
    activity.nativeAdTemplate.setVisibility(View.VISIBLE);
    activity.nativeAdTemplate.setNativeAd(unifiedNativeAd);
  }
}
