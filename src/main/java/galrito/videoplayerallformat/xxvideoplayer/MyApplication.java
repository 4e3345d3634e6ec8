/*
 * Fills static fields once, when the process starts, so that activities can read the preferences,
 * screen density and display size without a Context of their own. All three preference fields
 * point at the one default store. displaySize is filled in place, so code holding the same Point
 * sees the size once onCreate has run.
 */
package galrito.videoplayerallformat.xxvideoplayer;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * Sets the shared statics before any activity runs. The three preference fields are one store, so
 * the equalizer levels and preset written through one are read back through the others.
 */
public class MyApplication extends Application {
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences equalizerPreferences;
    public static float density;
    /**
     * getSize writes into this same Point in onCreate; until then it reads 0 by 0.
     */
    public static Point displaySize = new Point();

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences = preferences;
        equalizerPreferences = preferences;
        // Density is the scale from dp to pixels, for example 2.0 on a screen where 1 dp is 2
        // pixels.
        density = getResources().getDisplayMetrics().density;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
    }
}
