/*
 * Plays the files in the app's private external folder, sorted, through a PlayerController that is
 * rebuilt whenever that list changes. It carries the same preset list and band slider panel as
 * SAX_VideoPlayerActivity and reuses that class's PresetHolder and formatFrequency. confirmUnlock
 * finds the folder recorded in AppSettings as JSON, moves the file there, updates the record list
 * and the playing list, and then restarts or closes the player. onPause and onResume keep the
 * position in pausedPosition.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.RecentFile;
import app.listener.LockDialogCancelListener;
import app.listener.LockDialogConfirmListener;
import app.listener.LockEqualizerPresetClickListener;
import app.listener.LockMediaScanListener;
import app.listener.LockSeekBarListener;
import app.listener.ThemedActivity;
import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity.EqualizerAdapter.PresetHolder;

import stub.player.PlayerController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the videos hidden in the private folder, with the same equalizer panel as the player.
 * Unhide moves the shown video back to the folder it was hidden from; the screen closes once no
 * private video is left.
 */
public class SAX_VideoPlayerLockActivity extends ThemedActivity {

    /** The preset rows: one per device preset, then "Custom" at index getNumberOfPresets(). */
    public ArrayList<LabeledToggle> presetItems = new ArrayList<>();
    public RecyclerView presetRecycler;
    public EqualizerAdapter equalizerAdapter;
    public SeekBar[] bandSliders = new SeekBar[0];
    /**
     * Only plain files from the private folder, in sorted order; an index here is also the
     * controller's index.
     */
    public List<File> videos = new ArrayList<>();
    public int currentIndex;
    public PlayerController controller;
    /** The position kept when the screen pauses; -1 while nothing has played. */
    public long pausedPosition = -1;
    public VideoView videoView;
    public TextView titleView;
    public View controls;
    public LinearLayout equalizerPanel;
    public LinearLayout bandContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_video_player_lock);
        SAX_VideoPlayerActivity.applyOrientation(this);

        // getExternalFilesDir returns null when the storage is not available, and listFiles
        // returns null when the folder cannot be listed; both give an empty list.
        File folder = getExternalFilesDir(getString(R.string.private_folder_name));
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            // File sorts by its abstract pathname, so files in one folder come in name order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    videos.add(file);
                }
            }
        }
        if (videos.isEmpty()) {
            Toast.makeText(this, R.string.lock_no_videos, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        videoView = findViewById(R.id.lock_video_view);
        titleView = findViewById(R.id.lock_title);
        controls = findViewById(R.id.lock_controls);
        equalizerPanel = findViewById(R.id.lock_equalizer_panel);
        presetRecycler = findViewById(R.id.lock_preset_list);
        bandContainer = findViewById(R.id.lock_band_container);

        videoView.setOnClickListener(v -> controls.setVisibility(
                controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Previous does nothing on the first video, and Next does nothing on the last.
        findViewById(R.id.lock_previous).setOnClickListener(v -> {
            if (currentIndex > 0) {
                showVideo(currentIndex - 1);
            }
        });
        findViewById(R.id.lock_next).setOnClickListener(v -> {
            if (currentIndex < videos.size() - 1) {
                showVideo(currentIndex + 1);
            }
        });
        findViewById(R.id.lock_equalizer).setOnClickListener(v -> equalizerPanel.setVisibility(
                equalizerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.lock_unhide).setOnClickListener(v -> showUnhideDialog());

        // The equalizer works on the audio session the VideoView plays into.
        setupEqualizer(videoView.getAudioSessionId());

        // The equalizer is set up before the first controller is built and starts playing.
        startPlayer(0);
    }

    /**
     * A new controller over the current list, which changes when a video is unhidden.
     */
    public void startPlayer(int index) {
        // The old controller is released first, so only one plays into the VideoView.
        if (controller != null) {
            controller.release();
        }
        List<Uri> uris = new ArrayList<>();
        for (File file : videos) {
            uris.add(Uri.fromFile(file));
        }
        controller = new PlayerController(videoView, uris);
        showVideo(index);
    }

    public void showVideo(int index) {
        currentIndex = index;
        titleView.setText(videos.get(currentIndex).getName());
        controller.setPlayWhenReady(true);
        // Every video shown this way starts from 0; no position is kept per file.
        controller.seekTo(currentIndex, 0);
    }

    public void setupEqualizer(int audioSessionId) {
        EqualizerHelper.initEqualizer(audioSessionId);
        short presets = EqualizerHelper.getNumberOfPresets();
        // initEqualizer leaves the stored choice in currentPreset; an index at or past the device
        // presets is the Custom row.
        int selected = Math.min(EqualizerHelper.currentPreset, presets);
        // The list belongs to this instance, unlike the static one in SAX_VideoPlayerActivity.
        presetItems.clear();
        for (short i = 0; i < presets; i++) {
            presetItems.add(new LabeledToggle(EqualizerHelper.getPresetName(i), i == selected));
        }
        presetItems.add(new LabeledToggle(getString(R.string.equalizer_custom), selected == presets));
        equalizerAdapter = new EqualizerAdapter(this);
        presetRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        presetRecycler.setAdapter(equalizerAdapter);
        presetRecycler.scrollToPosition(selected);

        short bands = EqualizerHelper.getNumberOfBands();
        short[] range = EqualizerHelper.getBandLevelRange();
        bandSliders = new SeekBar[bands];
        bandContainer.removeAllViews();
        for (short band = 0; band < bands; band++) {
            View row = LayoutInflater.from(this).inflate(R.layout.sax_item_equalizer_band, bandContainer, false);
            ((TextView) row.findViewById(R.id.band_frequency)).setText(SAX_VideoPlayerActivity.formatFrequency(EqualizerHelper.getCenterFreq(band)));
            SeekBar slider = row.findViewById(R.id.band_slider);
            // Progress counts from the range minimum.
            slider.setMax(range[1] - range[0]);
            slider.setProgress(EqualizerHelper.getBandLevel(band) - range[0]);
            // The listener gets the range and the band, so it can turn progress back into a level.
            slider.setOnSeekBarChangeListener(new LockSeekBarListener(this, range, band));
            bandSliders[band] = slider;
            bandContainer.addView(row);
        }
    }

    public void showUnhideDialog() {
        // The message names the video shown now; LockDialogConfirmListener is built around this
        // activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.unlock_title)
                .setMessage(getString(R.string.unlock_message, videos.get(currentIndex).getName()))
                .setPositiveButton(R.string.player_unlock, new LockDialogConfirmListener(this))
                .setNegativeButton(R.string.player_cancel, new LockDialogCancelListener(this))
                .show();
    }

    /**
     * Moves the shown video back to the folder recorded for it when it was hidden, drops that
     * record and scans the restored file, then plays the next private video, or finishes when
     * none is left. Without a record, or when the move fails, the video stays hidden.
     */
    public static void confirmUnlock(SAX_VideoPlayerLockActivity activity) {
        // This is the file on screen at the moment of confirming.
        File file = activity.videos.get(activity.currentIndex);
        AppSettings settings = AppSettings.getInstance(activity);
        String saved = settings.getPrivateFiles();
        ArrayList<RecentFile> records = new ArrayList<>();
        // An empty stored string leaves the record list empty; anything else is parsed as a JSON
        // array of RecentFile.
        if (!saved.equalsIgnoreCase("")) {
            records = new Gson().fromJson(saved, new TypeToken<ArrayList<RecentFile>>() {
            }.getType());
        }
        // The latest record with this file name holds the folder it was hidden from.
        RecentFile record = null;
        for (RecentFile recentFile : records) {
            if (file.getName().equals(recentFile.name)) {
                record = recentFile;
            }
        }
        if (record == null) {
            Toast.makeText(activity, R.string.unlock_no_folder, Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(record.path);
        File target = new File(folder, file.getName());
        // The result of mkdirs is not checked; if the folder is still missing, the rename fails
        // and the failure toast shows.
        folder.mkdirs();
        if (!file.renameTo(target)) {
            Toast.makeText(activity, R.string.unlock_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The record is dropped and saved only after the file has moved, so a failed move keeps
        // it.
        records.remove(record);
        settings.setPrivateFiles(new Gson().toJson(records));
        MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, null, new LockMediaScanListener(activity));

        // The entry is removed at the same index the controller used, before the controller is
        // rebuilt over the shorter list.
        activity.videos.remove(activity.currentIndex);
        if (activity.videos.isEmpty()) {
            activity.finish();
            return;
        }
        // With 3 videos and index 2 unhidden, 2 remain and min(2, 1) plays the last. With index 0,
        // the next file moves into 0 and plays.
        activity.startPlayer(Math.min(activity.currentIndex, activity.videos.size() - 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            // Kept even when nothing played yet, so onResume seeks back to that position.
            pausedPosition = controller.getCurrentPosition();
            controller.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VideoView reopens its file when it is shown again, so playback goes back to where
        // it paused.
        if (controller != null && pausedPosition >= 0) {
            controller.setPlayWhenReady(true);
            controller.seekTo(currentIndex, pausedPosition);
            // Reset to -1, so a later onResume without a pause leaves playback alone.
            pausedPosition = -1;
        }
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    /**
     * The preset rows of the equalizer panel; a tap selects a preset through
     * LockEqualizerPresetClickListener.
     */
    public static class EqualizerAdapter extends RecyclerView.Adapter<PresetHolder> {

        public final SAX_VideoPlayerLockActivity activity;

        public EqualizerAdapter(SAX_VideoPlayerLockActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public PresetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PresetHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PresetHolder holder, int position) {
            // Rows come from the activity's own presetItems, and each bind makes a listener for
            // its position.
            holder.bind(activity.presetItems.get(position), new LockEqualizerPresetClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return activity.presetItems.size();
        }
    }
}
