// Stand-in for Google Mobile Ads' internal native-ad-options wrapper (R8 name c.g.b.d.g.a.c1): this build loads no ad.
package c.g.b.d.g.a;

/**
 * Carries the native ad options to the loader builder (vc2.A5).
 */
public class c1 {

    public final c.g.b.d.a.r.b_2 options;

    public c1(c.g.b.d.a.r.b_2 options) {
        this.options = options;
    }
}
