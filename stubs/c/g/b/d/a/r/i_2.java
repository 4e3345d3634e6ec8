// Stand-in for Google Mobile Ads' UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener (R8 names c.g.b.d.a.r.i, r.i.a): this build loads no ad.
package c.g.b.d.a.r;

/**
 * A loaded native ad. The stand-in SDK never loads one, so no instance reaches the app.
 */
public abstract class i_2 {

    /**
     * destroy().
     */
    public abstract void a();

    /**
     * getBody().
     */
    public abstract String c();

    /**
     * getCallToAction().
     */
    public abstract String d();

    /**
     * getHeadline().
     */
    public abstract String e();

    /**
     * OnUnifiedNativeAdLoadedListener; c(ad) is onUnifiedNativeAdLoaded(ad).
     */
    public interface a_2 {
        void c(i_2 ad);
    }
}
