// Stand-in for Google Mobile Ads' NativeAdOptions and NativeAdOptions.Builder (R8 names c.g.b.d.a.r.b, r.b.a): this build loads no ad.
package c.g.b.d.a.r;

import c.g.b.d.a.p;

/**
 * Options for native ad requests.
 */
public class b_2 {

    public final p videoOptions;

    private b_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    /**
     * NativeAdOptions.Builder; field e is the video options (setVideoOptions), a() is build().
     */
    public static class a_2 {

        public p e;

        public b_2 a() {
            return new b_2(this);
        }
    }
}
