// Stand-in for Google Mobile Ads' AdView: this build loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. Loading shows nothing: the view stays empty and its listener hears of a failed
 * load.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answered with no fill on the main thread.
     */
    public void loadAd(AdRequest request) {
        // Shows nothing; the SDK would fetch and show a banner.
        AdRequest.reportNoFill(() -> adListener);
    }
}
