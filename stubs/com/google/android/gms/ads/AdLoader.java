// Stand-in for Google Mobile Ads' AdLoader and AdLoader.Builder: this build loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A native ad loader. No ad is ever loaded: each request ends with a failed load reported to the
 * AdListener set on the builder.
 */
public class AdLoader {

    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    /**
     * Answered with no fill on the main thread.
     */
    public void loadAd(AdRequest request) {
        // Never loads an ad: only a no-fill failure is posted to the builder's listener, unlike
        // the SDK, which requests one.
        AdRequest.reportNoFill(() -> adListener);
    }

    /**
     * Keeps what a load that is never filled needs: the AdListener to report the failure to. The
     * loaded-ad listener and the options are taken and never used, since no ad arrives.
     */
    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
