/*
 * Checks that a screen's window background follows the integer "pos" stored in the "theme" shared
 * preferences. Each test stores the position first and then builds the activity, because the theme
 * is applied while the activity is set up. The last test changes the stored value after setup and
 * then adds a RoomsFragment, showing that the window is painted again when that fragment's view is
 * made.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import app.gallery.RoomsFragment;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_ChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowThemeTest {

    static void storePos(int pos) {
        // commit() writes synchronously, so the value is in place before the next activity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("theme", Context.MODE_PRIVATE)
                .edit().putInt("pos", pos).commit();
    }

    static int backgroundRes(Activity activity) {
        // Returns the drawable resource id that the window background was created from, so tests
        // compare resource ids rather than pixels.
        return shadowOf(shadowOf(activity.getWindow()).getBackgroundDrawable()).getCreatedFromResId();
    }

    static SAX_ChooseActivity startScreen(int pos) {
        storePos(pos);
        return Robolectric.buildActivity(SAX_ChooseActivity.class).setup().get();
    }

    @Test
    public void screenPaintsTheGradientOfTheStoredPosition() {
        SAX_ChooseActivity screen = startScreen(3);
        assertEquals(R.drawable.gradient_theme_3, backgroundRes(screen));
        assertEquals(screen.getResources().getColor(R.color.colorPrimary), screen.getWindow().getStatusBarColor());
        assertEquals(screen.getResources().getColor(R.color.colorPrimary), screen.getWindow().getNavigationBarColor());
        // A stored 25 is expected to give gradient_theme_10.
        assertEquals(R.drawable.gradient_theme_10, backgroundRes(startScreen(25)));
    }

    @Test
    public void positionZeroAndUnknownPositions() {
        assertEquals(R.drawable.gradient_theme, backgroundRes(startScreen(0)));
        // Position 0 gives the unnumbered gradient_theme, while 99 gives gradient_theme_1, so
        // these two edge cases never share a drawable.
        assertEquals(R.drawable.gradient_theme_1, backgroundRes(startScreen(99)));
    }

    @Test
    public void tabRepaintsTheWindowWithThePositionStoredWhenItsViewIsMade() {
        SAX_ChooseActivity host = startScreen(3);
        // The new value is stored only after the host is up, so the background can change only
        // when the fragment is added.
        storePos(25);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RoomsFragment()).commitNow();
        // Runs any work the fragment posted while creating its view before the background is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.gradient_theme_10, backgroundRes(host));
    }
}
