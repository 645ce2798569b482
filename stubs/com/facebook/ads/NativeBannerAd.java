package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad SDK, which is not rebuilt here: loads at once with no network. */
public class NativeBannerAd implements Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        config.listener.onAdLoaded(this);
    }

    public static class LoadAdConfig {
        NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
