/*
 * Shows every video from VideoRepository in a RecyclerView, sorted and laid out from the saved
 * AppSettings, with ad rows mixed into the list and a toolbar search that filters it. onResume
 * rebuilds the list through refreshVideoList, and each toolbar choice that changes sort mode,
 * order or layout writes the new value to AppSettings first and then rebuilds, since the rebuild
 * reads only from those settings. The toolbar also opens settings, hides videos before starting
 * the lock screen activity, and shares the app icon with a store link. Back and Up both go through
 * an ad from ActivityHelper, and the activity finishes only when that ad is closed.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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

import app.ads.BannerAds;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapter.MediaAdapter;
import app.ads.AdSlotConfig;
import app.ads.MediaGridAdapter;
import app.ads.nativead.NativeAdAdapter;
import app.ads.nativead.NativeAdListener;
import app.listener.ThemedActivity;
import app.helper.ActivityHelper;
import app.data.MediaItem;
import videoplayer.core.app.model.VideoRepository;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.lock.FirstActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class SAX_AllVideoListActivity extends ThemedActivity {
    /**
     * Set by refreshVideoList from the repository and sorted in place there; it is replaced on
     * every rebuild.
     */
    public List<MediaItem> videos;
    public RecyclerView recyclerView;
    /**
     * Recreated on every rebuild; the search listener reads this field at query time, so it always
     * filters the adapter from the latest rebuild.
     */
    public MediaAdapter adapter;
    public SearchView searchView;
    public AppSettings prefs;
    /**
     * Full display width in pixels, set in onCreate and handed to each new MediaAdapter.
     */
    public int screenWidth;

    /**
     * Created at the end of onCreate; refreshVideoList reads a fresh list from it on each call.
     */
    public VideoRepository videoRepository;

    /**
     * Rebuilds the whole list on every call: re-reads the repository, sorts, makes a new
     * MediaAdapter and wraps it in an ad adapter. It needs prefs and videoRepository, so it can
     * only run after onCreate. Sort modes are 0 name, 1 date taken, 2 size and 3 numericKey. Any
     * other value keeps the repository order.
     */
    public final void refreshVideoList() {
        boolean isGridView = this.prefs.isGridView();
        int sortMode = this.prefs.getSortMode();
        boolean ascending = this.prefs.isAscending();
        // Collections.sort is stable, so items that compare equal keep the order the repository
        // returned them in.
        this.videos = this.videoRepository.getVideos();
        if (sortMode == 0) {
            // Descending order comes from swapping the two arguments: for names "a" and "b",
            // ascending gives "a".compareTo("b") < 0 so "a" is first, and descending gives
            // "b".compareTo("a") > 0 so "b" is first.
            Collections.sort(videos, ascending ? new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item1.name.compareTo(item2.name);
                }
            } : new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item2.name.compareTo(item1.name);
                }
            });
        } else if (sortMode == 1) {
            Collections.sort(videos, ascending ? new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item1.dateTaken.compareTo(item2.dateTaken);
                }
            } : new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item2.dateTaken.compareTo(item1.dateTaken);
                }
            });
        } else if (sortMode == 2) {
            Collections.sort(videos, ascending ? new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    // Boxing to Long and using compareTo gives only the sign of the comparison,
                    // with none of the overflow that subtracting two sizes could cause.
                    return Long.valueOf(item1.size).compareTo(Long.valueOf(item2.size));
                }
            } : new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return Long.valueOf(item2.size).compareTo(Long.valueOf(item1.size));
                }
            });
        } else if (sortMode == 3) {
            Collections.sort(videos, ascending ? new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item1.numericKey.compareTo(item2.numericKey);
                }
            } : new Comparator<MediaItem>() {
                public int compare(MediaItem item1, MediaItem item2) {
                    return item2.numericKey.compareTo(item1.numericKey);
                }
            });
        }
        // The view is looked up again on each rebuild; fixed size tells RecyclerView that item
        // changes do not change its own bounds, and nested scrolling is turned off.
        this.recyclerView = findViewById(R.id.recv);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        String[] testDeviceIds = new String[]{"YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2"};
        // When the saved grid flag is true, this branch uses a single-column LinearLayoutManager
        // and NativeAdAdapter; otherwise the else branch uses a two-column grid and
        // MediaGridAdapter.
        if (isGridView) {
            this.adapter = new MediaAdapter(this, this.videos, this.screenWidth, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            this.recyclerView.setLayoutManager(layoutManager);

             NativeAdAdapter.NativeAdBuilder builder = NativeAdAdapter.builder(this);
             // Integer division: 10 videos give an ad limit of 2, and fewer than 4 videos give 0.
             builder.setAdLimit(videos.size() / 4);
             builder.setAdOffset(0);
             builder.setAdInterval(4);
             builder.setAdSize(AdSize.SMART_BANNER);
             builder.setAdUnitId("YOUR_AD_UNIT_ID");
             builder.setAdapter(adapter);
             // The listener tells NativeAdAdapter how to build an ad row and where its AdView
             // goes: each row is inflated from the banner layout, and the AdView is put into that
             // row's framefbnativeBanner frame.
             builder.setViewListener(new NativeAdListener() {
                 @Override
                 public void addAdView(ViewGroup vg, AdView nativeBanner) {
                     ((ViewGroup) vg.findViewById(R.id.framefbnativeBanner)).addView(nativeBanner);
                 }

                 @Override
                 public ViewGroup createAdContainer(ViewGroup group) {
                     // Inflated with attachToRoot false because RecyclerView adds the returned
                     // view to itself; a view that already has a parent cannot be added again.
                     return (ViewGroup) LayoutInflater.from(group.getContext()).inflate(R.layout.sax_activity_banner, group, false);
                 }

                 @Override
                 public void removeAdView(ViewGroup vg, AdView nativeBanner) {
                     ViewGroup adContainer = vg.findViewById(R.id.framefbnativeBanner);
                     // Only the first AdView child is removed and the loop then returns, so the index
                     // never shifts mid-loop.
                     for (int i = 0; i < adContainer.getChildCount(); i++) {
                         if (adContainer.getChildAt(i) instanceof AdView) {
                             adContainer.removeViewAt(i);
                             return;
                         }
                     }
                 }
             });
             NativeAdAdapter nativeAdapter = builder.build();
             // The wrapper, not MediaAdapter, is set on the RecyclerView, so ad rows and video
             // rows share one list.
             recyclerView.setAdapter(nativeAdapter);
        } else {
            this.adapter = new MediaAdapter(this, this.videos, this.screenWidth, false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            // MediaGridAdapter wraps MediaAdapter, and its ad placement comes from the adConfig
            // object that is changed in place below.
            final MediaGridAdapter gridAdapter = new MediaGridAdapter(this, testDeviceIds);
            // gridMode is static, so this value is shared by every MediaGridAdapter instance; it
            // is always false here because this branch runs only when isGridView is false.
            MediaGridAdapter.gridMode = isGridView;
            gridAdapter.setMediaAdapter(this.adapter);
            int size = this.videos.size() / 4;
            AdSlotConfig adConfig = gridAdapter.adConfig;
            // Same quarter-of-the-list limit as the other branch: 9 videos give 2.
            adConfig.limit = size;
            adConfig.interval = 4;
            adConfig.offset = 0;
            // Each position takes one of the two spans, so ad cells are as wide as video cells;
            // the lookup also calls prepareAd for each position as GridLayoutManager asks for span
            // sizes during layout.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    gridAdapter.prepareAd(position);
                    return 1;
                }
            });
            this.recyclerView.setAdapter(gridAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_videolist);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        // Real metrics include the system bars, so this is the full physical display width in
        // pixels that is passed to MediaAdapter.
        this.screenWidth = displayMetrics.widthPixels;
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("All Videos");
        // requireNonNull makes a missing overflow icon fail here with a NullPointerException.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));
        // prefs must be set here because onResume calls refreshVideoList, which reads it.
        this.prefs = AppSettings.getInstance(getApplicationContext());
        ((SwipeRefreshLayout) findViewById(R.id.swipeToRefresh)).setEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The banner is loaded when the block_ads preference is true, or when it has never been
        // set, since the default is true.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("block_ads", true)) {
            BannerAds.loadBanner(this, (FrameLayout) findViewById(R.id.framefbnativeBanner));
        }

        // No list is built in onCreate; onResume, which runs after onCreate, makes the first
        // refreshVideoList call.
        videoRepository = new VideoRepository(getApplicationContext());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation takes the same ad-then-finish path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when ActivityHelper calls
        // onAdClosed.
        ActivityHelper.showAd(this, new ActivityHelper.AdCloseListener() {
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
        this.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // The text field and close button are found by their appcompat ids inside SearchView so
        // they can be recolored white.
        EditText editText = this.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.WHITE);
        ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setColorFilter(Color.WHITE);
        // getSearchableInfo returns null unless this activity has a searchable configuration in
        // the manifest.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // No width cap, so the search field can take the whole toolbar width.
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // IME_ACTION_NONE leaves the keyboard with no special action key.
        this.searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The recycled view pool is cleared so views cached before the filter are not
                // reused for the filtered rows; a new MediaFilter is made for each query, and
                // returning false leaves SearchView its default submit handling.
                SAX_AllVideoListActivity.this.recyclerView.getRecycledViewPool().clear();
                SAX_AllVideoListActivity.this.adapter.new MediaFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                SAX_AllVideoListActivity.this.recyclerView.getRecycledViewPool().clear();
                // Filtering runs on every text change, so the list follows the typing without a
                // submit.
                SAX_AllVideoListActivity.this.adapter.new MediaFilter().filter(newText);
                return false;
            }
        });
        // The toggle icon starts from the saved layout flag, and the toolbar toggle changes it
        // later.
        menu.findItem(R.id.toggle).setIcon(this.prefs.isGridView() ? R.drawable.grid : R.drawable.list);
        int sortMode = this.prefs.getSortMode();
        (sortMode != 0 ? sortMode != 1 ? sortMode != 2 ? sortMode != 3 ? menu.findItem(R.id.name_sort_mode) : menu.findItem(R.id.numeric_sort_mode) : menu.findItem(R.id.size_sort_mode) : menu.findItem(R.id.date_taken_sort_mode) : menu.findItem(R.id.name_sort_mode)).setChecked(true);
        // The order checkbox starts from the saved flag, and the ascending case below flips it.
        menu.findItem(R.id.ascending_sort_order).setChecked(this.prefs.isAscending());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ascending_sort_order:
                // The checkbox and the saved flag are flipped together, so they always agree
                // before the list is rebuilt.
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    this.prefs.setAscending(true);
                } else {
                    menuItem.setChecked(false);
                    this.prefs.setAscending(false);
                }
                refreshVideoList();
                refreshVideoList();
                break;
            case R.id.date_taken_sort_mode:
                // Sort items act only when they are not already checked, so choosing the current
                // mode again does nothing; otherwise the mode is saved before the rebuild reads
                // it.
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    this.prefs.setSortMode(1);
                    refreshVideoList();
                    break;
                }
                break;
            case R.id.hide_videos:
                AppSettings instance = AppSettings.getInstance(getApplicationContext());
                // hideVideos runs before the lock activity starts, and returning true here skips
                // the superclass call.
                instance.hideVideos();

                Intent intent = new Intent(this, FirstActivity.class);
                intent.putExtra("screen", "");
                startActivity(intent);

                return true;
            case R.id.name_sort_mode:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    this.prefs.setSortMode(0);
                    refreshVideoList();
                    break;
                }
                break;
            case R.id.nav_refresh:
                // Rebuilds from a fresh repository read, with the current sort and layout.
                refreshVideoList();
                break;
            case R.id.nav_setting:
                startActivity(new Intent(this, SAX_SettingsActivity.class));
                break;
            case R.id.nav_share_app:

                // Writes the launcher icon to the external cache as a PNG, overwriting any earlier
                // copy, and shares it with a store link. The FileProvider authority must match a
                // provider declared as the package name plus ".provider". Any failure is caught
                // and shown in a toast, and no chooser appears.
                try {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                    File file = new File(getExternalCacheDir() + "/" + "music_player.png");
                    // try-with-resources closes the stream before the URI is built, so the file is
                    // fully written when it is shared.
                    try (OutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so compress ignores the quality value of 100.
                        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) +
                            "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser lets the user pick the target app; the image is passed as a
                    // content URI from FileProvider, not as a file path.
                    startActivity(Intent.createChooser(sharingIntent, "Share Image using"));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Share failed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.numeric_sort_mode:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    this.prefs.setSortMode(3);
                    refreshVideoList();
                    break;
                }
                break;
            case R.id.search:
                return true;
            case R.id.size_sort_mode:
                if (!menuItem.isChecked()) {
                    menuItem.setChecked(true);
                    this.prefs.setSortMode(2);
                    refreshVideoList();
                    break;
                }
                break;
           case R.id.toggle:
                // The setting is written before refreshVideoList because the rebuild reads the
                // layout only from prefs; the case has no break and falls through to the default
                // break.
                if (!this.prefs.isGridView()) {
                    this.prefs.setGridView(true);
                    refreshVideoList();
                    menuItem.setIcon(R.drawable.grid);
                    this.prefs.setGridView(true);
                } else {
                    this.prefs.setGridView(false);
                    refreshVideoList();
                    menuItem.setIcon(R.drawable.list);
                    this.prefs.setGridView(false);
                }
            default:
                break;
        }

        // Each case that breaks ends here and returns the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up settings changed on other screens and also gives the
        // first fill after onCreate.
        refreshVideoList();
    }
}
