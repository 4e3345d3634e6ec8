// Stand-in for app-theme-helper's com.kabouzeid.appthemehelper.common.prefs.ATEColorPreference: a platform preference that shows a colour.
package com.kabouzeid.appthemehelper.common.prefs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that shows a colour as a round swatch with a border, as its icon.
 */
public class ATEColorPreference extends Preference {

    public ATEColorPreference(Context context) {
        super(context);
    }

    public ATEColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATEColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the colour, ringed by the border colour.
     */
    public void setColor(int color, int border) {
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = Math.round(32 * density);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        swatch.setStroke(Math.max(1, Math.round(2 * density)), border);
        swatch.setSize(size, size);
        // Set as the preference's icon here; the library draws the colour in a widget of its own
        // layout.
        setIcon(swatch);
    }
}
