// Stand-in for Google Mobile Ads' internal client singleton (R8 name c.g.b.d.g.a.oc2): this build loads no ad.
package c.g.b.d.g.a;

/**
 * Holds the SDK's client objects; j is the single instance and b its API broker.
 */
public class oc2 {

    public static final oc2 j = new oc2();

    public final dc2 b = new dc2();

    private oc2() {
    }
}
