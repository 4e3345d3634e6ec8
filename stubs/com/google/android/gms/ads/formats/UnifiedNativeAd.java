// Stand-in for Google Mobile Ads' UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener: this build loads no ad.
package com.google.android.gms.ads.formats;

/**
 * A loaded native ad. The stand-in SDK never loads one, so no instance reaches the app.
 */
public abstract class UnifiedNativeAd {

    /**
     * Only the members this app reads are declared.
     */
    public abstract void destroy();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    /**
     * The ad's icon, or null when the ad has none.
     */
    public abstract NativeAd.Image getIcon();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
