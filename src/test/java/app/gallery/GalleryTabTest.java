/*
 * Drives the dashboard's gallery tab under Robolectric against a fake media store. photo writes
 * files to external storage and registers them with the store, and openGalleryTab clicks the tab
 * and waits for the background scan to publish GalleryFragment.albums. The tests then check the
 * album grid, the album screen it starts and the preview that screen starts. The static albums
 * field is state shared between the scan and these tests, so setUp clears it and openGalleryTab
 * treats a non-null value as the end of the scan. Each test seeds its files before opening the tab
 * so the scan sees them.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.adapter.PreviewPagerAdapter;
import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_AlbumActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_PhotoPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryTabTest {
    TestMediaStore media;
    SAX_DashBoardActivity dashboard;

    @Before
    public void setUp() {
        // albums is static, so a value left by an earlier test would end the wait in
        // openGalleryTab before this test's scan had run.
        GalleryFragment.albums = null;
        media = TestMediaStore.install();
    }

    /**
     * Writes a three-byte file under the named folder of external storage and registers it as an
     * image with dateTaken, the value the tests use to order photos inside an album.
     */
    File photo(String folder, String name, long dateTaken) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        media.add("images", file, dateTaken);
        return file;
    }

    /** Opens the gallery tab through its button and waits until the scan has handed its albums over. */
    GalleryFragment openGalleryTab() throws Exception {
        dashboard = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_gallary).performClick();
        // Polls up to 100 times, 50 ms apart (about 5 s), running queued main-thread work each
        // round; if the scan never publishes, albums stays null and the test fails on a later
        // read.
        for (int i = 0; GalleryFragment.albums == null && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs main-thread work still queued after albums was set, so the views reflect the
        // published list.
        shadowOf(Looper.getMainLooper()).idle();
        return (GalleryFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void twoFoldersShowTwoAlbumsThatOpenTheirPhotosAndThePreview() throws Exception {
        // Trips gets dates 3000 and 2000 and Pets gets 1000: Trips comes first with a count of 2,
        // and within it beach (the newer date) precedes hill.
        File beach = photo("Trips", "beach.jpg", 3000);
        File hill = photo("Trips", "hill.jpg", 2000);
        photo("Pets", "cat.jpg", 1000);
        GalleryFragment gallery = openGalleryTab();

        GridView grid = gallery.gridView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        assertEquals(2, grid.getChildCount());
        View trips = grid.getChildAt(0);
        assertEquals("Trips", ((TextView) trips.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) trips.findViewById(R.id.album_count)).getText().toString());
        assertEquals("Pets", ((TextView) grid.getChildAt(1).findViewById(R.id.album_name)).getText().toString());
        assertEquals("1", ((TextView) grid.getChildAt(1).findViewById(R.id.album_count)).getText().toString());
        // the columns were sized from MyApplication's screen metrics
        int columnWidth = (MyApplication.displaySize.x - (int) Math.ceil(MyApplication.density * 4.0F) * 3) / 2;
        // Worked example: a width of 320 px at density 1 gives ceil(4) = 4 and three gaps of 12 in
        // total, so (320 - 12) / 2 = 154 px per tile; the positive check fails on a screen too
        // narrow for the gaps.
        assertTrue(columnWidth > 0);
        assertEquals(columnWidth, trips.getLayoutParams().width);

        // Tapping the first tile starts the album screen, which is then built from that intent to
        // continue the flow.
        grid.performItemClick(trips, 0, 0);
        Intent albumIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SAX_AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        SAX_AlbumActivity album = Robolectric.buildActivity(SAX_AlbumActivity.class, albumIntent).setup().get();
        assertEquals("Trips", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
        GridView photos = album.findViewById(R.id.album_grid);
        assertEquals(2, photos.getAdapter().getCount());

        // Position 1 is hill, the second photo; the preview must hold both photos and open on that
        // page.
        photos.performItemClick(null, 1, 1);
        Intent previewIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(SAX_PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        SAX_PhotoPreviewActivity preview = Robolectric.buildActivity(SAX_PhotoPreviewActivity.class, previewIntent).setup().get();
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        PreviewPagerAdapter pages = (PreviewPagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(beach.getAbsolutePath(), pages.items.get(0).path);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(hill.getAbsolutePath(), pages.items.get(pager.getCurrentItem()).path);
    }

    @Test
    public void noPhotosShowTheEmptyView() throws Exception {
        // With nothing seeded, the scan still publishes a non-null empty list, which ends the wait
        // in openGalleryTab.
        GalleryFragment gallery = openGalleryTab();
        assertEquals(0, GalleryFragment.albums.size());
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
        assertEquals(View.GONE, gallery.gridView.getVisibility());
    }
}
