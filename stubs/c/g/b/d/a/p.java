// Stand-in for Google Mobile Ads' VideoOptions and VideoOptions.Builder (R8 names c.g.b.d.a.p, p.a): this build loads no ad.
package c.g.b.d.a;

/**
 * Options for video in native ads. The defaults are all this build needs.
 */
public class p {

    private p() {
    }

    /**
     * VideoOptions.Builder; a() is build().
     */
    public static class a_2 {

        public p a() {
            return new p();
        }
    }
}
