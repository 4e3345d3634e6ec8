/*
 * Exercises SettingsFragment, the tab the dashboard opens on, against a fake media store. video
 * seeds files by folder, openTab builds the dashboard, and action long-presses a folder row, runs
 * an action-mode item and returns the dialog that item raised. The tests cover folder listing,
 * starting playback, renaming with its media-scan broadcasts, deleting into the app's recycle bin,
 * the equalizer switch and bars, the remove-ads dialog and the rate link. AppSettings.instance is
 * reset in setUp so stored settings from one test don't carry into the next.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapter.FolderAdapter;
import app.model.equalizer.BassController;
import app.model.equalizer.VirtualizerController;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerTabTest {
    TestMediaStore media;
    File root;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        // Folder rows and the rename target are resolved against this external storage root.
        root = Environment.getExternalStorageDirectory();
        media = TestMediaStore.install();
    }

    /**
     * Runs all queued main-thread work; clicks post work there, so each step idles before reading
     * results.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three bytes per file, registered as video with one fixed date, so rows depend on the folder
     * alone.
     */
    File video(String folder, String name) throws Exception {
        File dir = new File(root, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        media.add("video", file, 1000);
        return file;
    }

    /** The dashboard opens on the player tab. */
    SettingsFragment openTab() {
        SAX_DashBoardActivity dash = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup().get();
        idle();
        return (SettingsFragment) dash.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Long-presses the folder row, picks the action and returns the dialog it opens. */
    static AlertDialog action(SettingsFragment tab, int row, int actionId) {
        // The long press starts the adapter's action mode; performIdentifierAction returns true
        // only if the menu handled the id.
        tab.folderList.getChildAt(row).performLongClick();
        idle();
        assertTrue(tab.adapter.actionMode.getMenu().performIdentifierAction(actionId, 0));
        idle();
        // Returns whichever dialog appeared last, so it must be called right after the action that
        // opens one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String rowName(SettingsFragment tab, int row) {
        return ((TextView) tab.folderList.getChildAt(row).findViewById(R.id.txt_folder_name)).getText().toString();
    }

    /**
     * Collects the paths of every scan-file broadcast sent so far; the rename test expects the new
     * folder and each moved file among them.
     */
    List<String> scanned() {
        List<String> paths = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                paths.add(intent.getData().getPath());
            }
        }
        return paths;
    }

    @Test
    public void twoFoldersListedThenOneRenamedAndTheOtherDeleted() throws Exception {
        // Clips holds two videos and Movies holds one, so the list has two rows, Clips first, with
        // a count text of "2 videos".
        video("Clips", "a.mp4");
        video("Clips", "b.mp4");
        File movie = video("Movies", "m.mp4");
        SettingsFragment tab = openTab();
        assertEquals(2, tab.folderList.getChildCount());
        assertEquals("Clips", rowName(tab, 0));
        assertEquals("2 videos", ((TextView) tab.folderList.getChildAt(0).findViewById(R.id.txt_folder_count)).getText().toString());
        assertEquals("Movies", rowName(tab, 1));
        // Tapping a row starts the player with the folder's whole video list in the "list" extra.
        tab.folderList.getChildAt(0).performClick();
        idle();
        Intent play = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SAX_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, ((List<?>) play.getSerializableExtra("list")).size());

        AlertDialog rename = action(tab, 0, R.id.renamef);
        EditText field = rename.findViewById(R.id.edt_folder_name);
        assertEquals("Clips", field.getText().toString());
        // The surrounding spaces are trimmed, so the folder ends up as Films.
        field.setText(" Films ");
        rename.findViewById(R.id.btn_rename_ok).performClick();
        idle();
        File films = new File(root, "Films");
        assertFalse(new File(root, "Clips").exists());
        assertTrue(new File(films, "a.mp4").exists() && new File(films, "b.mp4").exists());
        List<String> scanned = scanned();
        assertTrue(scanned.contains(films.getPath()));
        assertTrue(scanned.contains(new File(films, "a.mp4").getPath()));
        assertTrue(scanned.contains(new File(films, "b.mp4").getPath()));
        // After a rename the dialog closes and action mode ends, which leaves actionMode null.
        assertFalse(rename.isShowing());
        assertNull(tab.adapter.actionMode);

        // Row 1 is still Movies after the rename. Confirming moves m.mp4 into the app's RecycleBin
        // directory and records the folder's path in AppSettings.
        AlertDialog delete = action(tab, 1, R.id.deletef);
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(movie.exists());
        File bin = RuntimeEnvironment.getApplication().getExternalFilesDir("RecycleBin");
        assertTrue(new File(bin, "m.mp4").exists());
        assertTrue(AppSettings.getInstance(tab.context).getRecycledFiles().contains(movie.getParent()));
        // Only the renamed folder remains, and the recycle-bin entry shows a count of 1.
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals("Recycle Bin (1)", tab.recycleBinEntry.getText().toString());
        assertNull(tab.adapter.actionMode);
    }

    @Test
    public void blankNameAndAFailedRenameAreRefusedAndCancelKeepsTheFolder() throws Exception {
        File clip = video("Clips", "a.mp4");
        SettingsFragment tab = openTab();
        AlertDialog rename = action(tab, 0, R.id.renamef);
        ((EditText) rename.findViewById(R.id.edt_folder_name)).setText("   ");
        // A name of only spaces trims to empty and is refused with a toast; the dialog still
        // closes and action mode still ends.
        rename.findViewById(R.id.btn_rename_ok).performClick();
        idle();
        assertEquals("Enter Folder name", ShadowToast.getTextOfLatestToast());
        assertTrue(clip.exists());
        assertFalse(rename.isShowing());
        assertNull(tab.adapter.actionMode);

        AlertDialog delete = action(tab, 0, R.id.deletef);
        // Cancel leaves both the file and the row in place.
        delete.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(clip.exists());
        assertNull(tab.adapter.actionMode);
        assertEquals(1, tab.adapter.getItemCount());

        // A folder gone from disk can't be renamed: a toast, and nothing is moved or scanned.
        assertTrue(clip.delete() && clip.getParentFile().delete());
        // The row is still listed after its folder is removed, so this rename runs against a
        // missing directory.
        rename = action(tab, 0, R.id.renamef);
        ((EditText) rename.findViewById(R.id.edt_folder_name)).setText("Films");
        rename.findViewById(R.id.btn_rename_ok).performClick();
        idle();
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "Films").exists());
        assertTrue(scanned().isEmpty());
    }

    @Test
    public void switchAndBarsDriveTheStoredSettingAndStrengthsAndBuyStaysUnpaid() {
        SettingsFragment tab = openTab();
        // With the switch off, the bars are disabled and the off layout covers them.
        assertFalse(tab.bassBar.isEnabled());
        assertEquals(View.VISIBLE, tab.offLayout.getVisibility());

        tab.equalizerSwitch.performClick();
        assertTrue(AppSettings.getInstance(tab.context).isSwitchChecked());
        assertEquals(View.GONE, tab.offLayout.getVisibility());
        assertTrue(tab.bassBar.isEnabled() && tab.virtualizerBar.isEnabled());
        // The assertions expect progress 10 on the bass bar to give strength 500, and progress 4
        // on the virtualizer to give 200.
        tab.bassBar.setProgress(10);
        tab.virtualizerBar.setProgress(4);
        assertEquals(500, BassController.bassBoost.getRoundedStrength());
        assertEquals(200, VirtualizerController.virtualizer.getRoundedStrength());

        // Switching off stores false, shows the overlay again and resets both strengths to 0.
        tab.equalizerSwitch.performClick();
        assertFalse(AppSettings.getInstance(tab.context).isSwitchChecked());
        assertEquals(View.VISIBLE, tab.offLayout.getVisibility());
        assertEquals(0, BassController.bassBoost.getRoundedStrength());
        assertEquals(0, VirtualizerController.virtualizer.getRoundedStrength());

        // The remove-ads entry opens a purchase dialog, and buying closes it and shows a toast.
        // block_ads is read with a default of true, so the check passes whether the key is unset
        // or true, and fails only if it turned false.
        tab.getView().findViewById(R.id.entry_remove_ads).performClick();
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.buy_now).performClick();
        idle();
        assertFalse(buy.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tab.context).getBoolean("block_ads", true));
        assertEquals("Purchase not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePageElseTheWebPage() {
        SettingsFragment tab = openTab();
        // Both links share this details path, built from the app's own package name.
        String id = "details?id=" + tab.context.getPackageName();
        tab.getView().findViewById(R.id.entry_rate_app).performClick();
        // Without activity checking, the store-scheme intent is recorded as started.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("market://" + id, shadowOf(tab.getActivity()).getNextStartedActivity().getData().toString());

        // Only the https store address gets a resolving activity. With checking on, the market
        // intent fails, and the fragment must fall back to the web address.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(tab.context.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tab.getView().findViewById(R.id.entry_rate_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(web.getData(), shadowOf(tab.getActivity()).getNextStartedActivity().getData());
    }
}
