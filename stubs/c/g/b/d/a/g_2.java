// Stand-in for Google Mobile Ads' AdView (R8 name c.g.b.d.a.g): this build loads no ad.
package c.g.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. Loading shows nothing: the view stays empty and its listener hears of a failed
 * load.
 */
public class g_2 extends FrameLayout {

    private String adUnitId;
    private e_2 adSize;
    private b_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * loadAd(request): answered with no fill on the main thread.
     */
    public void a(d_2 request) {
        d_2.reportNoFill(() -> adListener);
    }
}
