/* Stand-in: the native-ads template view. It holds the ad it is given; as no ad ever fills, it
   stays empty. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.b.a.x.k_2;

public class TemplateView extends FrameLayout {
    public k_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the ad; the template library's view also fills its child views from it.
     */
    public void setNativeAd(k_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
