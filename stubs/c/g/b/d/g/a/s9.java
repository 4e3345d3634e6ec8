// Stand-in for Google Mobile Ads' internal mediation adapter creator (R8 name c.g.b.d.g.a.s9): this build loads no ad.
package c.g.b.d.g.a;

/**
 * Passed to the loader builder (kc2). With no mediation in the stand-in it carries nothing.
 */
public class s9 {
}
