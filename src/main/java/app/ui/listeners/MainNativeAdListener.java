/*
 * When f() receives a k_2 object, it looks up the admobsmallnative view in the main activity,
 * stores it in the activity's adView field, makes it visible and passes it the object through
 * setNativeAd. Each call repeats the lookup and replaces the earlier reference.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

public class MainNativeAdListener implements c.e.b.b.a.x.k_2.a_2 {

    public final MainActivity activity;

    public MainNativeAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void f(c.e.b.b.a.x.k_2 nativeAd) {
        this.activity.adView = activity.findViewById(R.id.admobsmallnative);
        this.activity.adView.setVisibility(View.VISIBLE);
        this.activity.adView.setNativeAd(nativeAd);

    }
}
