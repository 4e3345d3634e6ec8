/*
 * NativeAdAdapter calls createAdContainer when it makes an ad holder, addAdView on that holder's
 * first bind, and removeAdView when the holder is recycled.
 */
package app.ads.nativead;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Lets the screen decide how NativeAdAdapter's ad rows look: it makes each row's container and
 * puts the banner view in and takes it out again.
 */
public interface NativeAdListener {

    void addAdView(ViewGroup container, AdView adView);

    ViewGroup createAdContainer(ViewGroup parent);

    void removeAdView(ViewGroup container, AdView adView);
}
