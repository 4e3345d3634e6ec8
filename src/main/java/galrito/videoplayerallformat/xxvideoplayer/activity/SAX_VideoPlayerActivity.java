/*
 * Plays a list of local files through a PlayerController over one VideoView, in the order of the
 * list received in the Intent. openVideo is the single entry for changing videos: it saves the
 * position of the video being left, reads the saved position of the next one, and then plays,
 * seeks or asks through the resume dialog. onPause and onResume keep resumePosition and
 * playOnResume in step, so playback goes on where it stopped. setupEqualizer fills the static
 * presetItems and a band slider row for each band of the VideoView's audio session. Rename, move
 * to private folder, delete and back each open a dialog whose buttons go to listeners built around
 * this activity.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.VideoController;

import app.ads.BannerAds;
import app.data.MediaItem;
import app.listener.CancelClickListener;
import app.listener.MoveToPrivateClickListener;
import app.listener.MainEqualizerPresetClickListener;
import app.listener.MediaScanListener;
import app.listener.PlayerCheckListener;
import app.listener.RenameFileClickListener;
import app.listener.ThemedActivity;
import app.listener.VideoCancelClick;
import app.listener.VideoCheckedListener;
import app.listener.VideoDeleteClick;
import app.listener.VideoDismissHandler;
import app.listener.VideoDismissListener;
import app.listener.VideoPlayerAdListener;
import app.listener.VideoPlayerBackClick;
import app.listener.VideoPlayerCancel;
import app.listener.VideoPlayerDismissClickListener;
import app.listener.VideoPlayerNoOpDialogListener;
import app.listener.VideoResumeClick;
import app.listener.VideoResumeDialogClick;
import app.listener.VideoSeekListener;
import app.model.LabeledToggle;
import app.model.equalizer.EqualizerHelper;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;

import stub.player.PlayerController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of local videos, started with the list in "list" and the index to open in
 * "position". A video watched before may resume where it stopped; the screen also holds an
 * equalizer panel and the rename, move to private folder and delete actions.
 */
public class SAX_VideoPlayerActivity extends ThemedActivity {

    /**
     * The preset rows: one per device preset, then "Custom" at index getNumberOfPresets(). Both
     * names are the same list object, so slider drags and preset taps mark the same rows.
     */
    public static final ArrayList<LabeledToggle> presetItems = new ArrayList<>();
    public static final ArrayList<LabeledToggle> labelList = presetItems;

    /** Where the playback position of each video is kept, followed by its absolute path. */
    public static final String RESUME_KEY = "resume_";

    /**
     * Comes from the "list" extra; currentIndex always indexes this list and the controller's URI
     * list alike.
     */
    public List<MediaItem> videoList;
    public int currentIndex;
    public PlayerController controller;
    /** The position the current video stands at; 0 while a newly opened video has not played. */
    public long resumePosition;
    /**
     * Set by showResumeDialog. While it is true, savePosition keeps nothing and onPause does not
     * set playOnResume.
     */
    public boolean resumeShowing;
    /** Set when the screen pauses during playback, so onResume plays on from resumePosition. */
    public boolean playOnResume;
    /** The resume prompt's "remember my choice" box. */
    public boolean rememberPosition;
    /**
     * Reset to false each time showDeleteDialog runs; the dialog's check box listener is built
     * around this activity.
     */
    public boolean moveToRecycler;
    /** The controls laid over the video; a tap on the video shows or hides them. */
    public View resumeOverlay;
    public RecyclerView presetList;
    public EqualizerAdapter presetAdapter;
    /**
     * One slider per equalizer band, indexed by band number. It stays empty until setupEqualizer
     * runs and is rebuilt on each call.
     */
    public SeekBar[] bandSliders = new SeekBar[0];
    public VideoView videoView;
    public TextView titleView;
    public LinearLayout equalizerPanel;
    public LinearLayout bandContainer;
    public VideoController adVideoController;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_video_player);
        applyOrientation(this);

        // The cast is unchecked; any list the sender puts here is taken as it is.
        videoList = (List<MediaItem>) getIntent().getSerializableExtra("list");
        currentIndex = getIntent().getIntExtra("position", 0);
        // With 3 videos, position 3 or -1 ends here. The return leaves controller null, which
        // onPause and onDestroy test for.
        if (videoList == null || currentIndex < 0 || currentIndex >= videoList.size()) {
            Toast.makeText(this, R.string.player_open_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        videoView = findViewById(R.id.player_video_view);
        resumeOverlay = findViewById(R.id.player_controls);
        titleView = findViewById(R.id.player_title);
        equalizerPanel = findViewById(R.id.player_equalizer_panel);
        presetList = findViewById(R.id.player_preset_list);
        bandContainer = findViewById(R.id.player_band_container);

        // The URIs follow videoList's order, so index n in the controller is videoList.get(n).
        List<Uri> uris = new ArrayList<>();
        for (MediaItem item : videoList) {
            uris.add(Uri.fromFile(new File(item.path)));
        }
        controller = new PlayerController(videoView, uris);
        videoView.setOnErrorListener((mp, what, extra) -> {
            // Handled here, so VideoView shows no dialog of its own.
            new AlertDialog.Builder(SAX_VideoPlayerActivity.this)
                    .setMessage(R.string.player_play_error)
                    .setPositiveButton(R.string.player_ok, new VideoPlayerNoOpDialogListener(SAX_VideoPlayerActivity.this))
                    .show();
            // Returning true marks the error as handled, so the player's default error handling
            // does not run as well.
            return true;
        });
        // A video watched to the end goes back to its start, so its end is not kept as the
        // resume point.
        videoView.setOnCompletionListener(mp -> controller.seekTo(currentIndex, 0));
        videoView.setOnClickListener(v -> resumeOverlay.setVisibility(
                resumeOverlay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        findViewById(R.id.player_previous).setOnClickListener(v -> {
            // Previous does nothing on the first video, and Next does nothing on the last.
            if (currentIndex > 0) {
                openVideo(currentIndex - 1);
            }
        });
        findViewById(R.id.player_next).setOnClickListener(v -> {
            if (currentIndex < videoList.size() - 1) {
                openVideo(currentIndex + 1);
            }
        });
        findViewById(R.id.player_equalizer).setOnClickListener(v -> equalizerPanel.setVisibility(
                equalizerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.player_rename).setOnClickListener(v -> showRenameDialog());
        findViewById(R.id.player_private).setOnClickListener(v -> showPrivateDialog());
        findViewById(R.id.player_delete).setOnClickListener(v -> showDeleteDialog());

        // The equalizer works on the audio session the VideoView plays into.
        setupEqualizer(videoView.getAudioSessionId());

        //ads
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("block_ads", true)) {
            BannerAds.loadBanner(this, (FrameLayout) findViewById(R.id.player_ad_frame));
        }
        adVideoController = new VideoController();
        // The callbacks go to VideoPlayerAdListener, built around this activity.
        adVideoController.setVideoLifecycleCallbacks(new VideoPlayerAdListener(this));

        // Playback starts last, after the controller, listeners and equalizer are all in place.
        openVideo(currentIndex);
    }

    /**
     * 0 Sensor, 1 Landscape and any other value Portrait, as the Settings orientation dialog
     * stores them.
     */
    public static void applyOrientation(Activity activity) {
        int orientation = AppSettings.getInstance(activity).getOrientation();
        if (orientation == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (orientation == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Opens the video at index. A video with a saved position resumes there on the stored Yes
     * (0), starts over on No (1) and asks on Ask at Startup (2).
     */
    public void openVideo(int index) {
        // Called from onCreate, index equals currentIndex, so no position is saved before anything
        // has played.
        if (controller != null && index != currentIndex) {
            savePosition();
        }
        currentIndex = index;
        // Both are cleared, so a pause-and-resume state left from the previous video does not
        // carry over.
        resumePosition = 0;
        playOnResume = false;
        titleView.setText(videoList.get(currentIndex).name);
        // Each video's position is keyed by RESUME_KEY plus its path; 0 means nothing saved.
        long saved = AppSettings.getInstance(this).preferences.getLong(RESUME_KEY + videoList.get(currentIndex).path, 0);
        int option = AppSettings.getInstance(this).getResumeOption();
        // With 90000 saved and option 2, playback is held and the prompt asks. With option 0 the
        // video seeks to 90000; with option 1, or with nothing saved, it seeks to resumePosition,
        // which is 0.
        if (saved > 0 && option != 0 && option != 1) {
            controller.setPlayWhenReady(false);
            showResumeDialog(saved);
            return;
        }
        controller.setPlayWhenReady(true);
        controller.seekTo(currentIndex, saved > 0 && option == 0 ? saved : resumePosition);
    }

    public void showResumeDialog(long saved) {
        // rememberPosition starts false for each prompt; the check box listener is built around
        // this activity.
        resumeShowing = true;
        rememberPosition = false;
        resumeOverlay.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.sax_dialog_resume, null);
        ((TextView) view.findViewById(R.id.resume_message)).setText(getString(R.string.resume_message, formatTime(saved)));
        ((CheckBox) view.findViewById(R.id.resume_remember)).setOnCheckedChangeListener(new PlayerCheckListener(this));
        // Yes goes to VideoResumeClick with the saved position; No and dismissal go to their own
        // listeners.
        new AlertDialog.Builder(this)
                .setTitle(R.string.resume_title)
                .setView(view)
                .setPositiveButton(R.string.player_yes, new VideoResumeClick(this, saved))
                .setNegativeButton(R.string.player_no, new VideoResumeDialogClick(this))
                .setOnDismissListener(new VideoDismissHandler(this))
                .show();
    }

    /**
     * Whole seconds only: 3725000 ms gives "1:02:05" and 65000 ms gives "01:05". From one hour up,
     * an hours field is added.
     */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Keeps the current video's position for the next time it opens. Nothing is kept while the
     * resume prompt is up, or for a file that is gone.
     */
    public void savePosition() {
        // While the prompt is up, the saved value is left as it is.
        if (resumeShowing) {
            return;
        }
        String path = videoList.get(currentIndex).path;
        // A renamed, moved or deleted file gets no new entry under its old path.
        if (!new File(path).exists()) {
            return;
        }
        // The position goes both to resumePosition, which onResume seeks to, and to preferences
        // for the next opening.
        resumePosition = controller.getCurrentPosition();
        AppSettings.getInstance(this).preferences.edit().putLong(RESUME_KEY + path, resumePosition).apply();
    }

    /**
     * Builds the preset rows and the band sliders for one audio session; openVideo does not call
     * it again. With 5 device presets and currentPreset 7, selected becomes 5 and the Custom row
     * is marked.
     */
    public void setupEqualizer(int audioSessionId) {
        EqualizerHelper.initEqualizer(audioSessionId);
        short presets = EqualizerHelper.getNumberOfPresets();
        // initEqualizer leaves the stored choice in currentPreset; an index at or past the device
        // presets is the Custom row.
        int selected = Math.min(EqualizerHelper.currentPreset, presets);
        // presetItems is static, so the list is cleared before the rows of this session are added.
        presetItems.clear();
        for (short i = 0; i < presets; i++) {
            presetItems.add(new LabeledToggle(EqualizerHelper.getPresetName(i), i == selected));
        }
        presetItems.add(new LabeledToggle(getString(R.string.equalizer_custom), selected == presets));
        presetAdapter = new EqualizerAdapter(this);
        presetList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        presetList.setAdapter(presetAdapter);
        presetList.scrollToPosition(selected);

        short bands = EqualizerHelper.getNumberOfBands();
        short[] range = EqualizerHelper.getBandLevelRange();
        bandSliders = new SeekBar[bands];
        bandContainer.removeAllViews();
        for (short band = 0; band < bands; band++) {
            View row = LayoutInflater.from(this).inflate(R.layout.sax_item_equalizer_band, bandContainer, false);
            ((TextView) row.findViewById(R.id.band_frequency)).setText(formatFrequency(EqualizerHelper.getCenterFreq(band)));
            SeekBar slider = row.findViewById(R.id.band_slider);
            // Progress counts from the range minimum.
            slider.setMax(range[1] - range[0]);
            slider.setProgress(EqualizerHelper.getBandLevel(band) - range[0]);
            // The listener gets the range and the band, so it can turn progress back into a level
            // by adding range[0].
            slider.setOnSeekBarChangeListener(new VideoSeekListener(this, range, band));
            bandSliders[band] = slider;
            bandContainer.addView(row);
        }
    }

    /**
     * Centre frequencies come in milliHertz, e.g. 60000 gives "60 Hz" and 3600000 "3 kHz".
     */
    public static String formatFrequency(int milliHertz) {
        // Integer division truncates: 15500000 gives 15500 Hz, shown as "15 kHz", and 999999 gives
        // "999 Hz".
        int hertz = milliHertz / 1000;
        return hertz >= 1000 ? (hertz / 1000) + " kHz" : hertz + " Hz";
    }

    public void showDeleteDialog() {
        moveToRecycler = false;
        View view = LayoutInflater.from(this).inflate(R.layout.sax_dialog_delete_video, null);
        ((TextView) view.findViewById(R.id.delete_message)).setText(getString(R.string.delete_message, videoList.get(currentIndex).name));
        ((CheckBox) view.findViewById(R.id.delete_move_to_recycler)).setOnCheckedChangeListener(new VideoCheckedListener(this));
        // VideoDeleteClick gets the index as it stood when the dialog opened.
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_title)
                .setView(view)
                .setPositiveButton(R.string.player_delete, new VideoDeleteClick(this, currentIndex))
                .setNegativeButton(R.string.player_cancel, new VideoCancelClick(this))
                .setOnDismissListener(new VideoDismissListener(this))
                .show();
    }

    public void showPrivateDialog() {
        // The message names the current video; the confirm listener gets its index at this moment.
        new AlertDialog.Builder(this)
                .setTitle(R.string.private_title)
                .setMessage(getString(R.string.private_message, videoList.get(currentIndex).name))
                .setPositiveButton(R.string.player_private, new MoveToPrivateClickListener(this, currentIndex))
                .setNegativeButton(R.string.player_cancel, new VideoPlayerCancel(this))
                .show();
    }

    /**
     * The name field starts with the name without its extension; the extension is put back on
     * rename.
     */
    public void showRenameDialog() {
        File file = new File(videoList.get(currentIndex).path);
        String oldName = file.getName();
        // "movie.mp4" splits into "movie" and ".mp4". For ".hidden" the dot is at 0, so there is
        // no extension and the whole name is shown.
        int dot = oldName.lastIndexOf('.');
        String extension = dot > 0 ? oldName.substring(dot) : "";
        View view = LayoutInflater.from(this).inflate(R.layout.sax_dialog_rename_video, null);
        EditText nameInput = view.findViewById(R.id.rename_input);
        nameInput.setText(dot > 0 ? oldName.substring(0, dot) : oldName);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The listener gets the parent folder, the old name and the extension to build the new
        // path; the dialog is passed to it as well.
        view.findViewById(R.id.rename_ok).setOnClickListener(new RenameFileClickListener(this, nameInput, file.getParent(), oldName, extension, dialog));
        view.findViewById(R.id.rename_cancel).setOnClickListener(new VideoPlayerDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Moves source into targetDir under its own name. Where a rename cannot cross storage, the
     * file is copied and the source deleted. The old path is scanned again afterwards.
     */
    public void moveFile(File source, File targetDir) throws IOException {
        // A folder that neither exists nor can be created stops the move before anything is
        // touched.
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("Cannot create " + targetDir);
        }
        File target = new File(targetDir, source.getName());
        // renameTo returns false when the move cannot be done in place, for example across storage
        // volumes; the file is then copied in 8192-byte chunks.
        if (!source.renameTo(target)) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The source is deleted only after the copy's streams have closed without an
            // exception.
            if (!source.delete()) {
                throw new IOException("Cannot delete " + source);
            }
        }
        // The old path is scanned so the media store can update its entry there; the result goes
        // to MediaScanListener.
        MediaScannerConnection.scanFile(this, new String[]{source.getAbsolutePath()}, null, new MediaScanListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen once Yes is tapped, through VideoPlayerBackClick.
        new AlertDialog.Builder(this)
                .setMessage(R.string.player_exit_message)
                .setPositiveButton(R.string.player_yes, new VideoPlayerBackClick(this))
                .setNegativeButton(R.string.player_no, new CancelClickListener(this))
                .show();
    }

    public static void onBackConfirmed(SAX_VideoPlayerActivity activity) {
        activity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller is null when onCreate finished early on a bad list or index.
        if (controller != null) {
            savePosition();
            // With the resume prompt up nothing plays yet; the prompt starts playback itself.
            playOnResume = !resumeShowing;
            controller.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so a second onResume without a pause does not seek again.
        if (playOnResume) {
            playOnResume = false;
            controller.setPlayWhenReady(true);
            controller.seekTo(currentIndex, resumePosition);
        }
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            // The controller is released before super.onDestroy, while the VideoView is still
            // attached.
            controller.release();
        }
        super.onDestroy();
    }

    /**
     * The preset rows of the equalizer panel; a tap selects a preset through
     * MainEqualizerPresetClickListener.
     */
    public static class EqualizerAdapter extends RecyclerView.Adapter<EqualizerAdapter.PresetHolder> {

        /**
         * Kept for the click listeners; the rows themselves come from the static presetItems.
         */
        public final SAX_VideoPlayerActivity activity;

        public EqualizerAdapter(SAX_VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public PresetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PresetHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PresetHolder holder, int position) {
            // A new listener is made on each bind, carrying the row's adapter position.
            holder.bind(presetItems.get(position), new MainEqualizerPresetClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return presetItems.size();
        }

        public static class PresetHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public PresetHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.preset_title);
            }

            public static PresetHolder create(ViewGroup parent) {
                return new PresetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sax_item_equalizer_preset, parent, false));
            }

            /** A row shows its preset's name, marked with colorPrimary while selected. */
            public void bind(LabeledToggle item, View.OnClickListener click) {
                title.setText(item.title);
                title.setSelected(item.selected);
                // Only the selected row gets a colorPrimary background; the others are
                // transparent, so a recycled row drops an old mark.
                title.setBackgroundColor(item.selected ? itemView.getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
                itemView.setOnClickListener(click);
            }
        }
    }
}
