// Stand-in for the in-app billing library behind the "buy_now" purchase (Remove Ads): there is no store here, so every purchase is answered unpaid.
package stub.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Purchases. With no store, launchPurchase answers "not paid" and changes nothing. A product
 * counts as bought only after markPurchased, which nothing in the app calls: it is for tests.
 * Owning "buy_now" turns the default preference "block_ads" false, so the ads stop.
 */
public class Billing {

    private static final String PURCHASES = "billing_purchases";

    private final Context context;

    public Billing(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the purchase of productId. An owned product is granted again; otherwise the user is
     * told the purchase could not be made, and nothing changes.
     */
    public void launchPurchase(Activity activity, String productId) {
        if (context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).getBoolean(productId, false)) {
            grant(context, productId);
            return;
        }
        Toast.makeText(activity, "Purchase not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Test hook: records productId as bought and grants it.
     */
    public static void markPurchased(Context context, String productId) {
        context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).edit().putBoolean(productId, true).commit();
        grant(context, productId);
    }

    private static void grant(Context context, String productId) {
        if ("buy_now".equals(productId)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putBoolean("block_ads", false).commit();
        }
    }
}
