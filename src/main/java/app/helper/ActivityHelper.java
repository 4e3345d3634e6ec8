/*
 * Shows a full-screen ad view before a step runs. showAd builds the shared AdView on its first
 * call and starts a load, and an AdListener sets interstitialLoaded when that load finishes. Each
 * later showAd either runs the listener at once, when no ad is ready, or puts the view in a
 * full-screen Dialog and runs the listener only when the dialog is dismissed. One loaded ad serves
 * one showing, and the static fields are shared by every caller in the process.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Runs a step behind an interstitial ad: when one has loaded it is shown full screen and the
 * listener runs once it is closed; otherwise the listener runs at once.
 */
public class ActivityHelper {

    /**
     * The interstitial's ad view, made by the first showAd.
     */
    public static AdView interstitial;
    /**
     * Set by the AdListener when a load finishes and cleared when an ad is shown; loadInterstitial
     * makes no request while it is true.
     */
    public static boolean interstitialLoaded;

    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Requests the next interstitial. Nothing happens before showAd has made the ad view.
     */
    public static void loadInterstitial() {
        if (interstitial != null && !interstitialLoaded) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showAd(Activity activity, final AdCloseListener listener) {
        if (interstitial == null) {
            interstitial = new AdView(activity.getApplicationContext());
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitial.setAdSize(AdSize.SMART_BANNER);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialLoaded = true;
                }
            });
            loadInterstitial();
        }
        // On the first call the load has only just been asked for, so normally no ad is ready yet
        // and the listener runs without one.
        if (!interstitialLoaded) {
            listener.onAdClosed();
            return;
        }
        // The loaded ad is used up by this showing.
        interstitialLoaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(interstitial);
        // On dismissal the view is taken out of the dialog's content so a later showAd can put it
        // into a new dialog; then the listener runs and the next ad is requested.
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
