// Stand-in for app-theme-helper's MaterialDialogsUtil: the material-dialogs stand-in has no themed singleton to refresh.
package com.kabouzeid.appthemehelper.util;

import android.content.Context;

/**
 * The library's hook themes dialogs; this one does nothing.
 */
public final class MaterialDialogsUtil {

    private MaterialDialogsUtil() {
    }

    /**
     * Theme hook run after an activity or fragment takes its theme. There is nothing to do here.
     */
    public static void updateMaterialDialogsThemeSingleton(Context context) {
    }
}
