package app.ads.nativead;

import android.view.ViewGroup;

import c.g.b.d.a.g_2;

/**
 * Lets the screen decide how NativeAdAdapter's ad rows look: it makes each row's container and
 * puts the banner view in and takes it out again.
 */
public interface NativeAdListener {

    void addAdView(ViewGroup container, g_2 adView);

    ViewGroup createAdContainer(ViewGroup parent);

    void removeAdView(ViewGroup container, g_2 adView);
}
