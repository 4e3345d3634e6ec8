// Stand-in for app-theme-helper's ThemeStore: reads the theme colours the settings screen stores.
package com.kabouzeid.appthemehelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Theme colours chosen in the settings screen (SAX_SettingsActivity.onColorSelection writes them
 * into this store's preferences file). A colour never chosen falls back to the current theme's own.
 */
public final class ThemeStore {

    private static final String PREFS_NAME = "[[kabouzeid_app-theme-helper]]";

    private ThemeStore() {
    }

    /**
     * "accent_color", else the theme's colorAccent.
     */
    public static int accentColor(Context context) {
        return prefs(context).getInt("accent_color",
                themeColor(context, android.R.attr.colorAccent, Color.parseColor("#263238")));
    }

    /**
     * "status_bar_color", else the theme's colorPrimaryDark.
     */
    public static int statusBarColor(Context context) {
        return prefs(context).getInt("status_bar_color",
                themeColor(context, android.R.attr.colorPrimaryDark, Color.parseColor("#303F9F")));
    }

    /**
     * "text_color_primary", else the theme's android:textColorPrimary.
     */
    public static int textColorPrimary(Context context) {
        return prefs(context).getInt("text_color_primary",
                themeColor(context, android.R.attr.textColorPrimary, Color.BLACK));
    }

    /**
     * "text_color_secondary", else the theme's android:textColorSecondary.
     */
    public static int textColorSecondary(Context context) {
        return prefs(context).getInt("text_color_secondary",
                themeColor(context, android.R.attr.textColorSecondary, Color.DKGRAY));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The colour the context's theme gives the attribute (a colour state list gives its default
     * colour), or the fallback when the theme sets none.
     */
    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
