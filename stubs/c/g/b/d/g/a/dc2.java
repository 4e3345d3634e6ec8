// Stand-in for Google Mobile Ads' internal client API broker (R8 name c.g.b.d.g.a.dc2): this build loads no ad.
package c.g.b.d.g.a;

/**
 * The broker the loader builder (kc2) is made through. The stand-in needs nothing from it but
 * its presence.
 */
public class dc2 {
}
