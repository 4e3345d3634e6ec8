// Stand-in for Google Mobile Ads' AdSize: this build loads no ad.
package com.google.android.gms.ads;

/**
 * Banner sizes. Only SMART_BANNER (full width, height chosen by the screen) is used.
 */
public class AdSize {

    /**
     * Holds no width or height, unlike the SDK's.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
