/*
 * Checks the PIN screens against the value StaticStrings stores under "password". The entry screen
 * turns away a blank first PIN and a wrong stored one and opens the lock activity on a match. The
 * change screen needs the current PIN and a non-blank new one before it saves and finishes.
 */
package galrito.videoplayerallformat.xxvideoplayer.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;
import player.core.app.util.StaticStrings;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the field's text directly; the screens read it when their button is clicked.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pinScreenRefusesEmptyFirstPinAndWrongStoredPin() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // A single space counts as empty, so with no PIN stored the first entry is refused and
        // nothing is saved.
        type(first, R.id.etPin, " ");
        first.findViewById(R.id.btnPinOk).performClick();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", StaticStrings.getStoredValue(app, "password"));
        assertFalse(first.isFinishing());

        StaticStrings.setStoredValue(app, "password", "1234");
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        type(again, R.id.etPin, "9999");
        again.findViewById(R.id.btnPinOk).performClick();
        // A wrong PIN starts no activity and leaves the screen open for another try.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
        type(again, R.id.etPin, "1234");
        again.findViewById(R.id.btnPinOk).performClick();
        assertEquals(SAX_VideoPlayerLockActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A matching PIN leaves the stored value as it was.
        assertEquals("1234", StaticStrings.getStoredValue(app, "password"));
    }

    @Test
    public void changePasswordNeedsTheCurrentPinAndANewOne() {
        StaticStrings.setStoredValue(app, "password", "1234");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(change, R.id.etCurrentPin, "0000");
        type(change, R.id.etNewPin, "5555");
        change.findViewById(R.id.btnChangePin).performClick();
        assertEquals("Wrong current PIN", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etCurrentPin, "1234");
        // With the current PIN right, a new PIN of only spaces is still refused and 1234 stays
        // stored.
        type(change, R.id.etNewPin, "  ");
        change.findViewById(R.id.btnChangePin).performClick();
        assertEquals("Enter a new PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", StaticStrings.getStoredValue(app, "password"));
        assertFalse(change.isFinishing());

        type(change, R.id.etNewPin, "5555");
        change.findViewById(R.id.btnChangePin).performClick();
        assertEquals("5555", StaticStrings.getStoredValue(app, "password"));
        // Only a correct current PIN together with a non-blank new one saves and closes the
        // screen.
        assertTrue(change.isFinishing());
    }
}
