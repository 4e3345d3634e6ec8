// Stand-in for Google Mobile Ads' AdSize (R8 name c.g.b.d.a.e): this build loads no ad.
package c.g.b.d.a;

/**
 * Banner sizes. Only g, SMART_BANNER (full width, height chosen by the screen), is used.
 */
public class e_2 {

    public static final e_2 g = new e_2();

    private e_2() {
    }
}
