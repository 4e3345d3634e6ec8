/*
 * Tests that moving a video into the private folder and back keeps the file, its folder record and
 * the lists in step, and that the lock screen's equalizer stores what it applies. Each test writes
 * small files into the public Movies folder or the app's PrivateVideos folder, drives the real
 * activities under Robolectric, and follows the intents they start by building the next activity
 * from each one. Dialogs and posted work only take effect after the main looper is idled, so every
 * tap that opens or answers a dialog is followed by idle(). AppSettings is cleared before each
 * test so records and PINs never carry over.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.model.equalizer.EqualizerHelper;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;
import galrito.videoplayerallformat.xxvideoplayer.lock.FirstActivity;
import player.core.app.util.StaticStrings;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideosTest {
    /**
     * The public folder a clip starts in; after unhide, the clip must come back to this same path.
     */
    File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    /**
     * Assigned in setUp rather than here, because it needs the application that Robolectric builds
     * for each test.
     */
    File privateDir;

    @Before
    public void setUp() {
        // AppSettings is a process singleton; each test has its own application and prefs file
        AppSettings.instance = null;
        // The folder must exist before video() opens a stream in it; mkdirs simply returns false
        // when it is already there.
        movies.mkdirs();
        privateDir = RuntimeEnvironment.getApplication().getExternalFilesDir("PrivateVideos");
    }

    /**
     * Writes a three-byte file so that it exists and is non-empty, then returns it; RecycleBinTest
     * reuses this helper to fill its bin.
     */
    static File video(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Runs everything queued on the main looper, so shown dialogs, posted list updates and click
     * handlers have finished before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses a button of the most recently shown appcompat dialog; which is one of the
     * DialogInterface.BUTTON_* constants, and the idle lets the button's handler run.
     */
    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void hiddenFromThePlayerThenPinOpensLockPlayerWhichPutsItBack() throws Exception {
        File clip = video(movies, "clip.mp4");
        // Registering the clip with TestMediaStore is what lets All Videos find it; the file on
        // disk alone is not enough.
        TestMediaStore.install().add("video", clip, 1000L);
        // The controller is kept so the test can later pause and resume the list without building
        // a new activity.
        ActivityController<SAX_AllVideoListActivity> allController = Robolectric.buildActivity(SAX_AllVideoListActivity.class).setup();
        SAX_AllVideoListActivity all = allController.get();
        idle();

        // Tap the row in All Videos, then "Private" in the player and confirm.
        View row = ((RecyclerView) all.findViewById(R.id.recv)).getChildAt(0);
        // Only one clip exists, so the row at position 0 must be it.
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        // The player is built from the very intent the row click started, so it reads the same
        // extras a real launch would give it.
        Intent play = shadowOf(all).getNextStartedActivity();
        SAX_VideoPlayerActivity player = Robolectric.buildActivity(SAX_VideoPlayerActivity.class, play).setup().get();
        player.findViewById(R.id.player_private).performClick();
        idle();
        // Confirming moves the file from Movies into privateDir and closes the player; the three
        // checks below cover each of these effects.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(player.isFinishing());
        assertFalse(clip.exists());
        assertTrue(new File(privateDir, "clip.mp4").exists());

        // Pausing and then resuming runs the list's resume path, after which the moved clip no
        // longer appears in the adapter.
        allController.pause().resume();
        idle();
        assertEquals(0, all.adapter.getItemCount());

        // Hide videos asks for a new PIN; the PIN typed becomes the PIN and opens the lock player.
        shadowOf(all).clickMenuItem(R.id.hide_videos);
        Intent pinIntent = shadowOf(all).getNextStartedActivity();
        assertEquals("", pinIntent.getStringExtra("screen"));
        FirstActivity pin = Robolectric.buildActivity(FirstActivity.class, pinIntent).setup().get();
        // No PIN is stored yet, so the PIN screen asks for a new one rather than checking an
        // existing one.
        assertEquals("Set a PIN", ((TextView) pin.findViewById(R.id.tvPinTitle)).getText().toString());
        ((EditText) pin.findViewById(R.id.etPin)).setText("1234");
        pin.findViewById(R.id.btnPinOk).performClick();
        // The typed PIN is saved under the "password" key, which the settings recovery entry reads
        // back later.
        assertEquals("1234", StaticStrings.getStoredValue(pin, "password"));
        Intent lockIntent = shadowOf(pin).getNextStartedActivity();
        // With the PIN set, the PIN screen goes straight on to the lock player instead of
        // returning to the list.
        assertEquals(SAX_VideoPlayerLockActivity.class.getName(), lockIntent.getComponent().getClassName());

        SAX_VideoPlayerLockActivity lock = Robolectric.buildActivity(SAX_VideoPlayerLockActivity.class, lockIntent).setup().get();
        // The lock player shows the hidden clip by its file name.
        assertEquals("clip.mp4", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        lock.findViewById(R.id.lock_unhide).performClick();
        idle();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(clip.exists());
        assertFalse(new File(privateDir, "clip.mp4").exists());
        // Unhiding removes the clip's record, leaving an empty JSON array, and hands the restored
        // path to the media scanner so the media store sees the clip again.
        assertEquals("[]", AppSettings.getInstance(lock).getPrivateFiles());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip.getAbsolutePath()));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unhideKeepsOtherRecordsAndLeavesAnUnrecordedVideoHidden() throws Exception {
        // The records point a.mp4 to this folder and c.mp4 to Movies; b.mp4 gets no record on
        // purpose.
        File other = new File(Environment.getExternalStorageDirectory(), "Camera");
        video(privateDir, "a.mp4");
        video(privateDir, "b.mp4");
        video(privateDir, "c.mp4");
        // Records are a JSON array of objects, each holding the original folder as "path" and the
        // file name as "name".
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setPrivateFiles(
                "[{\"path\":\"" + other + "\",\"name\":\"a.mp4\"},{\"path\":\"" + movies + "\",\"name\":\"c.mp4\"}]");
        // Built with no intent, the lock player opens on the first hidden file, which the first
        // unhide shows to be a.mp4.
        SAX_VideoPlayerLockActivity lock = Robolectric.buildActivity(SAX_VideoPlayerLockActivity.class).setup().get();
        TextView title = lock.findViewById(R.id.lock_title);

        lock.findViewById(R.id.lock_unhide).performClick();
        idle();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(other, "a.mp4").exists());
        // With more hidden files left, the screen moves on to the next one instead of finishing.
        assertEquals("b.mp4", title.getText().toString());
        String records = AppSettings.getInstance(lock).getPrivateFiles();
        // The records string is passed as the failure message, so a failed check prints what was
        // actually stored.
        assertTrue(records, records.contains("c.mp4") && !records.contains("a.mp4"));

        // b.mp4 has no record: it stays hidden and the screen stays.
        lock.findViewById(R.id.lock_unhide).performClick();
        idle();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Without a record there is no folder to return to, so the user gets a toast, the file
        // stays hidden and the screen stays open.
        assertEquals("No folder is recorded for this video.", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(privateDir, "b.mp4").exists());
        assertFalse(lock.isFinishing());
    }

    static void tapPreset(SAX_VideoPlayerLockActivity lock, int row) {
        // Letting 50 ms of posted work run gives the preset list time to lay out, so the row's
        // view holder exists; otherwise findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        lock.presetRecycler.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    @Config(shadows = VideoPlayerTest.TwoPresetEqualizer.class)
    public void lockEqualizerStoresPresetsAndDraggedBars() throws Exception {
        video(privateDir, "a.mp4");
        SAX_VideoPlayerLockActivity lock = Robolectric.buildActivity(SAX_VideoPlayerLockActivity.class).setup().get();
        SharedPreferences prefs = AppSettings.getInstance(lock).preferences;
        lock.findViewById(R.id.lock_equalizer).performClick();
        tapPreset(lock, 1);
        // The selected preset row is stored as spinner_position.
        assertEquals(1, prefs.getInt("spinner_position", 0));
        // A slider's progress is the band level plus 1500, so a preset level of 600 on band 1
        // shows as 2100.
        assertEquals(1500 + 600, lock.bandSliders[1].getProgress());

        // Dragging bar 0 to +200 selects and stores Custom with the level.
        SeekBar bar = lock.bandSliders[0];
        bar.setProgress(1700);
        // setProgress alone reports fromUser as false, so the listener is called directly with
        // true to act as a real drag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1700, true);
        assertTrue(lock.presetItems.get(2).selected);
        // Progress 1700 minus the 1500 offset gives the stored level of 200.
        assertEquals(200, prefs.getInt("level0", 0));
        assertEquals(2, prefs.getInt("spinner_position", 0));

        // P1, then Custom: the stored levels come back to the bars and the equalizer.
        tapPreset(lock, 1);
        tapPreset(lock, 2);
        // Only level0 was ever stored, so Custom gives band 1 a level of 0, which is progress 1500
        // on the slider and 0 on the equalizer.
        assertEquals(1500, lock.bandSliders[1].getProgress());
        assertEquals(0, EqualizerHelper.getBandLevel((short) 1));
    }
}
