/*
 * Shows the files in the app's recycle-bin folder under external files storage as a single-column
 * list or a two-column grid, with ads placed between items. loadFiles rebuilds mediaList from a
 * scan of that folder, sorts it by the stored mode and order, and hands it to showList. showList
 * builds a new MediaAdapter over that list and wraps it in an ad-inserting adapter. onCreate must
 * set screenWidth, settings and the info views before its loadFiles call, because showList reads
 * them. Menu actions change stored settings and then call loadFiles or showList again, and the
 * search box filters whichever adapter was built last.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ads.BannerAds;
import app.adapter.MediaAdapter;
import app.ads.AdSlotConfig;
import app.ads.MediaGridAdapter;
import app.ads.nativead.NativeAdAdapter;
import app.ads.nativead.NativeAdListener;
import app.settings.AppSettings;
import app.listener.ThemedActivity;
import app.data.MediaItem;
import app.data.RecentFile;
import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class SAX_VideoRecyclerListActivity extends ThemedActivity {


    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout adFrame;
    public SearchView searchView;
    public LinearLayout infoLayout;
    public AppSettings settings;
    public ImageView statusImage;
    public TextView statusText;
    /**
     * Replaced by a new list on each loadFiles call. The adapter made in showList is given this
     * list, and the empty-state check and select-all read it.
     */
    public List<MediaItem> mediaList;
    /**
     * Replaced on every showList call, so search filtering and select-all act on the adapter of
     * the layout currently shown.
     */
    public MediaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Real display width in pixels, set once in onCreate and passed to every MediaAdapter that
     * showList builds.
     */
    public int screenWidth;



    public void loadFiles() {

        // The recycled-file record is a JSON array of RecentFile. It is only parsed and logged
        // here; the list on screen comes from the folder scan below, not from this record.
        String recycledJson = AppSettings.getInstance(getApplicationContext()).getRecycledFiles();

        if (!recycledJson.equalsIgnoreCase("")){
            Gson gson=new Gson();
            Type fileTypes = new TypeToken<ArrayList<RecentFile>>() {}.getType();
            ArrayList<RecentFile> recycleList = gson.fromJson(recycledJson, fileTypes);

            for (int i = 0;i<recycleList.size();i++){
                Log.e("Name : "+recycleList.get(i).name,  " path : "+recycleList.get(i).path);
            }
        }


        try {
            // The folder is the app-specific external directory named by the recycler_folder_name
            // string. It is created if missing, so a first run shows an empty list rather than
            // failing.
            File folder = new File(String.valueOf(getExternalFilesDir(getResources().getString(R.string.recycler_folder_name))));

            if (!folder.exists()) {
                folder.mkdirs();
            }

            // A fresh list on each call, so repeated reloads never duplicate entries.
            mediaList = new ArrayList<>();
            if (folder.isDirectory()) {
                // Every entry in the folder becomes one item, subfolders included. Size comes from
                // File.length and dateTaken from the last-modified time.
                for (File file : folder.listFiles()) {
                    MediaItem item = new MediaItem();
                    item.path = file.getAbsolutePath();
                    item.name = file.getName();
                    item.dateTaken = file.lastModified();
                    item.size = file.length();
                    mediaList.add(item);
                }
                // Sorted by the stored mode: 1 by date, 2 by size, else by name compared
                // case-insensitively (a recycled file has no numeric key). With b first the order
                // is descending, unless the stored ascending flag swaps the two. A null name
                // compares equal, so the stable sort leaves that item where it was.
                final int sortMode = settings.getSortMode();
                final boolean ascending = settings.isAscending();
                Collections.sort(mediaList, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem a, MediaItem b) {
                        if (ascending) {
                            MediaItem first = a;
                            a = b;
                            b = first;
                        }
                        if (sortMode == 1)
                            return b.dateTaken.compareTo(a.dateTaken);
                        if (sortMode == 2)
                            return Long.compare(b.size, a.size);
                        if (b.name != null && a.name != null)
                            return b.name.compareToIgnoreCase(a.name);
                        return 0;
                    }
                });
            }

            // Rebuilt with the stored layout, so a reload keeps whatever layout the toggle last
            // saved.
            showList(settings.isListMode());

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Passing true gives a single-column vertical list, and false gives a two-column grid. Either
     * way, a new MediaAdapter over mediaList is wrapped in an ad adapter that replaces the
     * RecyclerView's adapter.
     */
    public final void showList(Boolean grid) {
        recyclerView = findViewById(R.id.recv);


        // The info layout, which onCreate gives the recycle-bin image, is shown only when the
        // folder held no files.
        if (mediaList.size() > 0) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }

        String[] testDevices = {"D8EE7EEB4902A0BBDFCC2815252D4A15","B3EEABB8EE11C2BE770B684D95219ECB"};

        if (grid) {
            adapter = new MediaAdapter(this, mediaList, screenWidth, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            NativeAdAdapter.NativeAdBuilder nativeAdBuilder = NativeAdAdapter.builder(this);
            // One ad slot per four items, by integer division, every 4 items from offset 0. For
            // example, 10 files give a limit of 2, and 3 files give 0, so no ads are placed.
            nativeAdBuilder.setAdLimit(mediaList.size() / 4);
            nativeAdBuilder.setAdOffset(0);
            nativeAdBuilder.setAdInterval(4);
            nativeAdBuilder.setAdSize(AdSize.SMART_BANNER);
            nativeAdBuilder.setAdUnitId("YOUR_AD_UNIT_ID");
            nativeAdBuilder.setAdapter(adapter);
            nativeAdBuilder.setViewListener(new NativeAdListener() {
                @Override
                public void addAdView(ViewGroup bannerFrame, AdView nativeContentAd) {
                    // Each ad view goes into the framefbnativeBanner frame inside the
                    // sax_activity_banner container that createAdContainer inflates.
                    ViewGroup adContainer = bannerFrame.findViewById(R.id.framefbnativeBanner);
                    adContainer.addView(nativeContentAd);
                }

                @Override
                public ViewGroup createAdContainer(ViewGroup parent) {
                    return (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.sax_activity_banner, parent, false);
                }

                @Override
                public void removeAdView(ViewGroup bannerFrame, AdView nativeContentAd) {
                    ViewGroup adContainer = bannerFrame.findViewById(R.id.framefbnativeBanner);
                    // The loop stops after removing the first AdView it finds, so any further
                    // AdView children stay in the container.
                    for (int i = 0; i < adContainer.getChildCount(); i++) {
                        if (adContainer.getChildAt(i) instanceof AdView) {
                            adContainer.removeViewAt(i);
                            break;
                        }
                    }
                }
            });
            NativeAdAdapter nativeAdAdapter = nativeAdBuilder.build();
            recyclerView.setAdapter(nativeAdAdapter);
        } else {
            adapter = new MediaAdapter(this, mediaList, screenWidth, false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The grid adapter gets the test device id array. gridMode is assigned through the
            // class rather than this instance, and in this branch it is always false.
            MediaGridAdapter gridAdapter = new MediaGridAdapter(this,testDevices);
            MediaGridAdapter.gridMode = grid;
            gridAdapter.setMediaAdapter(adapter);
            // The same ad spacing as the list branch: one slot per four items, every 4 from offset
            // 0.
            int adLimit = mediaList.size() / 4;
            AdSlotConfig adConfig = gridAdapter.adConfig;
            adConfig.limit = adLimit;
            adConfig.interval = 4;
            adConfig.offset = 0;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every cell spans one of the two columns. prepareAd is called for each
                    // position whenever the layout manager asks for that position's span.
                    gridAdapter.prepareAd(position);
                    return 1;
                }
            });
            recyclerView.setAdapter(gridAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_videolist);

        // Real metrics include the system bar areas, so screenWidth is the full width of the
        // display rather than the app window.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Recycle Bin");
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));

         // Must be set before loadFiles, which reads the sort mode, the order and the layout from
         // it.
         settings = AppSettings.getInstance(getApplicationContext());
        swipeRefresh = findViewById(R.id.swipeToRefresh);
        // Pull-to-refresh is disabled. The spinner appears only when the refresh or sort-order
        // menu items turn it on.
        swipeRefresh.setEnabled(false);
        adFrame = findViewById(R.id.adsfrm);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        infoLayout = findViewById(R.id.info_ll);
        statusImage = findViewById(R.id.simg);
        statusText = findViewById(R.id.stxt);

        statusImage.setImageResource(R.drawable.recyclebin2);

        // Runs only after every view it needs is bound, including infoLayout for the empty state.
        loadFiles();


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The banner loads when block_ads is true or has never been stored, because the default
        // passed here is true.
        if (sharedPreferences.getBoolean("block_ads", true)) {
            BannerAds.loadBanner(this, (FrameLayout) findViewById(R.id.framefbnativeBanner));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_refresh:
                // The reload runs synchronously. A posted task clears the spinner 500 ms after
                // loadFiles returns.
                swipeRefresh.setRefreshing(true);
                loadFiles();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500);
                break;
            case R.id.toggle:
                // The toggle flips the stored layout. Going from grid to list calls
                // showList(true), and the icon then shows grid, the layout the next tap switches
                // to.
                if (!settings.isListMode()) {
                    showList(true);
                    item.setIcon(R.drawable.grid);
                    settings.setListMode(true);
                } else {
                    showList(false);
                    item.setIcon(R.drawable.list);
                    settings.setListMode(false);
                }

                break;
            case R.id.nav_select_all:
                // Runs only when files are present and no action mode is already open. Every
                // adapter index is marked selected, an action mode is started on the adapter's
                // context, and the title counts the selections; for example, 5 items give "5
                // selected".
                if (mediaList.size() > 0) {
                    if (adapter.actionMode == null) {
                        adapter.selections.clear();

                        for (int i = 0; i < adapter.items.size(); i++) {
                            adapter.selections.put(i, true);
                        }
                        adapter.actionMode = ((androidx.appcompat.app.AppCompatActivity) adapter.context).startSupportActionMode(adapter.actionModeCallback);
                        adapter.selectionActive = true;
                        adapter.actionMode.setTitle(String.format("%d selected", adapter.selections.size()));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.search:
                // Returning here skips the call to super, since the SearchView set up in
                // onCreateOptionsMenu handles the query.
                return true;
            case R.id.size_sort_mode:
                // The stored sort mode changes and the list is reloaded in that order. Choosing a
                // mode that is already checked does nothing.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(2);
                    loadFiles();
                }
                break;
            case R.id.numeric_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(3);
                    loadFiles();
                }
                break;
            case R.id.date_taken_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(1);
                    loadFiles();
                }
                break;
            case R.id.ascending_sort_order:
                // Unlike the sort modes, this item toggles. Each tap flips the stored flag and
                // reloads with the refresh spinner shown.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setAscending(true);
                } else {
                    item.setChecked(false);
                    settings.setAscending(false);
                }
                swipeRefresh.setRefreshing(true);
                loadFiles();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500);
                break;
            case R.id.name_sort_mode:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    settings.setSortMode(0);
                    loadFiles();
                }
                break;
        }

        // Every handled item except search still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation takes the same ad-then-finish path as Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad-closed callback, so leaving the screen waits until
        // ActivityHelper reports that the ad has closed.
        ActivityHelper.showAd(this, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_hide_list_toolbar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The maximum width lets the expanded search field fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {

                // Both callbacks clear the recycled view pool and then filter through a new
                // MediaFilter of the current adapter. They return false, so the SearchView keeps
                // its default handling.
                recyclerView.getRecycledViewPool().clear();
                adapter.new MediaFilter().filter(text);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {

                recyclerView.getRecycledViewPool().clear();
                adapter.new MediaFilter().filter(text);
                return false;
            }
        });

        // Setup the list item layout
        MenuItem viewItem = menu.findItem(R.id.toggle);
        viewItem.setIcon(settings.isListMode() ? R.drawable.grid : R.drawable.list);

        // Setup the sort mode
        MenuItem sortItem = menu.findItem(R.id.name_sort_mode);
        // A stored mode outside 0 to 3 leaves the name item checked, because that is the default
        // assigned just above.
        switch (settings.getSortMode()) {
            case 0:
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

        // Setup the sort order
        sortItem = menu.findItem(R.id.ascending_sort_order);
        sortItem.setChecked(settings.isAscending());

        // The modify item from the shared menu resource is hidden on this screen.
        menu.findItem(R.id.nav_modify).setVisible(false);
        return true;
    }
}
