// Stand-in for app-theme-helper's com.kabouzeid.appthemehelper.common.prefs.ATESwitchPreference: a platform switch preference tinted with the theme store's accent colour.
package com.kabouzeid.appthemehelper.common.prefs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.kabouzeid.appthemehelper.ThemeStore;

/**
 * A switch preference whose switch, when on, shows the accent colour (ThemeStore.accentColor).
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

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        Switch widget = (Switch) ((ViewGroup) view.findViewById(android.R.id.widget_frame)).getChildAt(0);
        ColorStateList tint = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{ThemeStore.accentColor(getContext()), Color.LTGRAY});
        widget.setThumbTintList(tint);
        widget.setTrackTintList(tint);
    }
}
