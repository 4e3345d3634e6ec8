/*
 * Exercises the video player activity on two small files registered in a fake media store, with
 * Robolectric's equalizer replaced by a shadow that reports two presets. Each test opens the
 * player as a list tap does, works its dialogs and controls, then checks the video view, the files
 * on disk, the media-store row count and the same SharedPreferences that AppSettings writes, so
 * resume positions and equalizer choices can be read back by key.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.data.MediaItem;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoPlayerTest.TwoPresetEqualizer.class)
public class VideoPlayerTest {
    /** Two presets "P0"/"P1", levels -1500..1500; preset p puts band b at p * 300 * (b + 1). */
    @Implements(Equalizer.class)
    public static class TwoPresetEqualizer extends ShadowEqualizer {
        /**
         * Last preset set through native_setParameter; the band levels getDefaultParameter reports
         * are derived from it, so selecting a preset moves every band.
         */
        short preset;

        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // Parameter id 6 carries the preset being selected; the first short of its value is
            // kept before the call goes on to the normal shadow handling.
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 6) {
                preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            }
            return super.native_setParameter(psize, param, vsize, value);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            key.order(ByteOrder.nativeOrder());
            ByteBuffer v = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            int p = key.getInt(0);
            if (p == 1) v.putShort((short) -1500).putShort((short) 1500);
            else if (p == 2) v.putShort((short) (preset * 300 * (key.getInt(4) + 1)));
            else if (p == 7) v.putShort((short) 2);
            else if (p == 8) v.put(("P" + key.getInt(4)).getBytes()).put((byte) 0);
            else return super.getDefaultParameter(key);
            v.flip();
            return Optional.of(v);
        }
    }

    TestMediaStore media;
    File dir, a, b;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Clears the cached settings so the preferences taken below belong to this test's fresh
        // application.
        AppSettings.instance = null;
        prefs = AppSettings.getInstance(RuntimeEnvironment.getApplication()).preferences;
        media = TestMediaStore.install();
        dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        a = video("a.mp4");
        b = video("b.mp4");
    }

    File video(String name) throws Exception {
        File f = new File(dir, name);
        // Each file holds its own name, so a later read shows which file's bytes ended up where.
        Files.write(f.toPath(), name.getBytes());
        media.add("video", f, 1000);
        return f;
    }

    /** Starts the player as a list tap does: "list" of the videos and "position". */
    ActivityController<SAX_VideoPlayerActivity> open(int position) {
        // Always a then b, so position 0 plays a and position 1 plays b.
        ArrayList<MediaItem> list = new ArrayList<>();
        for (File f : new File[]{a, b}) {
            MediaItem item = new MediaItem();
            item.path = f.getAbsolutePath();
            item.name = f.getName();
            list.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SAX_VideoPlayerActivity.class)
                .putExtra("list", list).putExtra("position", position);
        ActivityController<SAX_VideoPlayerActivity> c = Robolectric.buildActivity(SAX_VideoPlayerActivity.class, intent).setup();
        // Drains work posted during setup, so prompts and playback state are settled when open
        // returns.
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // Robolectric keeps the last dialog shown even after it closes, which is why tests call
        // ShadowDialog.reset before checking that none appeared.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    int rows() {
        // Counts every row of the external files table in the test store; each delete or move is
        // expected to take one away.
        return media.query(MediaStore.Files.getContentUri("external"), null, null, null, null).getCount();
    }

    /** The JSON record names the file and the folder it came from. */
    void assertRecorded(String json, String name) {
        // The path checked is the folder, not the file, and both fields must appear in the record.
        assertTrue(json, json.contains("\"path\":\"" + dir.getAbsolutePath() + "\"") && json.contains("\"name\":\"" + name + "\""));
    }

    @Test
    public void playsTheTappedVideoInTheStoredOrientation() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setOrientation(1);
        SAX_VideoPlayerActivity p = open(1).get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        assertEquals("file://" + b.getAbsolutePath(), shadowOf(p.videoView).getVideoURIString());
        assertTrue(p.videoView.isPlaying());
    }

    @Test
    public void resumeAsksThenAppliesTheRememberedChoice() {
        ActivityController<SAX_VideoPlayerActivity> c = open(0);
        c.get().videoView.seekTo(5000);
        // Closing the player stores the playback position under resume_ plus the path, which the
        // next open finds and asks about.
        c.pause().stop().destroy();
        // Asked: No starts over and stores nothing.
        c = open(0);
        // No leaves playback at 0 and the resume option at 2, while the later seek to 7000 is
        // still saved when the player closes.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, c.get().videoView.getCurrentPosition());
        assertEquals(2, AppSettings.getInstance(c.get()).getResumeOption());
        c.get().videoView.seekTo(7000);
        c.pause().stop().destroy();
        // Asked again: Yes with "remember" resumes and stores Yes.
        c = open(0);
        ((CheckBox) dialog().findViewById(R.id.resume_remember)).setChecked(true);
        // With remember ticked, Yes seeks to the saved 7000 and stores option 0, so the fourth
        // open below restores 7000 without a dialog.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(7000, c.get().videoView.getCurrentPosition());
        assertEquals(0, AppSettings.getInstance(c.get()).getResumeOption());
        c.pause().stop().destroy();
        // Clears the dialog kept from the previous prompt so the null check sees only what this
        // open shows.
        ShadowDialog.reset();
        c = open(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(7000, c.get().videoView.getCurrentPosition());
    }

    @Test
    public void nextToAVideoWithASavedPositionPausesWhileAsking() {
        ActivityController<SAX_VideoPlayerActivity> c = open(1);
        // b gets a saved position while a, opened next, has none, so a starts at once and only
        // moving to b raises the prompt.
        c.get().videoView.seekTo(60000);
        c.pause().stop().destroy();
        SAX_VideoPlayerActivity p = open(0).get();
        assertTrue(p.videoView.isPlaying());
        p.findViewById(R.id.player_next).performClick();
        idle();
        assertTrue(dialog().isShowing());
        // The prompt pauses playback while it is up; Yes then loads b, seeks to 60000 and plays
        // again.
        assertFalse(p.videoView.isPlaying());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("file://" + b.getAbsolutePath(), shadowOf(p.videoView).getVideoURIString());
        assertEquals(60000, p.videoView.getCurrentPosition());
        assertTrue(p.videoView.isPlaying());
    }

    @Test
    public void aDismissedPromptStillKeepsThePosition() {
        ActivityController<SAX_VideoPlayerActivity> c = open(0);
        c.get().videoView.seekTo(5000);
        c.pause().stop().destroy();
        c = open(0);
        // cancel closes the prompt without a button, as back or a tap outside would; playback then
        // starts from 0.
        dialog().cancel();
        idle();
        assertEquals(0, c.get().videoView.getCurrentPosition());
        c.get().videoView.seekTo(3000);
        // pause alone, without stop or destroy, is enough to write the position.
        c.pause();
        assertEquals(3000, prefs.getLong("resume_" + a.getAbsolutePath(), 0));
    }

    @Test
    public void aVideoWatchedToTheEndStartsOverWithoutAsking() {
        ActivityController<SAX_VideoPlayerActivity> c = open(0);
        c.get().videoView.seekTo(9000);
        // The completion listener is called directly, as VideoView does at the end of playback;
        // after it, the 9000 ms position no longer leads to a prompt.
        shadowOf(c.get().videoView).getOnCompletionListener().onCompletion(null);
        c.pause().stop().destroy();
        ShadowDialog.reset();
        open(0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Taps a preset row once the list has been laid out. */
    static void tap(SAX_VideoPlayerActivity p, int row) {
        // Advancing the clock 50 ms lets the RecyclerView lay out its rows; before that
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        p.presetList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void presetsAndDraggedBarsAreStoredAndRestored() {
        SAX_VideoPlayerActivity p = open(0).get();
        p.findViewById(R.id.player_equalizer).performClick();
        // The shadow's two presets plus a Custom row at index 2.
        assertEquals(3, p.presetAdapter.getItemCount());
        assertTrue(SAX_VideoPlayerActivity.labelList.get(0).selected);
        // Tap preset P1: bars move to its levels, the choice is stored.
        tap(p, 1);
        assertEquals(1, prefs.getInt("spinner_position", 0));
        // Progress is the level minus the lower bound -1500: preset 1 puts band 1 at 600, so 2100.
        assertEquals(1500 + 600, p.bandSliders[1].getProgress());
        // Drag bar 0 to +200: Custom is selected and stored with the level.
        SeekBar bar = p.bandSliders[0];
        bar.setProgress(1700);
        // setProgress reports fromUser false to the listener, so the listener is called again with
        // true, as a drag would; progress 1700 is level 200.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1700, true);
        assertTrue(SAX_VideoPlayerActivity.presetItems.get(2).selected);
        assertEquals(200, prefs.getInt("level0", 0));
        assertEquals(2, prefs.getInt("spinner_position", 0));
        // Tap P1, then Custom: the stored levels come back to bars and equalizer.
        tap(p, 1);
        tap(p, 2);
        // Custom restores the stored levels; band 1 was never dragged, so it reads level 0,
        // progress 1500, on both the bar and the equalizer.
        assertEquals(1500, p.bandSliders[1].getProgress());
        assertEquals(0, app.model.equalizer.EqualizerHelper.getBandLevel((short) 1));
        // Next time the player opens on Custom with the dragged level.
        p = open(0).get();
        assertTrue(SAX_VideoPlayerActivity.labelList.get(2).selected);
        assertEquals(1700, p.bandSliders[0].getProgress());
    }

    @Test
    public void deleteMovesToTheRecycleBinOrDeletes() {
        SAX_VideoPlayerActivity p = open(0).get();
        p.findViewById(R.id.player_delete).performClick();
        ((CheckBox) dialog().findViewById(R.id.delete_move_to_recycler)).setChecked(true);
        // With the recycle box ticked, a moves into the app's recycler folder under its external
        // files, is recorded in the recycled list and loses its media row.
        press(AlertDialog.BUTTON_POSITIVE);
        File bin = p.getExternalFilesDir(p.getString(R.string.recycler_folder_name));
        assertTrue(new File(bin, "a.mp4").exists());
        assertFalse(a.exists());
        assertRecorded(AppSettings.getInstance(p).getRecycledFiles(), "a.mp4");
        assertEquals(1, rows());
        assertTrue(p.isFinishing());

        p = open(1).get();
        p.findViewById(R.id.player_delete).performClick();
        // Without the box ticked, b is deleted outright and the last row goes.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(0, rows());
        assertTrue(p.isFinishing());
    }

    @Test
    public void moveToPrivateFolderRecordsTheOldFolder() {
        SAX_VideoPlayerActivity p = open(1).get();
        p.findViewById(R.id.player_private).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // The file lands in the app's private folder, the JSON list names its former folder and
        // the row count drops to 1.
        assertTrue(new File(p.getExternalFilesDir(p.getString(R.string.private_folder_name)), "b.mp4").exists());
        assertFalse(b.exists());
        assertRecorded(AppSettings.getInstance(p).getPrivateFiles(), "b.mp4");
        assertEquals(1, rows());
        assertTrue(p.isFinishing());
    }

    @Test
    public void renameRefusesABlankOrTakenNameAndKeepsTheExtension() throws Exception {
        SAX_VideoPlayerActivity p = open(0).get();
        p.findViewById(R.id.player_rename).performClick();
        EditText input = dialog().findViewById(R.id.rename_input);
        // The field starts with the name without its extension; the typed name gets .mp4 back.
        assertEquals("a", input.getText().toString());
        input.setText("  ");
        // A name that is blank after trimming is refused with a toast, the dialog stays open and a
        // is untouched.
        dialog().findViewById(R.id.rename_ok).performClick();
        assertEquals("Enter file name", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists() && dialog().isShowing());
        // Another video's name is refused: it is not replaced and the dialog stays.
        input.setText("b");
        dialog().findViewById(R.id.rename_ok).performClick();
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists() && dialog().isShowing() && !p.isFinishing());
        // b still holds its own name as content, so the failed rename did not overwrite it.
        assertEquals("b.mp4", new String(Files.readAllBytes(b.toPath())));
        // Surrounding spaces are trimmed, giving clip.mp4 in the same folder.
        input.setText(" clip ");
        dialog().findViewById(R.id.rename_ok).performClick();
        assertTrue(new File(dir, "clip.mp4").exists());
        assertFalse(a.exists());
        assertTrue(p.isFinishing());
    }

    @Test
    public void backAsksThenFinishes() {
        SAX_VideoPlayerActivity p = open(0).get();
        p.onBackPressed();
        assertFalse(p.isFinishing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
    }

    @Test
    public void moveFileCreatesTheDirectory() throws Exception {
        SAX_VideoPlayerActivity p = open(0).get();
        File target = new File(dir, "x/y");
        // The target folder x/y doesn't exist yet; moveFile creates both levels and moves b into
        // it with its name and bytes.
        p.moveFile(b, target);
        assertEquals("b.mp4", new String(Files.readAllBytes(new File(target, "b.mp4").toPath())));
        assertFalse(b.exists());
    }
}
