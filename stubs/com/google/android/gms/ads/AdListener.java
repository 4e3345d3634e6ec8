// Stand-in for Google Mobile Ads' AdListener: this build loads no ad.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. The stand-in SDK fills no request, so the only callback it ever makes is
 * onAdFailedToLoad.
 */
public abstract class AdListener {

    /**
     * Called on the main thread for every load request.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * Never called here, since no ad loads.
     */
    public void onAdLoaded() {
    }
}
