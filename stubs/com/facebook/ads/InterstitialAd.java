/* Stand-in: Facebook Audience Network (InterstitialAd). Ads never fill: a load with a listener reports NO_FILL to it on
   the main thread, and there is never anything to show. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Does nothing, whereas Audience Network's loadAd() with no arguments requests an ad.
     */
    public void loadAd() {
    }

    public void loadAd(final LoadConfig config) {
        // Returns without doing anything when no listener is set, where Audience Network still
        // requests the ad.
        if (config.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public boolean show() {
        return false;
    }

    public static class LoadConfig {
        public final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        public InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
