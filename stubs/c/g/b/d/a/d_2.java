// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (R8 names c.g.b.d.a.d, d.a): this build loads no ad.
package c.g.b.d.a;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad request. The stand-in SDK answers every request with "no fill".
 */
public class d_2 {

    /**
     * AdRequest.ERROR_CODE_NO_FILL: the request was fine but there is no ad to show.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    private d_2() {
    }

    /**
     * Reports the failed load on the main thread, as the SDK does. The listener is read when the
     * report runs, so one set right after the load call still hears of it.
     */
    static void reportNoFill(final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            b_2 listener = source.listener();
            if (listener != null) {
                listener.e(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Gives the listener a failed load is reported to.
     */
    interface ListenerSource {
        b_2 listener();
    }

    /**
     * AdRequest.Builder; b() is build().
     */
    public static class a_2 {

        public d_2 b() {
            return new d_2();
        }
    }
}
