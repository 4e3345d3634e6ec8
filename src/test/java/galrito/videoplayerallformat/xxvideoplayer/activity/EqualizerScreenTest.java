/*
 * Opens SAX_MainActivity the way a user does, by clicking btn_equalizer on HomeActivity and
 * building the activity from the intent that click started. The switch state is stored in
 * AppSettings. It decides whether the bass and virtualizer bars are enabled, whether offLayout
 * covers them, and whether the effects keep their strengths. AppSettings.instance is reset before
 * each test, so a switch value stored by an earlier test does not carry over.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.equalizer.BassController;
import app.model.equalizer.VirtualizerController;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest {

    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    static SAX_MainActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_equalizer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building from the started intent keeps whatever extras HomeActivity put on it.
        return Robolectric.buildActivity(SAX_MainActivity.class, intent).setup().get();
    }

    @Test
    public void switchAndBarsDriveTheStoredSettingAndStrengthsAndBuyStaysUnpaid() {
        SAX_MainActivity main = openFromHome();
        // With nothing stored, the switch starts off and the bars start disabled.
        assertFalse(main.equalizerSwitch.isChecked());
        assertFalse(main.bassBar.isEnabled());

        main.equalizerSwitch.performClick();
        assertTrue(AppSettings.getInstance(main).isSwitchChecked());
        assertEquals(View.GONE, main.offLayout.getVisibility());
        // Both expectations work out to 50 strength units per bar step: 20 × 50 = 1000 and 6 × 50
        // = 300.
        main.bassBar.setProgress(20);
        main.virtualizerBar.setProgress(6);
        assertEquals(1000, BassController.bassBoost.getRoundedStrength());
        assertEquals(300, VirtualizerController.virtualizer.getRoundedStrength());

        // Turning the switch off stores false, shows the overlay, disables the bars and drops both
        // strengths to 0, whatever progress the bars still show.
        main.equalizerSwitch.performClick();
        assertFalse(AppSettings.getInstance(main).isSwitchChecked());
        assertEquals(View.VISIBLE, main.offLayout.getVisibility());
        assertFalse(main.virtualizerBar.isEnabled());
        assertEquals(0, BassController.bassBoost.getRoundedStrength());
        assertEquals(0, VirtualizerController.virtualizer.getRoundedStrength());

        // The buy dialog must close with a toast saying the purchase is unavailable. block_ads is
        // read with a default of true, so this check fails only if false was stored.
        main.findViewById(R.id.main_remove_ads).performClick();
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(buy.isShowing());
        assertEquals("Purchase not available", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("block_ads", true));
    }

    @Test
    public void storedSwitchOnOpensWithTheBarsAtWork() {
        // The setting is stored before the screen opens, so the activity must read it while it is
        // being created.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setSwitchChecked(true);
        SAX_MainActivity main = openFromHome();
        assertTrue(main.equalizerSwitch.isChecked());
        assertEquals(View.GONE, main.offLayout.getVisibility());
        assertTrue(main.bassBar.isEnabled() && main.virtualizerBar.isEnabled());
    }
}
