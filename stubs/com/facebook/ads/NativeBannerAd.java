package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad SDK, which is not rebuilt here: its own load config; loads at once, offline. */
public class NativeBannerAd implements Ad {

    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public NativeBannerAd buildLoadAdConfig() {
        return this;
    }

    public NativeBannerAd withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    public NativeBannerAd build() {
        return this;
    }

    public void loadAd(NativeBannerAd config) {
        // Loads at once, offline, with no error path, unlike the SDK's network load.
        listener.onAdLoaded(this);
    }
}
