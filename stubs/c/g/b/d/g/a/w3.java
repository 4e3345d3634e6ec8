// Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (R8 name c.g.b.d.g.a.w3): this build loads no ad.
package c.g.b.d.g.a;

import c.g.b.d.a.r.i_2;

/**
 * Carries the app's loaded-ad listener to the loader builder (vc2.N3).
 */
public class w3 {

    public final i_2.a_2 listener;

    public w3(i_2.a_2 listener) {
        this.listener = listener;
    }
}
