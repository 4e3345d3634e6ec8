/*
 * Shows a timeline of the device's videos and keeps a second, sortable list in step with stored
 * settings. onCreate loads the items from VideoRepository, wraps each one as a FileVideoItem
 * carrying its file's last-modified time, groups them by month through the static Sorter, and
 * places a VideoListFragment in the container. refreshList reads the repository again, sorts the
 * items by the mode and direction held in AppSettings, and rebuilds the RecyclerView adapter; it
 * runs on every resume and after menu actions. Menu handlers write the new mode, direction or
 * layout to AppSettings before calling refreshList, so the list and the menu checks agree with
 * what is stored. Sorter's static listener and callback point at this screen from onCreate until
 * onDestroy releases them.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.MediaAdapter;
import app.helper.ActivityHelper;
import app.listener.ThemedActivity;
import app.listener.TimelineAdListener;
import video.player.app.model.FileVideoItem;
import app.data.MediaItem;
import videoplayer.core.app.model.VideoRepository;
import video.player.app.model.SortCallback;
import video.player.app.timeline.GroupMode;
import video.player.app.timeline.SortListener;
import video.player.app.timeline.Sorter;
import app.model.VideoItem;
import video.player.app.timeline.VideoListFragment;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.lock.FirstActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Timeline screen that lists media from VideoRepository in the sort order and layout stored in
 * AppSettings. It implements SortListener so Sorter can report back to it.
 */
public class SAX_TimelineListActivity extends ThemedActivity implements SortListener {
    /**
     * Created in onCreate and read again by each refreshList call, so the list always reflects
     * what the repository returns at that moment.
     */
    public VideoRepository mediaRepository;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Snapshot taken once in onCreate and used only to build the month-grouped timeline; later
     * refreshes do not touch it.
     */
    public List<MediaItem> mediaItems;
    public SearchView searchView;
    public RecyclerView  recyclerView;
    /**
     * Reassigned on every refreshList call and handed straight to a new MediaAdapter as its data.
     */
    public List<MediaItem> sortedItems;
    /**
     * Replaced on every refresh; the search listener reads this field at query time, so it always
     * filters the newest adapter.
     */
    public MediaAdapter adapter;
    /**
     * Assigned in onCreate; refreshList depends on it, and its first call comes from onResume,
     * which runs after onCreate.
     */
    public AppSettings settings;
    public VideoListFragment videoListFragment;
    /**
     * Full physical width in pixels for the current orientation, passed to every MediaAdapter
     * built in refreshList.
     */
    public int screenWidth;

    /**
     * Reads layout, sort mode and direction once at the start, so a setting changed during the
     * call applies only on the next one. Modes are 0 name, 1 date taken, 2 size and 3 numericKey;
     * any other stored value leaves the items in repository order. Example: sizes 300, 100 and 200
     * under mode 2 give 100, 200, 300 when ascending and 300, 200, 100 when descending.
     */
    public final void refreshList() {
        boolean isGrid = settings.isGridView();
        int sortMode = settings.getSortMode();
        boolean ascending = settings.isAscending();

        // Sorting happens in place on the list getVideos returns, and that same list becomes the
        // adapter's data.
        sortedItems = mediaRepository.getVideos();
        if (sortMode == 0) {
            if (ascending) {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        // String.compareTo compares UTF-16 code units, so it is case-sensitive:
                        // "Zoo" sorts before "apple". A null name throws NullPointerException and
                        // stops the sort.
                        return item1.name.compareTo(item2.name);
                    }
                });
            } else {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        // Descending order swaps the two arguments rather than negating the
                        // result, which keeps the comparison symmetric.
                        return item2.name.compareTo(item1.name);
                    }
                });
            }
        } else if (sortMode == 1) {
            if (ascending) {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        // Relies on the compareTo of dateTaken's own type; a null value throws in
                        // the same way as a null name.
                        return item1.dateTaken.compareTo(item2.dateTaken);
                    }
                });
            } else {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        return item2.dateTaken.compareTo(item1.dateTaken);
                    }
                });
            }
        } else if (sortMode == 2) {
            if (ascending) {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        // Comparing the boxed values avoids the overflow that subtracting two
                        // large long sizes could produce.
                        return Long.valueOf(item1.size).compareTo(item2.size);
                    }
                });
            } else {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        return Long.valueOf(item2.size).compareTo(item1.size);
                    }
                });
            }
        } else if (sortMode == 3) {
            if (ascending) {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        // Orders by numericKey's own compareTo, reversed below for descending.
                        return item1.numericKey.compareTo(item2.numericKey);
                    }
                });
            } else {
                Collections.sort(sortedItems, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem item1, MediaItem item2) {
                        return item2.numericKey.compareTo(item1.numericKey);
                    }
                });
            }
        }

        // setHasFixedSize tells RecyclerView that adapter changes never resize the view itself, so
        // it can skip a layout pass.
        recyclerView = findViewById(R.id.recv);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager;
        // When isGrid is true, the adapter gets true and the list uses a vertical
        // LinearLayoutManager; otherwise the adapter gets false and items sit in a two-column
        // GridLayoutManager.
        if (isGrid) {
            adapter = new MediaAdapter(SAX_TimelineListActivity.this, sortedItems, screenWidth, true);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        } else {
            adapter = new MediaAdapter(SAX_TimelineListActivity.this, sortedItems, screenWidth, false);
            layoutManager = new GridLayoutManager(SAX_TimelineListActivity.this, 2);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_timelinelist);


        // getRealMetrics includes the area under the system bars, so the width is the whole screen
        // rather than only the app window.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        final Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Timeline");
        // requireNonNull throws if the toolbar has no overflow icon; otherwise the three-dot icon
        // is tinted white.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));

        this.adContainer = findViewById(R.id.adsfrm);

        mediaRepository = new VideoRepository(getApplicationContext());

        videoListFragment = new VideoListFragment();
        mediaItems = mediaRepository.getVideos();
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Each path becomes a File so its last-modified time can be read; a path that no longer
        // exists gives lastModified 0.
        for (int i = 0; i < mediaItems.size(); i++) {
            File file = new File(mediaItems.get(i).path);
            videos.add(new FileVideoItem(file.lastModified(), file.getName(), mediaItems.get(i).path));
        }

        // Grouping runs before listener and callback are pointed at this screen.
        Sorter.group(videos, GroupMode.MONTH);
        // Static fields keep a reference to this activity until onDestroy clears them.
        Sorter.listener = this;
        Sorter.callback = new SortCallback(this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace drops any fragment already in the container; commit is asynchronous, so the
        // fragment attaches on a later main-thread pass.
        transaction.replace(R.id.container, videoListFragment);
        transaction.commit();

        settings = AppSettings.getInstance(getApplicationContext());

        SwipeRefreshLayout pullToRefresh = findViewById(R.id.swipeToRefresh);
        // Pull-to-refresh is turned off, leaving refreshList as the only way the list reloads.
        pullToRefresh.setEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The banner loads only when "block_ads" is true, and that is also the result when the
        // preference has never been stored.
        if ((prefs.getBoolean("block_ads", true))) {
            this.adView = new AdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            this.adContainer.addView(this.adView);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new TimelineAdListener(this));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through onBackPressed, so it follows the same
        // show-ad-then-finish path.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish runs only inside onAdClosed, so the screen stays open until ActivityHelper
        // reports that the ad has closed.
        ActivityHelper.showAd(SAX_TimelineListActivity.this, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list_toolbar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // The SearchView's inner text field and close button are looked up by id and recolored
        // white to suit the dark toolbar.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // An unlimited maximum width lets the expanded search field stretch across the whole
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);

        // Both submit and each keystroke clear cached item views and run a fresh MediaFilter;
        // returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                recyclerView.getRecycledViewPool().clear();
                adapter.new MediaFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recyclerView.getRecycledViewPool().clear();
                adapter.new MediaFilter().filter(newText);
                return false;
            }
        });
        // Hiding these items removes them from this screen's toolbar, but onOptionsItemSelected
        // still handles their ids.
        menu.findItem(R.id.search).setVisible(false);
        // Set state (icon) of grid list view toggle and also set checked
        // sort mode as preset
        final MenuItem gridListToggle = menu.findItem(R.id.toggle);
        final MenuItem folderSort = menu.findItem(R.id.mainsort);
        final MenuItem refreshItem = menu.findItem(R.id.nav_refresh);
        folderSort.setVisible(false);
        refreshItem.setVisible(false);
        gridListToggle.setVisible(false);

        if (settings.isGridView())
            gridListToggle.setIcon(R.drawable.grid);
        else
            gridListToggle.setIcon(R.drawable.list);

        MenuItem sortItem = null;
        // An unknown stored mode takes the default branch shared with case 0 and checks the name
        // item.
        switch (settings.getSortMode()) {
            case 0:
            default:
                sortItem = menu.findItem(R.id.name_sort_mode);
                break;
            case 1:
                sortItem = menu.findItem(R.id.date_taken_sort_mode);
                break;
            case 2:
                sortItem = menu.findItem(R.id.size_sort_mode);
                break;
            case 3:
                sortItem = menu.findItem(R.id.numeric_sort_mode);
                break;
        }
        sortItem.setChecked(true);

        final MenuItem sortOrder = menu.findItem(R.id.ascending_sort_order);
        // The ascending item works as a checkbox that mirrors the stored direction.
        sortOrder.setChecked(settings.isAscending());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_share_app: {
                try {
                    // The launcher icon is written as a PNG to the external cache so a
                    // FileProvider URI can expose it to the receiving app; PNG is lossless, so the
                    // quality value 100 has no effect.
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                    File file = new File(getExternalCacheDir() + "/music_player.png");
                    // try-with-resources closes the stream even if compress or flush throws.
                    try (OutputStream out = new FileOutputStream(file)) {
                        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    final String shareBody = getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    // The authority packageName + ".provider" must match a provider declared for
                    // this app; any failure, including this one, ends in the catch block's toast.
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SAX_TimelineListActivity.this, getPackageName() + ".provider", file));
                    startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Share failed", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case R.id.nav_setting: {
                Intent intent = new Intent(this, SAX_SettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_refresh:
                refreshList();
                break;

            case R.id.toggle:
                // Flips the stored layout and rebuilds the list, then sets the icon to show the
                // layout now in use.
                if (!settings.isGridView()) {
                    settings.setGridView(true);
                    refreshList();
                    item.setIcon(R.drawable.grid);
                    settings.setGridView(true);
                } else {
                    settings.setGridView(false);
                    refreshList();
                    item.setIcon(R.drawable.list);
                    settings.setGridView(false);
                }
                break;
            case R.id.date_taken_sort_mode:
                // Selecting the mode that is already checked does nothing, so the list is not
                // rebuilt needlessly.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(1);
                    refreshList();
                }
                break;
            case R.id.name_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(0);
                    refreshList();
                }
                break;
            case R.id.size_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(2);
                    refreshList();
                }
                break;
            case R.id.numeric_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(3);
                    refreshList();
                }
                break;
            case R.id.ascending_sort_order:
                // Toggles both the check mark and the stored direction together, so they cannot
                // disagree before the list rebuilds.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setAscending(true);
                } else {
                    item.setChecked(false);
                    settings.setAscending(false);
                }
                refreshList();
                refreshList();
                break;
            case R.id.search:
                return true;
            case R.id.hide_videos:
                // This local variable shadows the settings field inside this case.
                AppSettings settings = AppSettings.getInstance(getApplicationContext());
                settings.hideVideos();
                // After hideVideos is called, FirstActivity opens with an empty "screen" extra;
                // returning true stops super from handling the item.
                Intent intent = new Intent(SAX_TimelineListActivity.this, FirstActivity.class);
                intent.putExtra("screen", "");
                startActivity(intent);
                return true;
        }
        // Ids not matched above, and every case that ends in break, fall through to the default
        // handling here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up changes made elsewhere, such as in
        // SAX_SettingsActivity or to the files themselves.
        refreshList();
    }

    @Override
    public void onDestroy() {
        // Sorter's fields are static: they let go of this screen unless a newer one holds them.
        if (Sorter.listener == this) {
            Sorter.listener = null;
            Sorter.callback = null;
        }
        super.onDestroy();
    }
}
