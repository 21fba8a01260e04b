/* Stand-in: Facebook Audience Network (AudienceNetworkAds). No ad service is reached. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
