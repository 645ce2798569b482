package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad SDK, which is not rebuilt here: a plain view in the background colour. */
public class NativeBannerAdView {

    public enum Type { HEIGHT_100 }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // A blank view, unlike the SDK, which renders the ad into it.
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        int height = Math.round(100 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
