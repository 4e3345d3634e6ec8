// Stand-in for Google Mobile Ads' internal UnifiedNativeAd implementation (R8 name c.g.b.d.g.a.p3): this build loads no ad.
package c.g.b.d.g.a;

import android.graphics.drawable.Drawable;

import c.g.b.d.a.r.i_2;

/**
 * The SDK's native ad object, whose icon the app reads as the field c_4. The stand-in SDK never
 * builds one, since no ad loads.
 */
public class p3 extends i_2 {

    private final String headline;
    private final String body;
    private final String callToAction;
    /**
     * The ad's icon (getIcon()), or null when the ad has none.
     */
    public final Icon c_4;

    public p3(String headline, String body, String callToAction, Icon icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c_4 = icon;
    }

    @Override
    public void a() {
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    /**
     * NativeAd.Image: field b is its drawable (getDrawable()).
     */
    public static class Icon {
        public final Drawable b;

        public Icon(Drawable drawable) {
            this.b = drawable;
        }
    }
}
