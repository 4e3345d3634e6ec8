// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder: this build loads no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad request. The stand-in SDK answers every request with "no fill".
 */
public class AdRequest {

    /**
     * The request was fine but there is no ad to show.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Reports the failed load on the main thread, as the SDK does. The listener is read when the
     * report runs, so one set right after the load call still hears of it.
     */
    static void reportNoFill(final ListenerSource source) {
        // Every request ends here; the SDK would fetch an ad and call onAdLoaded when one is
        // served.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.listener();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Gives the listener a failed load is reported to.
     */
    interface ListenerSource {
        AdListener listener();
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
