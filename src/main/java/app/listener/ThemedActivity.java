/*
 * Base activity that sets the app theme before its views are built and paints the window with a
 * gradient chosen by a stored position. onCreate passes the "general_theme" name to AppSettings,
 * applies the theme ahead of super.onCreate, colours the status bar and refreshes the
 * MaterialDialogs theme. applyWindowTheme then replaces the bar colours and the background using
 * the "pos" value from the "theme" preferences. Subclasses can add RxJava subscriptions to
 * disposables, which are all disposed in onDestroy.
 */
package app.listener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.kabouzeid.appthemehelper.common.ATHToolbarActivity;
import com.kabouzeid.appthemehelper.util.MaterialDialogsUtil;

import app.settings.AppSettings;
import io.reactivex.disposables.CompositeDisposable;

import galrito.videoplayerallformat.xxvideoplayer.R;

public class ThemedActivity extends ATHToolbarActivity {

    /**
     * Holds subscriptions for the activity's lifetime. Once disposed, a CompositeDisposable also
     * disposes anything added to it later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Window window;
    /**
     * Gradient index read from the "theme" preferences in onCreate, defaulting to 1.
     */
    public int themePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppSettings.setThemeName(AppSettings.getInstance(this).preferences.getString("general_theme", "light"));
        // setTheme has to come before super.onCreate so the framework builds the window with this
        // theme.
        setTheme(R.style.Theme_Phonograph);
        super.onCreate(savedInstanceState);
        window = getWindow();
        // applyWindowTheme later replaces this colour with colorPrimary.
        window.setStatusBarColor(ThemeStore.statusBarColor(this));
        MaterialDialogsUtil.updateMaterialDialogsThemeSingleton(this);
        SharedPreferences themePrefs = getSharedPreferences("theme", MODE_PRIVATE);
        // A missing "pos" gives 1, which has no case of its own and so yields gradient_theme_1.
        themePosition = themePrefs.getInt("pos", 1);
        applyWindowTheme(this, themePosition);
    }

    /**
     * Static, so any Activity can use it. TargetApi only quiets lint, and the bar colour calls
     * need API 21. The switch maps a position to a drawable; e.g. 3 gives gradient_theme_3, 25
     * gives gradient_theme_10 and 26 gives gradient_theme_26. A position without its own case,
     * such as 1, 10 or -1, gets gradient_theme_1.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyWindowTheme(Activity activity, int themePosition) {
        final Window window = activity.getWindow();
        Drawable wallpaperDrawable;
        switch (themePosition){
            case 0:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme);
                break;
            case 2:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_2);
                break;
            case 3:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_3);
                break;
            case 4:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_4);
                break;
            case 5:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_5);
                break;
            case 6:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_6);
                break;
            case 7:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_7);
                break;
            case 8:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_8);
                break;
            case 9:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_9);
                break;
            case 25:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_10);
                break;
            case 11:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_11);
                break;
            case 12:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_12);
                break;
            case 13:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_13);
                break;
            case 14:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_14);
                break;
            case 15:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_15);
                break;
            case 16:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_16);
                break;
            case 17:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_17);
                break;
            case 18:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_18);
                break;
            case 19:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_19);
                break;
            case 20:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_20);
                break;
            case 21:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_21);
                break;
            case 22:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_22);
                break;
            case 23:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_23);
                break;
            case 24:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_24);
                break;
            case 26:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_26);
                break;
            default:
                wallpaperDrawable = activity.getResources().getDrawable(R.drawable.gradient_theme_1);
                break;
        }
        // Without this flag the window ignores the status and navigation bar colours set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(activity.getResources().getColor(R.color.colorPrimary));
        // The gradient becomes the window background, showing behind any view that has no
        // background of its own.
        window.setBackgroundDrawable(wallpaperDrawable);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops subscriptions from delivering results to an
        // activity that is being torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
