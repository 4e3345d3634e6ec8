package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import c.g.b.d.a.b_2;
import c.g.b.d.a.d_2;
import c.g.b.d.a.e_2;
import c.g.b.d.a.g_2;

/**
 * Runs a step behind an interstitial ad: when one has loaded it is shown full screen and the
 * listener runs once it is closed; otherwise the listener runs at once.
 */
public class ActivityHelper {

    /**
     * The interstitial's ad view, made by the first showAd.
     */
    public static g_2 interstitial;
    public static boolean interstitialLoaded;

    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Requests the next interstitial. Nothing happens before showAd has made the ad view.
     */
    public static void loadInterstitial() {
        if (interstitial != null && !interstitialLoaded) {
            interstitial.a(new d_2.a_2().b());
        }
    }

    public static void showAd(Activity activity, final AdCloseListener listener) {
        if (interstitial == null) {
            interstitial = new g_2(activity.getApplicationContext());
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitial.setAdSize(e_2.g);
            interstitial.setAdListener(new b_2() {
                @Override
                public void h() {
                    interstitialLoaded = true;
                }
            });
            loadInterstitial();
        }
        if (!interstitialLoaded) {
            listener.onAdClosed();
            return;
        }
        // The loaded ad is used up by this showing.
        interstitialLoaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(interstitial);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((ViewGroup) interstitial.getParent()).removeView(interstitial);
                listener.onAdClosed();
                loadInterstitial();
            }
        });
        dialog.show();
    }
}
