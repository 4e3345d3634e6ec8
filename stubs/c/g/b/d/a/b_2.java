// Stand-in for Google Mobile Ads' AdListener (R8 name c.g.b.d.a.b): this build loads no ad.
package c.g.b.d.a;

/**
 * Ad event callbacks. The stand-in SDK fills no request, so the only callback it ever makes is
 * e(int), the failed load.
 */
public abstract class b_2 {

    /**
     * onAdFailedToLoad(errorCode). Called on the main thread for every load request.
     */
    public void e(int errorCode) {
    }

    /**
     * onAdLoaded(). Never called here, since no ad loads.
     */
    public void h() {
    }
}
