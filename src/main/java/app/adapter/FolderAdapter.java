/*
 * Lists video folders with each row's name, a plural count and a selection tint. The row
 * listeners, toggleSelection and actionModeCallback share selectedItems and actionMode. A long
 * press starts the mode if none is running and toggles the row. A tap toggles while a mode runs
 * and opens the folder otherwise. The menu leads to the rename dialog or the delete dialog. Delete
 * ends in deleteSelected, which writes the recycled record, moves the files, then calls refresher
 * and actionHandler. However the mode ends, the selection is cleared and every row is redrawn.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.data.MediaItem;
import app.data.RecentFile;
import app.helper.ActivityHelper;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

import videoplayer.core.app.model.VideoRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's video folders. A tap plays the folder after the ad step; a long press starts
 * selecting, and the action mode renames the selected folders or moves their videos to the
 * recycle bin.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    /**
     * Cast to Activity when opening a folder and to AppCompatActivity on a long press, so it must
     * be both.
     */
    public Context context;
    /**
     * Indexed by adapter position. The keys of selectedItems are positions in this list.
     */
    public List<Folder> folders;
    /**
     * Asked for a folder's videos by the folder's name.
     */
    public VideoRepository videoLoader;
    public Refresher refresher;
    public ActionHandler actionHandler;
    /**
     * Selected positions of folders.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Non-null exactly while selecting. The row click listener tests it to choose between toggling
     * and opening.
     */
    public ActionMode actionMode;

    /**
     * A folder holding videos: its name, the path of one video in it, and how many it holds.
     */
    public static class Folder {
        public String name;
        public String path;
        public int count;
    }

    /**
     * Reads the folders again after a folder changed.
     */
    public interface Refresher {
        void refresh();
    }

    /**
     * Told when an action on the selected folders has ended, with the action's menu id.
     */
    public interface ActionHandler {
        void handle(int resultCode, int actionId);
    }

    /**
     * One callback serves every long press. startSupportActionMode runs onCreateActionMode, which
     * inflates the folder menu.
     */
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.folder_action_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False means the menu is never changed once it is shown.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.renamef) {
                showRenameDialog();
                return true;
            }
            if (item.getItemId() == R.id.deletef) {
                showDeleteDialog();
                return true;
            }
            // Other menu ids are not handled here.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing here covers every way the mode ends, whether through finish in
            // toggleSelection or through the mode's own close control.
            selectedItems.clear();
            actionMode = null;
            // Redraws every row so the selected tint goes away.
            notifyDataSetChanged();
        }
    };

    public FolderAdapter(Context context, List<Folder> folders, VideoRepository videoLoader, Refresher refresher, ActionHandler actionHandler) {
        this.context = context;
        this.folders = folders;
        this.videoLoader = videoLoader;
        this.refresher = refresher;
        this.actionHandler = actionHandler;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, final int position) {
        Folder folder = folders.get(position);
        holder.name.setText(folder.name);
        // getQuantityString picks the plural form from count and also formats count into it. A
        // count of 1 picks the singular form.
        holder.count.setText(context.getResources().getQuantityString(R.plurals.folder_video_count, folder.count, folder.count));
        holder.itemView.setBackgroundColor(selectedItems.get(position) ? context.getResources().getColor(R.color.media_selected) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionMode != null) {
                    // position is the one captured when this row was bound.
                    toggleSelection(position);
                } else {
                    openFolder(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionMode == null) {
                    // The new mode inflates its menu before the first row is toggled.
                    actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
                }
                // The first long press both starts the mode and selects this row.
                toggleSelection(position);
                return true;
            }
        });
    }

    /**
     * An emptied selection ends the action mode.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Finishing runs onDestroyActionMode, which clears the selection and redraws. The return
        // skips the title update for an empty selection.
        if (selectedItems.size() == 0) {
            actionMode.finish();
            return;
        }
        // With two rows selected, the title reads "2 selected".
        actionMode.setTitle(String.format("%d selected", selectedItems.size()));
        notifyDataSetChanged();
    }

    /**
     * Plays the folder's videos from the first one, after the ad step.
     */
    public void openFolder(int position) {
        // Requires an Activity context for the ad step and the player start.
        final Activity activity = (Activity) context;
        // The list is built before the ad step, so the player gets the videos loaded at the moment
        // of the tap.
        final ArrayList<MediaItem> list = new ArrayList<>(videoLoader.getVideos(folders.get(position).name, 0));
        ActivityHelper.showAd(activity, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activity, SAX_VideoPlayerActivity.class);
                intent.putExtra("list", list);
                // Playback always starts at the folder's first video.
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * OK renames through RenameClickListener; Cancel and the close mark only close the dialog.
     */
    public void showRenameDialog() {
        // Inflated without a parent because it becomes the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename_folder, null);
        EditText nameField = view.findViewById(R.id.edt_folder_name);
        // Prefilled with the name of keyAt(0), the lowest selected position, since
        // SparseBooleanArray keeps its keys in ascending order. Only that folder's name is shown.
        nameField.setText(folders.get(selectedItems.keyAt(0)).name);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Each listener gets the adapter and the dialog. What OK does with the typed name is up to
        // RenameClickListener.
        view.findViewById(R.id.btn_rename_ok).setOnClickListener(new RenameClickListener(this, nameField, dialog));
        view.findViewById(R.id.btn_rename_cancel).setOnClickListener(new DismissButtonListener(this, dialog));
        view.findViewById(R.id.txt_rename_close).setOnClickListener(new CloseButtonListener(this, dialog));
        dialog.show();
    }

    /**
     * Asks first. Cancel and closing the dialog end the action mode.
     */
    public void showDeleteDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.folder_delete_title)
                .setMessage(R.string.folder_delete_message)
                .setPositiveButton(R.string.folder_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes anything.
                        deleteSelected();
                    }
                })
                .setNegativeButton(R.string.folder_cancel, new DismissClickListener(this))
                .setOnDismissListener(new DismissListener(this))
                .show();
    }

    /**
     * Moves every video of the selected folders into the recycle bin, recording the folder each
     * came from so the bin can restore it, and drops its MediaStore row. The record is saved
     * before the moves.
     */
    public void deleteSelected() {
        String json = AppSettings.getInstance(context).getRecycledFiles();
        // An empty stored string means no record exists yet. Otherwise the JSON list is parsed
        // with the type from FolderListType.
        ArrayList<RecentFile> records = json.equalsIgnoreCase("") ? new ArrayList<RecentFile>() : new Gson().<ArrayList<RecentFile>>fromJson(json, new FolderListType(this).getType());
        List<File> moved = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            // Each selected folder's videos are fetched again by name, not taken from the rows.
            List<MediaItem> videos = videoLoader.getVideos(folders.get(selectedItems.keyAt(i)).name, 0);
            for (int j = 0; j < videos.size(); j++) {
                File file = new File(videos.get(j).path);
                // Each record keeps the file's parent folder and its name.
                // MediaAdapter.restoreSelected matches on that name and moves the file back to
                // that folder.
                records.add(new RecentFile(file.getParent(), file.getName()));
                moved.add(file);
            }
        }
        // The new records are added to the ones already stored, so files recycled earlier keep
        // their entries.
        AppSettings.getInstance(context).setRecycledFiles(new Gson().toJson(records));
        // The bin lives in the app's own external files area, in a folder named by the
        // recycler_folder_name string.
        File bin = context.getExternalFilesDir(context.getResources().getString(R.string.recycler_folder_name));
        bin.mkdirs();
        for (File file : moved) {
            // Each file keeps its own name inside the bin.
            file.renameTo(new File(bin, file.getName()));
            // The MediaStore row is found by matching its _data column against the old absolute
            // path.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
            // Scans the old path so the media library notices the file is gone.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // Reloads the folders after the moves. The handler is then told result 0 for the delete
        // action.
        refresher.refresh();
        actionHandler.handle(0, R.id.deletef);
    }

    /**
     * Looks up the two text views once per holder.
     */
    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView count;

        public FolderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_folder_name);
            count = itemView.findViewById(R.id.txt_folder_count);
        }
    }
}
