/*
 * Tests the status-saver tab and the viewers it opens. folders creates the two status folders and
 * the save folder on external storage before each test, and file writes files with chosen
 * modification times. openStatusTab keeps the dashboard's ActivityController so tests can pause,
 * stop, restart or destroy it. Pages load on background threads and publish to shared
 * MediaRegistry lists on the main thread, so tests wait with waitFor, which polls while idling the
 * main looper, or waitLoaded, which watches a page's progress view. Viewers are built from the
 * intents the tiles start, and their toolbar menus are driven directly.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.data.StatusFile;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.util.MediaRegistry;
import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.AllVideosTest;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_ImageViewActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_StatusSavedActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.Whatsapp_VideoViewActivity;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverFragmentTest {
    File statuses, business, saved;
    ActivityController<SAX_DashBoardActivity> dashboard;

    @Before
    public void folders() {
        File root = Environment.getExternalStorageDirectory();
        statuses = new File(root, "WhatsApp/Media/.Statuses");
        business = new File(root, "WhatsApp Business/Media/.Statuses");
        saved = new File(root, "Video Player");
        statuses.mkdirs();
        business.mkdirs();
        saved.mkdirs();
    }

    /**
     * Writes the name itself as the content and sets the modification time, which the tests use to
     * order statuses.
     */
    static File file(File dir, String name, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        f.setLastModified(modified);
        return f;
    }

    /**
     * b.jpg is newest, a.jpg and v.mp4 share an older time, and c.jpg sits in the second folder:
     * three images and one video.
     */
    void placeStatuses() throws IOException {
        file(statuses, "a.jpg", 1_000_000L);
        file(statuses, "b.jpg", 2_000_000L);
        file(statuses, "v.mp4", 1_000_000L);
        file(business, "c.jpg", 1_000_000L);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks first, then sleeps 50 ms and idles, for up to 100 rounds (about 5 s); the final
     * assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    StatusSaverFragment openStatusTab() {
        // The controller is kept in a field so later steps can drive the dashboard's lifecycle.
        dashboard = Robolectric.buildActivity(SAX_DashBoardActivity.class).setup();
        dashboard.get().findViewById(R.id.btn_statusaver).performClick();
        idle();
        return (StatusSaverFragment) dashboard.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Grid id for each page index: 0 is the image page, 1 the video page and 2 the saved page, as
     * the tests use them.
     */
    static final int[] GRIDS = {R.id.rvVideos, R.id.rvSaved, R.id.rvImages};

    static RecyclerView grid(StatusSaverFragment status, int page) {
        // Reads the page fragment held by the pager adapter; its view exists only once that page
        // has been created.
        return status.pagerAdapter.fragments.get(page).getView().findViewById(GRIDS[page]);
    }

    /** Waits until the page's first load has reached the main thread (its progress view hides). */
    static void waitLoaded(StatusSaverFragment status, int page) throws InterruptedException {
        waitFor(() -> status.pagerAdapter.fragments.get(page).getView().findViewById(R.id.flProgressLayout).getVisibility() == View.GONE);
    }

    static View emptyView(StatusSaverFragment status, int page) {
        return status.pagerAdapter.fragments.get(page).getView().findViewById(R.id.txtEmptyView);
    }

    /** Taps the tile at position and returns the viewer started for it. */
    Intent tapTile(StatusSaverFragment status, int page, int position) {
        // Idles first so the grid has laid out the holder at that position; until then
        // findViewHolderForAdapterPosition returns null.
        idle();
        grid(status, page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview).performClick();
        idle();
        return shadowOf(dashboard.get()).getNextStartedActivity();
    }

    static Menu menu(android.app.Activity viewer) {
        // Idles so the viewer's toolbar menu is set up before it is read.
        idle();
        return ((Toolbar) viewer.findViewById(R.id.toolbar2)).getMenu();
    }

    @Test
    public void imageAndVideoTabsListTheStatusesAndTabTextsSwitchPages() throws Exception {
        placeStatuses();
        StatusSaverFragment status = openStatusTab();
        waitLoaded(status, 0);
        // Three image tiles: a.jpg and b.jpg from the first folder, and c.jpg from the second.
        assertEquals(3, grid(status, 0).getAdapter().getItemCount());
        // Newest first, then the WhatsApp Business folder.
        assertEquals(new File(statuses, "b.jpg").getPath(), MediaRegistry.imageStatuses.get(0).path);
        assertEquals(new File(business, "c.jpg").getPath(), MediaRegistry.imageStatuses.get(2).path);
        assertEquals(View.GONE, emptyView(status, 0).getVisibility());
        // The pager does not intercept a touch-down, so the test switches pages through the tab
        // texts.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(status.viewPager.onInterceptTouchEvent(down));

        // The video tab moves the pager to page 1, whose first load lists only v.mp4.
        status.videoTab.performClick();
        assertEquals(1, status.viewPager.getCurrentItem());
        waitLoaded(status, 1);
        assertEquals(1, grid(status, 1).getAdapter().getItemCount());
        assertEquals("Video", MediaRegistry.videoStatuses.get(0).type);

        // The save folder is empty, so page 2 shows its empty view.
        status.savedTab.performClick();
        assertEquals(2, status.viewPager.getCurrentItem());
        waitLoaded(status, 2);
        assertEquals(View.VISIBLE, emptyView(status, 2).getVisibility());
    }

    @Test
    public void emptyFolderShowsTheEmptyViewAndPullToRefreshReloads() throws Exception {
        StatusSaverFragment status = openStatusTab();
        waitLoaded(status, 0);
        assertEquals(View.VISIBLE, emptyView(status, 0).getVisibility());
        assertEquals(0, grid(status, 0).getAdapter().getItemCount());

        file(business, "c.jpg", 1_000_000L);
        // SwipeRefreshLayout has no public call that fires its listener, so reflection reads the
        // private mListener field and calls onRefresh the way a pull would.
        SwipeRefreshLayout swipe = status.pagerAdapter.fragments.get(0).getView().findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set to true first, so waitFor can see it turn false when the reload
        // finishes.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The shared list the grid reads is refilled on the main thread, not by the scan.
        Thread.sleep(500);
        assertTrue(MediaRegistry.imageStatuses.isEmpty());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(1, grid(status, 0).getAdapter().getItemCount());
        assertEquals(View.GONE, emptyView(status, 0).getVisibility());
    }

    @Test
    public void theSavedTabRefillsItsListOnTheMainThreadAndLeavingMidScanEndsTheSpinner() throws Exception {
        StatusSaverFragment status = openStatusTab();
        status.savedTab.performClick();
        waitLoaded(status, 2);
        SavedFragment page = (SavedFragment) status.pagerAdapter.fragments.get(2);
        file(saved, "s.jpg", 1_000_000L);
        // loadSaved scans on a background thread. After 500 ms without idling, items is still
        // empty, because the refill runs on the main thread.
        page.loadSaved();
        Thread.sleep(500);
        assertTrue(MediaRegistry.items.isEmpty());
        waitFor(() -> MediaRegistry.items.size() == 1);

        // The user leaves while a refresh waits to scan: the scan fails, the spinner still stops
        // and no error goes unhandled.
        CountDownLatch left = new CountDownLatch(1);
        List<Throwable> unhandled = new ArrayList<>();
        // Collects errors that RxJava would send to its global handler, so any unhandled error
        // shows up in the list.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // Each io-scheduler task gets its own thread that waits on the latch, so the scan can't
        // run before the dashboard is destroyed; an interrupted wait drops the task.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start()));
        try {
            page.binding.swipeRefreshLayout.setRefreshing(true);
            page.loadSaved();
            // The dashboard is destroyed while the scan is held back; the countdown then lets the
            // scan run against a page that is gone.
            dashboard.pause().stop().destroy();
            left.countDown();
            waitFor(() -> !page.binding.swipeRefreshLayout.isRefreshing());
            assertTrue(unhandled.toString(), unhandled.isEmpty());
        } finally {
            // Restores RxJava's global hooks so later tests use the normal schedulers and error
            // handler.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void imageTileOpensItsViewerAtThatItemWhichSavesAndSharesIt() throws Exception {
        placeStatuses();
        StatusSaverFragment status = openStatusTab();
        waitLoaded(status, 0);
        // Position 1 in the image grid is a.jpg, since b.jpg is newest at 0; the viewer gets that
        // index in its position extra and opens on it.
        Intent open = tapTile(status, 0, 1);
        assertEquals(Whatsapp_VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        Whatsapp_VideoViewActivity viewer = Robolectric.buildActivity(Whatsapp_VideoViewActivity.class, open).setup().get();
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        Menu menu = menu(viewer);
        // For a status image, delete is hidden, and save copies the file into the save folder.
        assertFalse(menu.findItem(R.id.menu_delete).isVisible());
        menu.performIdentifierAction(R.id.menu_save, 0);
        assertTrue(new File(saved, "a.jpg").isFile());
        // Share sends the file URI of the original status, not the saved copy.
        menu.performIdentifierAction(R.id.menu_share, 0);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(statuses, "a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savingAVideoStatusPutsItInTheSavedTab() throws Exception {
        placeStatuses();
        StatusSaverFragment status = openStatusTab();
        status.videoTab.performClick();
        waitLoaded(status, 1);
        Intent open = tapTile(status, 1, 0);
        assertEquals(SAX_Whatsapp_StatusSavedActivity.class.getName(), open.getComponent().getClassName());

        // Pausing and stopping the dashboard mirrors leaving it for the viewer; restart and resume
        // later bring the saved tab back.
        dashboard.pause().stop();
        SAX_Whatsapp_StatusSavedActivity viewer = Robolectric.buildActivity(SAX_Whatsapp_StatusSavedActivity.class, open).setup().get();
        assertEquals("Saved items", AllVideosTest.title(viewer));
        Menu menu = menu(viewer);
        // The viewer for a video status is titled Saved items, offers save and hides delete.
        assertTrue(menu.findItem(R.id.menu_save).isVisible());
        assertFalse(menu.findItem(R.id.menu_delete).isVisible());
        menu.performIdentifierAction(R.id.menu_save, 0);
        assertTrue(new File(saved, "v.mp4").isFile());

        // Back on the dashboard, the saved tab reloads and lists the copied video.
        dashboard.restart().resume();
        status.savedTab.performClick();
        waitFor(() -> grid(status, 2).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, emptyView(status, 2).getVisibility());
        assertEquals(new File(saved, "v.mp4").getPath(), MediaRegistry.items.get(0).path);
    }

    @Test
    public void deleteInTheSavedViewerRemovesTheSavedFile() throws Exception {
        // This file already sits in the save folder; tapping it in the saved tab opens the image
        // viewer titled Image.
        File copy = file(saved, "s.jpg", 1_000_000L);
        StatusSaverFragment status = openStatusTab();
        status.savedTab.performClick();
        waitLoaded(status, 2);
        Intent open = tapTile(status, 2, 0);
        assertEquals(SAX_Whatsapp_ImageViewActivity.class.getName(), open.getComponent().getClassName());

        SAX_Whatsapp_ImageViewActivity viewer = Robolectric.buildActivity(SAX_Whatsapp_ImageViewActivity.class, open).setup().get();
        assertEquals("Image", AllVideosTest.title(viewer));
        Menu menu = menu(viewer);
        // For a saved item the menu swaps: save is hidden, delete is shown, and delete removes the
        // file from disk.
        assertFalse(menu.findItem(R.id.menu_save).isVisible());
        assertTrue(menu.findItem(R.id.menu_delete).isVisible());
        menu.performIdentifierAction(R.id.menu_delete, 0);
        assertFalse(copy.exists());
    }

    @Test
    public void pagingTheStatusViewerShowsEachPagesOwnStatus() throws Exception {
        // Seeds the shared video list directly, without a scan, then opens the viewer on position
        // 0.
        MediaRegistry.videoStatuses.clear();
        MediaRegistry.videoStatuses.add(new StatusFile(file(statuses, "v1.mp4", 1L).getPath(), "Video"));
        MediaRegistry.videoStatuses.add(new StatusFile(file(statuses, "v2.mp4", 1L).getPath(), "Video"));
        SAX_Whatsapp_StatusSavedActivity viewer = Robolectric.buildActivity(SAX_Whatsapp_StatusSavedActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        idle();
        viewer.binding.viewPager.setCurrentItem(1);
        idle();
        MediaPreviewFragment shown = null;
        // Takes the resumed fragment as the page on screen and expects its video view to hold the
        // second status's path.
        for (androidx.fragment.app.Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                shown = (MediaPreviewFragment) page;
            }
        }
        assertEquals(MediaRegistry.videoStatuses.get(1).path, shadowOf(shown.binding.videoView).getVideoPath());
    }
}
