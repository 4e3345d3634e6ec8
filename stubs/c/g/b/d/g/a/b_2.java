// Stand-in for the static helpers R8 merged into Google Mobile Ads' internal class c.g.b.d.g.a.b (its loggers, the app's banner helper c0 and theme hook y0): this build loads no ad.
package c.g.b.d.g.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import c.g.b.d.a.d_2;
import c.g.b.d.a.e_2;
import c.g.b.d.a.g_2;

public final class b_2 {

    private static final String TAG = "Ads";

    private b_2() {
    }

    /**
     * Logs a warning from the ad loader builder.
     */
    public static void B3(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /**
     * Logs an error from the ad loader builder.
     */
    public static void s3(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /**
     * Puts a banner into the frame, replacing what it held, and asks it for an ad. The stand-in
     * banner loads none, so it stays empty.
     */
    public static void c0(Activity activity, FrameLayout frame) {
        g_2 banner = new g_2(activity);
        banner.setAdSize(e_2.g);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        frame.removeAllViews();
        frame.addView(banner);
        banner.a(new d_2.a_2().b());
    }

    /**
     * Theme hook run after an activity or fragment takes its theme. The stand-ins have no themed
     * singleton to refresh, so there is nothing to do here.
     */
    public static void y0(Context context) {
    }
}
