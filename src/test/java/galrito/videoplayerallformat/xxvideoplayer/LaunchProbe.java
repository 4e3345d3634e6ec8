/*
 * Walks the app's start path under Robolectric. It builds the activity named by the launcher
 * intent, then waits for the next activity that screen starts by itself and builds that one, for
 * up to ten screens. For each screen it prints the decor view tree, with ids, texts and hidden
 * markers, and renders that tree to a PNG. main runs the single test through JUnitCore, so the
 * probe can be started as a plain program.
 */
package galrito.videoplayerallformat.xxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the MAIN/LAUNCHER activity under Robolectric, grants the
 * storage permissions, follows the activities the app starts by itself, prints each screen's view
 * tree and saves a PNG of it under target/screens/. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchProbe {

    public static void main(String[] args) {
        JUnitCore.main(LaunchProbe.class.getName());
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so screens that check them go on instead
        // of asking.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // This is null when no activity is declared as the launcher, and then the loop below never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The loop stops when a screen starts no activity within the wait below, or after ten
        // screens, so activities that keep starting one another cannot loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The started intent's component class is loaded by name and narrowed to Activity, so
            // that buildActivity can take it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Screen " + screen + ": " + type.getSimpleName());
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            save(root, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // The intent is cleared so that the wait below looks only for an activity started by
            // this screen.
            intent = null;
            // Polls up to 70 times with a 100 ms sleep between polls, about seven seconds in all.
            // The looper is idled on each pass so delayed posts can fire and start the next
            // activity.
            for (int waited = 0; intent == null && waited < 70; waited++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    Thread.sleep(100);
                }
            }
        }
    }

    static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids above zero are printed by their resource entry name. An id with no resource entry
        // makes the lookup throw, so the raw number is printed instead.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Only non-empty text is printed, in quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(" (hidden)");
        }
        System.out.println(line);
        // Children are printed with two more spaces of indent, so the nesting in the output
        // matches the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    static void save(View root, File file) throws Exception {
        // A view that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each size is raised to at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
