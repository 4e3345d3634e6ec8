// Stand-in for Google Mobile Ads' AdLoader (R8 name c.g.b.d.a.c): this build loads no ad.
package c.g.b.d.a;

import android.content.Context;

import c.g.b.d.g.a.pb2;

/**
 * A native ad loader, built from what the loader builder was given (see c.g.b.d.g.a.kc2). No ad
 * is ever loaded: each request ends with a failed load reported to the AdListener.
 */
public class c_2 {

    private final pb2 adListener;

    /**
     * @param adListener the AdListener set on the builder, or null when none was set
     */
    public c_2(Context context, pb2 adListener) {
        this.adListener = adListener;
    }

    /**
     * loadAd(request): answered with no fill on the main thread.
     */
    public void a(d_2 request) {
        d_2.reportNoFill(() -> adListener == null ? null : adListener.a);
    }
}
