/*
 * Themes the host window once the fragment's view exists. It colors the status bar from ThemeStore
 * and updates the MaterialDialogs theme. It then reads the saved theme position from the private
 * "theme" preferences and passes it to applyTheme, which sets the window background gradient and
 * both system bar colors. It also holds a CompositeDisposable that is disposed when the fragment
 * is destroyed. GalleryFragment extends it and inherits this behavior.
 */
package app.gallery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.kabouzeid.appthemehelper.util.MaterialDialogsUtil;

import io.reactivex.disposables.CompositeDisposable;

import galrito.videoplayerallformat.xxvideoplayer.R;

public class ThemeFragment extends Fragment {
    /**
     * Disposed in onDestroy; after that, any disposable added to it is disposed at once instead of
     * being held.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Window window;
    /**
     * Theme position last read from preferences in onViewCreated.
     */
    public int themePos;

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    /**
     * Calls window APIs added in Lollipop; the annotation only silences lint and adds no runtime
     * version check. The cast requires context to be an Activity.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyTheme(Context context, int position) {
        Drawable drawable;
        Window window = ((Activity) context).getWindow();
        // Positions 0, 2 to 9, 11 to 24 and 26 pick the drawable of the same number, with 0
        // picking gradient_theme, and 25 picks gradient_theme_10. Every other value, including 1,
        // 10 and anything negative or above 26, falls to the default gradient_theme_1.
        switch (position) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_2);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_3);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_4);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_5);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_6);
                break;
            case 7:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_7);
                break;
            case 8:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_8);
                break;
            case 9:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_9);
                break;
            case 11:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_11);
                break;
            case 12:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_12);
                break;
            case 13:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_13);
                break;
            case 14:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_14);
                break;
            case 15:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_15);
                break;
            case 16:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_16);
                break;
            case 17:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_17);
                break;
            case 18:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_18);
                break;
            case 19:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_19);
                break;
            case 20:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_20);
                break;
            case 21:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_21);
                break;
            case 22:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_22);
                break;
            case 23:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_23);
                break;
            case 24:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_24);
                break;
            case 25:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_10);
                break;
            case 26:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_26);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.gradient_theme_1);
                break;
        }
        // This flag must be set for the window to draw the status and navigation bar colors set
        // below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both bars get the same colorPrimary for every position; only the background drawable
        // changes with the position.
        window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(context.getResources().getColor(R.color.colorPrimary));
        window.setBackgroundDrawable(drawable);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The context from getContext() is cast to Activity, so the host must be an Activity.
        this.window = ((Activity) getContext()).getWindow();
        // This ThemeStore color is overwritten by applyTheme a few lines below, which sets the
        // status bar to colorPrimary; only the later call stays visible.
        this.window.setStatusBarColor(ThemeStore.statusBarColor(getContext()));
        // Refreshes the MaterialDialogs singleton theme from this context before the window theme
        // is applied.
        MaterialDialogsUtil.updateMaterialDialogsThemeSingleton(getContext());
        // The preference file is private. With nothing saved, position 1 is used, which
        // yields gradient_theme_1.
        this.themePos = getContext().getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("pos", 1);
        applyTheme(getContext(), this.themePos);
    }
}
