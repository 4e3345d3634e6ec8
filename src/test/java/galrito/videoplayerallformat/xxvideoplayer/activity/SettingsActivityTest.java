/*
 * Tests the settings screen: colour choices saved through ThemeStore and shown after the activity
 * recreates, switches and choice dialogs that write to AppSettings, and entries that start
 * intents. The settings list is a framework PreferenceFragment inside content_frame, while the
 * colour chooser is a support DialogFragment, so the two are looked up through different fragment
 * managers. Rows are tapped through ListView.performItemClick with a freshly built row view, which
 * reaches the preference's own click handling. The controller is kept so the activity can be
 * fetched again after a colour pick recreates it.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.settings.AppSettings;
import com.kabouzeid.appthemehelper.ThemeStore;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.lock.ChangePassword;
import player.core.app.util.StaticStrings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * After a recreate, controller.get() returns the new activity instance, which the colour tests
     * rely on.
     */
    ActivityController<SAX_SettingsActivity> controller;
    SAX_SettingsActivity activity;

    @Before
    public void freshSettings() {
        // AppSettings is a process singleton; each test has its own application and prefs file
        AppSettings.instance = null;
    }

    SAX_SettingsActivity start() {
        controller = Robolectric.buildActivity(SAX_SettingsActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a preference by key inside the settings fragment that start() placed in content_frame.
     */
    Preference pref(String key) {
        return ((SAX_SettingsActivity.SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.content_frame)).findPreference(key);
    }

    /** The position of the preference's row in the settings list. */
    int position(String key) {
        // The adapter can hold items that are not preferences, so each item's type is checked
        // before its key is compared.
        ListAdapter adapter = ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
                return i;
            }
        }
        // Failing with the key in the message shows which row was missing.
        throw new AssertionError("no row " + key);
    }

    /** Taps the preference's row in the settings list. */
    void click(String key) {
        ListView list = activity.findViewById(android.R.id.list);
        int i = position(key);
        // Builds the row view and passes it with its position and id, the same way a real tap
        // reaches the list's item click listener.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        idle();
    }

    static int shownColour(Preference p) {
        // Colour preferences use a GradientDrawable icon whose fill is the colour they show.
        return ((GradientDrawable) p.getIcon()).getColor().getDefaultColor();
    }

    @Test
    public void pickedColourIsStoredAndShownAfterRecreate() {
        start();
        SAX_SettingsActivity first = activity;
        click("text_secondary");
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("[MD_COLOR_CHOOSER]");
        // The chooser opens with the current secondary text colour preselected.
        assertEquals(ThemeStore.textColorSecondary(activity), chooser.requireArguments().getInt("preselect"));
        ArrayList<View> found = new ArrayList<>();
        // Colour swatches are found by their content description, which is the colour's hex
        // string.
        chooser.getDialog().getWindow().getDecorView().findViewsWithText(found, "#F44336", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();

        // Picking a colour recreates the activity, so the old reference is stale and the new
        // instance must be fetched.
        activity = controller.get();
        assertNotSame(first, activity);
        SharedPreferences theme = activity.getSharedPreferences("[[kabouzeid_app-theme-helper]]", 0);
        // The pick is stored as an opaque ARGB int under its own key, and no other colour key is
        // written.
        assertEquals(0xFFF44336, theme.getInt("text_color_secondary", 0));
        assertFalse(theme.contains("accent_color"));
        assertEquals(0xFFF44336, shownColour(pref("text_secondary")));
        // The accent swatch still shows the ThemeStore default, because accent_color was never
        // stored.
        assertEquals(ThemeStore.accentColor(activity), shownColour(pref("accent_color")));
    }

    @Test
    public void pickedAccentColourShowsOnTheOnSwitchAfterRecreate() {
        start();
        click("accent_color");
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("[MD_COLOR_CHOOSER]");
        ArrayList<View> found = new ArrayList<>();
        chooser.getDialog().getWindow().getDecorView().findViewsWithText(found, "#9C27B0", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();

        activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(position("autoplayon"), null, list);
        // The Switch sits as the first child of the row's widget_frame.
        Switch widget = (Switch) ((ViewGroup) row.findViewById(android.R.id.widget_frame)).getChildAt(0);
        assertTrue(widget.isChecked());
        // Both thumb and track take the picked accent colour in the switch's current checked
        // state.
        assertEquals(0xFF9C27B0, widget.getThumbTintList().getColorForState(widget.getDrawableState(), 0));
        assertEquals(0xFF9C27B0, widget.getTrackTintList().getColorForState(widget.getDrawableState(), 0));
    }

    @Test
    public void switchesReadAndWriteAppSettingsDefaultingOn() {
        // AppSettings reads the default shared preferences, so this value set before start is what
        // the switch shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("autoplayon", false).commit();
        start();
        assertFalse(((TwoStatePreference) pref("autoplayon")).isChecked());
        // batterylock has no stored value, so it shows as on by default.
        assertTrue(((TwoStatePreference) pref("batterylock")).isChecked());
        click("autoplayon");
        click("batterylock");
        SharedPreferences prefs = AppSettings.getInstance(activity).preferences;
        // Each tap flips the switch and writes the new value back through AppSettings.
        assertTrue(prefs.getBoolean("autoplayon", false));
        assertFalse(prefs.getBoolean("batterylock", true));
    }

    @Test
    public void resumeAndOrientationDialogsStoreTheChosenCode() {
        start();
        assertEquals("Ask at Startup", pref("Resume").getSummary());
        click("Resume");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Resume Video", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        // In this dialog the portrait radio button marks the current option, which is the default.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonPortrait)).isChecked());
        dialog.findViewById(R.id.radioButtonLandscape).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Choosing the landscape button stores 1, shows "No" as the summary and closes the dialog
        // at once.
        assertEquals(1, AppSettings.getInstance(activity).getResumeOption());
        assertEquals("No", pref("Resume").getSummary());

        assertEquals("Sensor", pref("Orientation").getSummary());
        click("Orientation");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtCancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and keeps the stored 0, which shows as "Sensor".
        assertEquals(0, AppSettings.getInstance(activity).getOrientation());
        click("Orientation");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radioButtonPortrait).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // In the orientation dialog, the portrait button stores 2.
        assertEquals(2, AppSettings.getInstance(activity).getOrientation());
        assertEquals("Portrait", pref("Orientation").getSummary());
    }

    @Test
    public void entriesFireTheirIntentsAndUpFinishes() {
        // The PIN must be stored before start so the recovery entry has a value to show.
        StaticStrings.setStoredValue(RuntimeEnvironment.getApplication(), "password", "4321");
        start();
        click("Changepin");
        assertEquals(ChangePassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click("Recovery");
        View decor = activity.getWindow().getDecorView();
        // Recovery shows the stored PIN in a view added to the window.
        assertEquals("4321", ((TextView) decor.findViewById(R.id.textviewTitle)).getText().toString());
        decor.findViewById(R.id.btnOkay).performClick();
        // After OK, two seconds of main looper time let the delayed removal run, and then the view
        // is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(decor.findViewById(R.id.textviewTitle));

        click("Feedback");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps a mailto SENDTO intent in a chooser.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        click("PrivacyPolicy");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), view.getData());

        click("CheckUpdate");
        String id = activity.getPackageName();
        // Update check first tries the store app's market link.
        assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());
        // With no store app the market link cannot open: the web page opens instead
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, an intent that nothing resolves cannot start, so only the web
        // URL, registered to a browser entry, can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("CheckUpdate");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // The home (up) menu item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
