/*
 * Builds the player tab: activity entries, the equalizer switch and its two bars, the purchase and
 * rating dialogs, and a folder list. onCreateView wires the views and seeds the switch from
 * AppSettings. onResume and FolderAdapter's callbacks rebuild the folder list from VideoRepository
 * and read the recycle bin count again. updateSettings maps the stored switch state and the bar
 * positions onto BassController and VirtualizerController, which onCreateView initialises first.
 */
package app.gallery;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.adapter.FolderAdapter;
import app.adapter.ItemListType;
import app.data.MediaItem;
import app.data.RecentFile;
import app.model.equalizer.BassController;
import app.model.equalizer.VirtualizerController;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_AllVideoListActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoRecyclerListActivity;

import stub.billing.Billing;

import videoplayer.core.app.model.VideoRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The dashboard's player tab: entries to All Videos, Timeline and Recycle Bin, the equalizer
 * switch with bass boost and virtualizer bars, Remove Ads and Rate, and the device's video
 * folders.
 */
public class SettingsFragment extends ThemeFragment implements FolderAdapter.Refresher, FolderAdapter.ActionHandler {
    /**
     * Set to the host activity in onCreateView; the listeners and dialogs use it later.
     */
    public Context context;
    public Billing billing;
    public VideoRepository videoRepository;
    public FolderAdapter adapter;
    public RecyclerView folderList;
    public SwitchCompat equalizerSwitch;
    /**
     * The note shown while the switch is off.
     */
    public LinearLayout offLayout;
    public SeekBar bassBar;
    public SeekBar virtualizerBar;
    public TextView recycleBinEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_player_tab, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar2);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.player_tab_title);
        billing = new Billing(context);
        // Built on the application context, so the repository does not hold on to the activity.
        videoRepository = new VideoRepository(context.getApplicationContext());

        view.findViewById(R.id.entry_all_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SAX_AllVideoListActivity.class));
            }
        });
        view.findViewById(R.id.entry_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SAX_TimelineListActivity.class));
            }
        });
        recycleBinEntry = view.findViewById(R.id.entry_recycle_bin);
        recycleBinEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SAX_VideoRecyclerListActivity.class);
                // Passes the localized bin label under the key name.
                intent.putExtra("name", getString(R.string.player_tab_recycle_bin));
                startActivity(intent);
            }
        });

        // No player runs here, so both effects go on the output mix, session 0.
        BassController.init(0);
        // Both controllers are initialised before updateSettings, which sets their strengths a few
        // lines below.
        VirtualizerController.init(0);
        equalizerSwitch = view.findViewById(R.id.tab_equalizer_switch);
        offLayout = view.findViewById(R.id.tab_equalizer_off);
        bassBar = view.findViewById(R.id.tab_bass_bar);
        virtualizerBar = view.findViewById(R.id.tab_virtualizer_bar);
        bassBar.setOnSeekBarChangeListener(new BassSeekListener(this));
        virtualizerBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));
        // Seeded before the click listener is set, so the stored state is not written back.
        boolean on = AppSettings.getInstance(context).isSwitchChecked();
        equalizerSwitch.setChecked(on);
        // The off note is shown exactly when the switch is off.
        offLayout.setVisibility(on ? View.GONE : View.VISIBLE);
        // Pushes the stored state into the bars and effects once, before any user input.
        updateSettings();
        equalizerSwitch.setOnClickListener(new SwitchClickListener(this, equalizerSwitch, offLayout));

        view.findViewById(R.id.entry_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyNowDialog();
            }
        });
        view.findViewById(R.id.entry_rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });

        folderList = view.findViewById(R.id.rv_folders);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setNestedScrollingEnabled(false);
        // onResume fills the folders and the bin count.
        adapter = new FolderAdapter(context, new ArrayList<FolderAdapter.Folder>(), videoRepository, this, this);
        // The fragment is passed as both Refresher and ActionHandler, so FolderAdapter's callbacks
        // land in refresh and handle.
        folderList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every return, since other screens may have moved videos meanwhile.
        refresh();
        showRecycleBinCount();
    }

    /**
     * Applies the stored switch: off disables both bars and sets both effects to strength 0; on
     * enables the bars and gives the effects the bars' values again, 50 units per step.
     */
    public void updateSettings() {
        boolean on = AppSettings.getInstance(context).isSwitchChecked();
        bassBar.setEnabled(on);
        virtualizerBar.setEnabled(on);
        // Example: while on, bass progress 10 becomes strength 500. Off sends 0 whatever the bar
        // shows, and the bar keeps its position for the next switch-on.
        BassController.setStrength((short) (on ? bassBar.getProgress() * 50 : 0));
        VirtualizerController.setStrength((short) (on ? virtualizerBar.getProgress() * 50 : 0));
    }

    /**
     * One entry per folder holding videos, by folder name, in name order.
     */
    public List<FolderAdapter.Folder> loadFolders() {
        LinkedHashMap<String, FolderAdapter.Folder> byName = new LinkedHashMap<>();
        List<MediaItem> videos = videoRepository.getVideos();
        for (MediaItem video : videos) {
            // Folders are keyed by the parent folder's name alone, so /a/Movies/x.mp4 and
            // /b/Movies/y.mp4 merge into one Movies entry with count 2. A path with no parent
            // folder makes getParentFile return null, and this line throws.
            String name = new File(video.path).getParentFile().getName();
            FolderAdapter.Folder folder = byName.get(name);
            if (folder == null) {
                folder = new FolderAdapter.Folder();
                folder.name = name;
                // The entry keeps the first video's full file path, not the folder's path.
                folder.path = video.path;
                byName.put(name, folder);
            }
            folder.count++;
        }
        List<FolderAdapter.Folder> folders = new ArrayList<>(byName.values());
        // The sort replaces the map's first-seen order. Names are compared ignoring case, so
        // movies and Movies sort together but stay separate entries, since the map's keys are
        // case-sensitive.
        Collections.sort(folders, new Comparator<FolderAdapter.Folder>() {
            @Override
            public int compare(FolderAdapter.Folder folder1, FolderAdapter.Folder folder2) {
                return folder1.name.compareToIgnoreCase(folder2.name);
            }
        });
        return folders;
    }

    @Override
    public void refresh() {
        // Replaces the adapter's list reference and redraws everything; no per-item diff is done.
        adapter.folders = loadFolders();
        adapter.notifyDataSetChanged();
    }

    /**
     * After a rename or delete the folders are read again and the recycle bin count follows.
     */
    @Override
    public void handle(int resultCode, int actionId) {
        // resultCode and actionId are not read; every action leads to the same full reload.
        refresh();
        showRecycleBinCount();
    }

    /**
     * The Recycle Bin entry shows how many files the bin's record holds.
     */
    public void showRecycleBinCount() {
        String json = AppSettings.getInstance(context).getRecycledFiles();
        // An empty stored string means no records. Anything else is parsed by Gson as a list of
        // RecentFile, using the type from ItemListType.
        ArrayList<RecentFile> records = json.equalsIgnoreCase("") ? new ArrayList<RecentFile>() : new Gson().<ArrayList<RecentFile>>fromJson(json, new ItemListType(this).getType());
        // The string resource combines the bin label and the record count.
        recycleBinEntry.setText(getString(R.string.player_tab_recycle_bin_count, getString(R.string.player_tab_recycle_bin), records.size()));
    }

    /**
     * Buy starts the "buy_now" purchase; the close mark, Later and No thanks only close.
     */
    public void showBuyNowDialog() {
        // Inflated with no parent; the dialog's setView supplies the container.
        View view = LayoutInflater.from(context).inflate(R.layout.sax_dialog_buy_now, null);
        // The dialog is handed to each listener so that each can close it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.buy_now).setOnClickListener(new BuyNowListener(this, dialog));
        view.findViewById(R.id.buy_close).setOnClickListener(new CloseDialogListener(this, dialog));
        view.findViewById(R.id.buy_later).setOnClickListener(new DismissDialogListener(this, dialog));
        view.findViewById(R.id.buy_no_thanks).setOnClickListener(new DismissOnClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Submit opens the store page; Later only closes.
     */
    public void showRateDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rate, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.traparentdialog).setView(view).create();
        view.findViewById(R.id.submit).setOnClickListener(new RateAppListener(this, dialog));
        view.findViewById(R.id.later).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }
}
