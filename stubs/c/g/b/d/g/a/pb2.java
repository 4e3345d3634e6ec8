// Stand-in for Google Mobile Ads' internal AdListener wrapper (R8 name c.g.b.d.g.a.pb2): this build loads no ad.
package c.g.b.d.g.a;

/**
 * Carries the app's AdListener to the loader builder (vc2.U1).
 */
public class pb2 {

    public final c.g.b.d.a.b_2 a;

    public pb2(c.g.b.d.a.b_2 adListener) {
        this.a = adListener;
    }
}
