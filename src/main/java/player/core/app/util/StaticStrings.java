/*
 * Wraps the default SharedPreferences of the given context, so all keys share one preferences
 * store.
 */
package player.core.app.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes single string values, such as the PIN under "password", in the app's default
 * SharedPreferences.
 */
public class StaticStrings {

    /**
     * The stored value, or "" when none was stored.
     */
    public static String getStoredValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setStoredValue(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getStoredValue already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
