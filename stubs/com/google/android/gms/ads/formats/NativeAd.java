// Stand-in for Google Mobile Ads' NativeAd, for its Image: this build loads no ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Only the nested Image is kept here.
 */
public abstract class NativeAd {

    /**
     * An image of a native ad, such as its icon.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
