/*
 * Tests the recycle bin screen, which lists the files in the app's RecycleBin folder and can
 * restore each one to the folder its record names or delete it for good. Records are JSON stored
 * in AppSettings, seeded here directly; the screen is started and driven through the helpers
 * shared with AllVideosTest. Selection runs through the adapter's action mode: a long press or
 * Select All starts it, taps add or remove rows, and restore or delete end it. The empty state is
 * the info_ll view becoming visible once no rows remain.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.idle;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.pick;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.row;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.shown;
import static galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.adapter.MediaAdapter;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * Movies and DCIM/Camera are two different original folders, so restore has to send each file
     * back to its own path.
     */
    File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
    File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    File bin;

    @Before
    public void setUp() throws Exception {
        // Clearing the cached instance makes getInstance build a new one against this test's
        // application.
        AppSettings.instance = null;
        movies.mkdirs();
        camera.mkdirs();
        bin = RuntimeEnvironment.getApplication().getExternalFilesDir("RecycleBin");
    }

    /** a.mp4 recycled from Movies, B.mp4 from Camera, each with its record. */
    void recycleTwo() throws Exception {
        PrivateVideosTest.video(bin, "a.mp4");
        PrivateVideosTest.video(bin, "B.mp4");
        // Uses the same path and name record shape as the private video records.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setRecycledFiles(
                "[{\"path\":\"" + movies + "\",\"name\":\"a.mp4\"},{\"path\":\"" + camera + "\",\"name\":\"B.mp4\"}]");
    }

    /**
     * Runs an action-mode menu item by id as if it were tapped, then idles so the adapter and file
     * changes finish.
     */
    static void act(SAX_VideoRecyclerListActivity recycler, int id) {
        recycler.adapter.actionMode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static boolean emptyShown(SAX_VideoRecyclerListActivity recycler) {
        // The empty state counts as shown only when info_ll is visible.
        return recycler.findViewById(R.id.info_ll).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheBinInTheStoredOrderAndSelectAllThenRestorePutsEachBack() throws Exception {
        recycleTwo();
        // Different modification times give the date sort a fixed order to check against.
        new File(bin, "a.mp4").setLastModified(2_000_000L);
        new File(bin, "B.mp4").setLastModified(1_000_000L);
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        assertEquals("Recycle Bin", AllVideosTest.title(recycler));
        // With no sort chosen, rows follow the order of the stored records.
        assertEquals("[a.mp4, B.mp4]", shown(recycler.findViewById(R.id.recv)).toString());
        assertFalse(emptyShown(recycler));
        pick(recycler, R.id.date_taken_sort_mode);
        assertEquals("[B.mp4, a.mp4]", shown(recycler.findViewById(R.id.recv)).toString());
        pick(recycler, R.id.ascending_sort_order);
        assertEquals("[a.mp4, B.mp4]", shown(recycler.findViewById(R.id.recv)).toString());

        pick(recycler, R.id.nav_select_all);
        MediaAdapter adapter = recycler.adapter;
        // The action mode title counts the selected rows.
        assertEquals("2 selected", adapter.actionMode.getTitle().toString());
        assertEquals(2, adapter.selections.size());
        // Restore moves each file back to its recorded folder, empties the bin and the records,
        // ends the action mode and shows the empty state.
        act(recycler, R.id.action_restore);
        assertTrue(new File(movies, "a.mp4").exists());
        assertTrue(new File(camera, "B.mp4").exists());
        assertEquals(0, bin.list().length);
        assertEquals("[]", AppSettings.getInstance(recycler).getRecycledFiles());
        assertNull(adapter.actionMode);
        assertEquals(0, shown(recycler.findViewById(R.id.recv)).size());
        assertTrue(emptyShown(recycler));
    }

    @Test
    public void longPressAndTapsSelectThenDeleteRemovesForGood() throws Exception {
        recycleTwo();
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        View list = recycler.findViewById(R.id.recv);
        // A long press starts selection with one row, and later plain taps add rows to it.
        row(list, "a.mp4").performLongClick();
        idle();
        assertEquals("1 selected", recycler.adapter.actionMode.getTitle().toString());
        row(list, "B.mp4").performClick();
        idle();
        assertEquals("2 selected", recycler.adapter.actionMode.getTitle().toString());
        // Delete removes the bin files without restoring them, so nothing comes back to Movies.
        act(recycler, R.id.action_delete);
        assertEquals(0, bin.list().length);
        assertFalse(new File(movies, "a.mp4").exists());
        assertEquals("[]", AppSettings.getInstance(recycler).getRecycledFiles());
        assertTrue(emptyShown(recycler));
    }

    /** A file restored without a record stays in the bin; un-selecting the last row ends the mode. */
    @Test
    public void aFileWithoutARecordStaysAndAnEmptiedSelectionEndsTheMode() throws Exception {
        PrivateVideosTest.video(bin, "x.mp4");
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        View list = recycler.findViewById(R.id.recv);
        row(list, "x.mp4").performLongClick();
        // Tapping the only selected row again leaves the selection empty, which ends the action
        // mode.
        row(list, "x.mp4").performClick();
        idle();
        assertNull(recycler.adapter.actionMode);
        pick(recycler, R.id.nav_select_all);
        act(recycler, R.id.action_restore);
        // Restore skips a file that has no record, so it stays both in the bin and in the list.
        assertTrue(new File(bin, "x.mp4").exists());
        assertEquals("[x.mp4]", shown(list).toString());
    }

    @Test
    public void anEmptyBinShowsTheEmptyState() {
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        assertTrue(emptyShown(recycler));
        assertEquals(0, recycler.adapter.getItemCount());
    }

    @Test
    public void toggleKeepsItsOwnFlagSearchFiltersAndRefreshRereadsTheBin() throws Exception {
        recycleTwo();
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        RecyclerView list = recycler.findViewById(R.id.recv);
        // Toggle writes the layout choice to AppSettings, so a newly started screen opens as a
        // grid as well.
        pick(recycler, R.id.toggle);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(AppSettings.getInstance(recycler).isListMode());
        assertTrue(AppSettings.getInstance(recycler).isGridView());
        assertTrue(start(SAX_VideoRecyclerListActivity.class).recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // The query "b." matches B.mp4 despite the case difference and leaves out a.mp4.
        recycler.searchView.setQuery("b.", false);
        idle();
        assertEquals("[B.mp4]", shown(list).toString());
        // c.mp4 is added on disk after the screen loaded, so it appears only once refresh reads
        // the folder again; a file needs no record to be listed.
        PrivateVideosTest.video(bin, "c.mp4");
        pick(recycler, R.id.nav_refresh);
        assertEquals("[a.mp4, B.mp4, c.mp4]", shown(list).toString());
    }

    @Test
    public void backAndUpPassTheAdStepAndFinish() {
        SAX_VideoRecyclerListActivity recycler = start(SAX_VideoRecyclerListActivity.class);
        recycler.onSupportNavigateUp();
        assertTrue(recycler.isFinishing());
        SAX_VideoRecyclerListActivity other = start(SAX_VideoRecyclerListActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
