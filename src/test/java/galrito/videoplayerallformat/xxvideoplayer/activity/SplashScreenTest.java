/*
 * Checks the splash activity's two exits under Robolectric: with both storage permissions granted
 * it opens StartActivity after its delay and finishes, and with them refused it shows a toast and
 * finishes.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void grantedPermissionsLeadToStartActivityAfterTheDelay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SAX_SplashScreenActivity splash = Robolectric.buildActivity(SAX_SplashScreenActivity.class).setup().get();
        Intent next = null;
        // Each round sleeps in real time and then drains the main looper, stopping once an
        // activity start is recorded or after 80 rounds of 100 ms, about eight seconds; if nothing
        // starts, next stays null.
        for (int i = 0; next == null && i < 80; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsToastAndFinish() {
        SAX_SplashScreenActivity splash = Robolectric.buildActivity(SAX_SplashScreenActivity.class).setup().get();
        // The result callback is called directly with both permissions denied, -1 being
        // PackageManager.PERMISSION_DENIED.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
