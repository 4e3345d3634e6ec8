/*
 * Drives SAX_AllVideoListActivity against a TestMediaStore seeded in setUp with three videos in
 * Movies. Their name, date taken, size and insert order each sort differently, so every sort mode
 * yields a distinct list. The helpers read what a user sees: shown collects txt_name texts
 * depth-first, row finds the list child holding a name, and pick triggers a toolbar menu item and
 * then idles the looper. AppSettings.instance is cleared before each test, so an earlier test's
 * sort mode or layout cannot carry into the next.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ads.MediaGridAdapter;
import app.ads.nativead.NativeAdAdapter;
import app.data.MediaItem;
import app.settings.AppSettings;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class AllVideosTest {
    /**
     * The files are written under external storage, and the media rows point there. The player's
     * list is compared against these same paths.
     */
    static final File MOVIES = new File(Environment.getExternalStorageDirectory(), "Movies");
    TestMediaStore media;

    /** Three videos whose name, date taken, size and MediaStore id orders all differ. */
    @Before
    public void setUp() throws Exception {
        AppSettings.instance = null;
        media = TestMediaStore.install();
        // With these values, name order is a, b, c; date taken ascending is c, a, b; size
        // ascending is b, c, a; and insert order is a, c, b.
        video(media, "a.mp4", 2000L, 30);
        video(media, "c.mp4", 1000L, 20);
        video(media, "b.mp4", 3000L, 10);
    }

    static File video(TestMediaStore media, String name, long dateTaken, int size) throws Exception {
        MOVIES.mkdirs();
        File file = new File(MOVIES, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The byte count sets the file length, which add stores as _size, so sizes 30, 20 and
            // 10 give the size order.
            out.write(new byte[size]);
        }
        media.add("video", file, dateTaken);
        return file;
    }

    static void idle() {
        // Runs everything the activity has posted to the main thread before a test inspects views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** The title the toolbar shows once the activity is up. */
    public static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar2)).getTitle().toString();
    }

    /** Picks the toolbar menu item as a user would. */
    static void pick(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar2)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static MenuItem item(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar2)).getMenu().findItem(id);
    }

    /** The names shown in the view, in order. */
    static List<String> shown(View view) {
        List<String> names = new ArrayList<>();
        // Only views with the id txt_name count, and the children of a match are not searched.
        // Names come out in child order.
        if (view.getId() == R.id.txt_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return names;
    }

    static View row(View list, String name) {
        // Only direct children are checked, so for a RecyclerView this returns the whole item
        // view, which is the view that takes the click. It returns null when no bound item shows
        // the name.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (shown(child).contains(name)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheVideosAndTapOpensThePlayerOnTheTappedOne() {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        assertEquals("All Videos", title(all));
        // The first list is in name order.
        assertEquals("[a.mp4, b.mp4, c.mp4]", shown(all.findViewById(R.id.recv)).toString());

        // The tapped row must map to b.mp4 through list.get(position) in the list handed to the
        // player, not just by its place on screen.
        row(all.findViewById(R.id.recv), "b.mp4").performClick();
        Intent play = shadowOf(all).getNextStartedActivity();
        assertEquals(SAX_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        List<MediaItem> list = (List<MediaItem>) play.getSerializableExtra("list");
        int position = play.getIntExtra("position", -1);
        assertEquals(new File(MOVIES, "b.mp4").getPath(), list.get(position).path);
        assertEquals(3, list.size());
    }

    @Test
    public void eachSortModeAndTheAscendingSwitchOrderTheListAndAreKept() {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        // The expected orders trace the seeded values: date taken gives c (1000), a (2000), b
        // (3000); size gives b (10), c (20), a (30); numeric expects a, c, b, the order setUp
        // inserted the rows in; name gives a, b, c.
        int[] modes = {R.id.date_taken_sort_mode, R.id.size_sort_mode, R.id.numeric_sort_mode, R.id.name_sort_mode};
        String[] orders = {"[c.mp4, a.mp4, b.mp4]", "[b.mp4, c.mp4, a.mp4]", "[a.mp4, c.mp4, b.mp4]", "[a.mp4, b.mp4, c.mp4]"};
        for (int i = 0; i < modes.length; i++) {
            pick(all, modes[i]);
            assertEquals(orders[i], shown(all.findViewById(R.id.recv)).toString());
        }
        // Size mode is picked again so the direction check starts from a known mode. Picking
        // ascending_sort_order then flips b, c, a into a, c, b.
        pick(all, R.id.size_sort_mode);
        pick(all, R.id.ascending_sort_order);
        assertEquals("[a.mp4, c.mp4, b.mp4]", shown(all.findViewById(R.id.recv)).toString());
        // The size mode is stored as 2, and a new screen reads that value back.
        assertEquals(2, AppSettings.getInstance(all).getSortMode());

        // A new screen (and every refresh) applies the stored mode and order.
        SAX_AllVideoListActivity again = start(SAX_AllVideoListActivity.class);
        assertEquals("[a.mp4, c.mp4, b.mp4]", shown(again.findViewById(R.id.recv)).toString());
        assertTrue(item(again, R.id.size_sort_mode).isChecked());
        // Picking the order item again flips the list back to b, c, a, so the item toggles the
        // direction rather than setting it.
        pick(again, R.id.ascending_sort_order);
        assertEquals("[b.mp4, c.mp4, a.mp4]", shown(again.findViewById(R.id.recv)).toString());
    }

    @Test
    public void searchFiltersByNameAndAQueryMatchingNothingShowsNone() {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        // The mixed-case part "B.MP" must still find b.mp4. Passing false filters the list without
        // submitting the query.
        all.searchView.setQuery("B.MP", false);
        idle();
        assertEquals("[b.mp4]", shown(all.findViewById(R.id.recv)).toString());
        all.searchView.setQuery("zzz", false);
        idle();
        // A query that matches nothing leaves no txt_name views at all.
        assertEquals(0, shown(all.findViewById(R.id.recv)).size());
    }

    @Test
    public void toggleSwitchesLayoutAndIconAndSurvivesARestart() {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        RecyclerView list = all.findViewById(R.id.recv);
        // List mode uses a NativeAdAdapter; the toggle swaps both the layout manager and the
        // adapter.
        assertTrue(list.getAdapter() instanceof NativeAdAdapter);
        pick(all, R.id.toggle);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list.getAdapter() instanceof MediaGridAdapter);
        // The grid shows the same three videos.
        assertEquals(3, shown(list).size());
        // Drawables are compared by constant state, because each getDrawable call returns a new
        // object. In grid mode the toggle shows the list icon.
        assertEquals(ContextCompat.getDrawable(all, R.drawable.list).getConstantState(), item(all, R.id.toggle).getIcon().getConstantState());

        // A fresh activity reads the stored layout, so both the grid and its icon carry over.
        SAX_AllVideoListActivity again = start(SAX_AllVideoListActivity.class);
        assertTrue(((RecyclerView) again.findViewById(R.id.recv)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(ContextCompat.getDrawable(all, R.drawable.list).getConstantState(), item(again, R.id.toggle).getIcon().getConstantState());
        pick(again, R.id.toggle);
        assertTrue(((RecyclerView) again.findViewById(R.id.recv)).getAdapter() instanceof NativeAdAdapter);
    }

    /** Five videos earn one ad row after the fourth; it stays empty and the fifth video still plays. */
    @Test
    public void adRowsStayEmptyAndRowsAfterThemOpenTheirOwnVideo() throws Exception {
        video(media, "d.mp4", 4000L, 40);
        video(media, "e.mp4", 5000L, 50);
        // The first pass runs in list mode. Its final toggle is stored, so the second pass starts
        // in grid mode.
        for (int toggle = 0; toggle < 2; toggle++) {
            SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
            RecyclerView list = all.findViewById(R.id.recv);
            // Five videos plus one ad entry make six items, with the ad at adapter position 4,
            // right after the fourth video.
            assertEquals(6, list.getAdapter().getItemCount());
            assertEquals(0, shown(list.findViewHolderForAdapterPosition(4).itemView).size());
            // Adapter position 5 holds e.mp4, and the player must get index 4 in the video list,
            // so the ad entry is not counted when mapping a position to a video.
            list.findViewHolderForAdapterPosition(5).itemView.performClick();
            Intent play = shadowOf(all).getNextStartedActivity();
            assertEquals(4, play.getIntExtra("position", -1));
            assertEquals("e.mp4", ((List<MediaItem>) play.getSerializableExtra("list")).get(4).name);
            pick(all, R.id.toggle);
        }
    }

    @Test
    public void shareAppSendsThePngThroughTheFileProviderInAChooser() {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        // The share item starts a chooser wrapping another intent. That intent's stream is a
        // content URI under the app's package name plus ".provider".
        pick(all, R.id.nav_share_app);
        Intent chooser = shadowOf(all).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(all.getPackageName() + ".provider", uri.getAuthority());
        // The image must already be in the external cache directory, with some bytes, by the time
        // the chooser starts.
        assertTrue(new File(all.getExternalCacheDir(), "music_player.png").length() > 0);
    }

    @Test
    public void refreshSettingsAndBackOrUp() throws Exception {
        SAX_AllVideoListActivity all = start(SAX_AllVideoListActivity.class);
        // The fourth video is added after the screen is up, so only nav_refresh can bring the
        // count to four.
        video(media, "d.mp4", 4000L, 40);
        pick(all, R.id.nav_refresh);
        assertEquals(4, shown(all.findViewById(R.id.recv)).size());
        pick(all, R.id.nav_setting);
        assertEquals(SAX_SettingsActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        // Up navigation and back both finish the screen. A second activity is built for back
        // because the first is already finishing.
        all.onSupportNavigateUp();
        assertTrue(all.isFinishing());
        SAX_AllVideoListActivity other = start(SAX_AllVideoListActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
