// Stand-in for app-theme-helper's com.kabouzeid.appthemehelper.common.prefs.ATESwitchPreference: a platform switch preference.
package com.kabouzeid.appthemehelper.common.prefs;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * A switch preference; the stand-in draws the platform switch untinted.
 */
public class ATESwitchPreference extends SwitchPreference {

    public ATESwitchPreference(Context context) {
        super(context);
    }

    public ATESwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATESwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
