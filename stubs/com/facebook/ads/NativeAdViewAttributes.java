package com.facebook.ads;

/** Stand-in for the ad SDK, which is not rebuilt here. */
public class NativeAdViewAttributes {

    int backgroundColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * The stub drops these colours; the real SDK applies them.
     */
    public NativeAdViewAttributes setTitleTextColor(int color) { return this; }
    public NativeAdViewAttributes setDescriptionTextColor(int color) { return this; }
    public NativeAdViewAttributes setButtonColor(int color) { return this; }
    public NativeAdViewAttributes setButtonTextColor(int color) { return this; }
}
