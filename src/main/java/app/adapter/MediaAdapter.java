/*
 * Shows MediaItems as list rows or as grid tiles, depending on listMode. items starts as the same
 * list as allItems, and MediaFilter replaces it with a filtered copy. Selecting exists only on the
 * recycle-bin screen. There selections, selectionActive and actionMode are shared by the row
 * listeners, toggleSelection and the callback. Restore and delete both read the recycled-files
 * record from AppSettings, act on the files, and write the record back. The callback then ends the
 * mode and makes the bin reload.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import app.data.MediaItem;
import app.data.RecentFile;
import app.helper.ActivityHelper;
import app.listener.VideoOpener;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_TimelineListActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoRecyclerListActivity;

import video.player.app.model.FileVideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows videos as rows (list mode) or tiles (grid mode) with their names. A tap plays the video
 * after the ad step. In the recycle bin a long press starts selecting, and the action mode
 * restores the selected files or deletes them.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity, AppCompatActivity and particular screens, depending on the path taken.
     */
    public Context context;
    /**
     * The list shown; MediaFilter replaces it with the matching part of allItems.
     */
    public List<MediaItem> items;
    /**
     * The full, unfiltered list. Filtering reads only this list, so every filter starts from all
     * items.
     */
    public List<MediaItem> allItems;
    /**
     * Used only to size grid tiles.
     */
    public int screenWidth;
    /**
     * Fixed at construction, so every holder uses the same layout and there is a single view type.
     */
    public boolean listMode;
    /**
     * Selected positions of items.
     */
    public SparseBooleanArray selections = new SparseBooleanArray();
    public ActionMode actionMode;
    /**
     * Set together with starting the mode. A tap checks this flag rather than actionMode.
     */
    public boolean selectionActive;

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The menu holds the restore and delete actions.
            mode.getMenuInflater().inflate(R.menu.recycle_bin_action_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_restore) {
                restoreSelected();
            } else if (item.getItemId() == R.id.action_delete) {
                deleteSelected();
            } else {
                return false;
            }
            // Finishing runs onDestroyActionMode first, so the selection is already cleared when
            // the list reloads.
            mode.finish();
            // The bin is read again, so restored and deleted files leave the list.
            ((SAX_VideoRecyclerListActivity) context).loadFiles();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            selections.clear();
            selectionActive = false;
            actionMode = null;
            notifyDataSetChanged();
        }
    };

    public MediaAdapter(Context context, List<MediaItem> items, int screenWidth, boolean listMode) {
        this.context = context;
        this.items = items;
        // Both fields refer to one list until the first filter.
        this.allItems = items;
        this.screenWidth = screenWidth;
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(listMode ? R.layout.media_list_row : R.layout.media_grid_tile, parent, false);
        MediaHolder holder = new MediaHolder(view);
        // Integer division runs left to right. For screenWidth 1080 it goes 1080/2=540, then
        // 540*3=1620, then 1620/4=405.
        if (!listMode) {
            // Two tiles share the screen width; the picture keeps a 4:3 shape.
            holder.thumbnail.getLayoutParams().height = screenWidth / 2 * 3 / 4;
        }
        return holder;
    }

    /**
     * The position is the one in items; ad adapters that wrap this one pass it translated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaHolder mediaHolder = (MediaHolder) holder;
        // Read from items, so a filtered list shows only its matches.
        MediaItem item = items.get(position);
        mediaHolder.name.setText(item.name);
        // Glide loads a frame from the file path, crops it to fill the view, and shows black until
        // it is ready.
        Glide.with(context)
                .load(item.path)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(android.R.color.black))
                .into(mediaHolder.thumbnail);
        // Rows are tinted by position, matching the keys in selections.
        mediaHolder.itemView.setBackgroundColor(selections.get(position) ? context.getResources().getColor(R.color.media_selected) : Color.TRANSPARENT);
        mediaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionActive) {
                    toggleSelection(position);
                } else {
                    openVideo(position);
                }
            }
        });
        // Only the recycle bin has actions for a selection.
        if (context instanceof SAX_VideoRecyclerListActivity) {
            mediaHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Each new mode starts from an empty selection, so no earlier positions carry
                    // over.
                    if (actionMode == null) {
                        selections.clear();
                        actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
                        selectionActive = true;
                    }
                    // The first long press both starts the mode and selects this row.
                    toggleSelection(position);
                    return true;
                }
            });
        }
    }

    /**
     * An emptied selection ends the action mode.
     */
    public void toggleSelection(int position) {
        if (selections.get(position)) {
            selections.delete(position);
        } else {
            selections.put(position, true);
        }
        // Finishing clears the state through onDestroyActionMode, so the title is not updated for
        // an empty selection.
        if (selections.size() == 0) {
            actionMode.finish();
            return;
        }
        // With three rows selected, the title reads "3 selected".
        actionMode.setTitle(String.format("%d selected", selections.size()));
        notifyDataSetChanged();
    }

    /**
     * Plays items from position after the ad step. The timeline goes through VideoOpener, which
     * sends the screen's sortedItems, so the position is looked up there.
     */
    public void openVideo(final int position) {
        final Activity activity = (Activity) context;
        final MediaItem item = items.get(position);
        if (activity instanceof SAX_TimelineListActivity) {
            SAX_TimelineListActivity timeline = (SAX_TimelineListActivity) activity;
            File file = new File(item.path);
            // The FileVideoItem carries the file's last-modified time, its name and its path.
            // indexOf relies on MediaItem equality and gives -1 when the item is not in
            // sortedItems.
            ActivityHelper.showAd(timeline, new VideoOpener(timeline, new FileVideoItem(file.lastModified(), item.name, item.path), timeline.sortedItems.indexOf(item)));
            return;
        }
        // A copy of the current, possibly filtered list, so position points at the item the user
        // saw.
        final ArrayList<MediaItem> list = new ArrayList<>(items);
        ActivityHelper.showAd(activity, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activity, SAX_VideoPlayerActivity.class);
                intent.putExtra("list", list);
                // position indexes into that copied list.
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The recycled-files record; empty while none is stored.
     */
    public ArrayList<RecentFile> readRecycled() {
        String json = AppSettings.getInstance(context).getRecycledFiles();
        if (json.equalsIgnoreCase("")) {
            return new ArrayList<>();
        }
        // HistoryListType supplies the generic list type for Gson.
        return new Gson().fromJson(json, new HistoryListType(this).getType());
    }

    /**
     * Moves each selected file back to the folder its record names and drops the record. A file
     * without a record, or one that cannot be moved, stays in the bin.
     */
    public void restoreSelected() {
        ArrayList<RecentFile> records = readRecycled();
        for (int i = 0; i < selections.size(); i++) {
            File file = new File(items.get(selections.keyAt(i)).path);
            for (int j = 0; j < records.size(); j++) {
                // Matching is by file name only, and the first record with that name wins.
                if (file.getName().equals(records.get(j).name)) {
                    File target = new File(records.get(j).path, file.getName());
                    // renameTo returns false when the move fails. The record stays in that case.
                    if (file.renameTo(target)) {
                        // break follows the removal at once, so the index shift does not matter.
                        records.remove(j);
                        // Scans the restored file at its new place.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    }
                    break;
                }
            }
        }
        // The record is written back even when nothing changed.
        AppSettings.getInstance(context).setRecycledFiles(new Gson().toJson(records));
    }

    /**
     * Deletes each selected file for good, with its record.
     */
    public void deleteSelected() {
        ArrayList<RecentFile> records = readRecycled();
        for (int i = 0; i < selections.size(); i++) {
            File file = new File(items.get(selections.keyAt(i)).path);
            // A record is dropped only when the file was actually deleted.
            if (file.delete()) {
                for (int j = 0; j < records.size(); j++) {
                    if (file.getName().equals(records.get(j).name)) {
                        records.remove(j);
                        break;
                    }
                }
            }
        }
        AppSettings.getInstance(context).setRecycledFiles(new Gson().toJson(records));
    }

    /**
     * Keeps the items whose name contains the query, ignoring case; an empty query keeps every
     * named item.
     */
    public class MediaFilter {

        public void filter(String query) {
            // The query and the names are both lowercased with the default locale. "CAT" therefore
            // matches "my cat.mp4".
            String text = query.toLowerCase(Locale.getDefault());
            List<MediaItem> matches = new ArrayList<>();
            for (MediaItem item : allItems) {
                if (item.name != null && item.name.toLowerCase(Locale.getDefault()).contains(text)) {
                    matches.add(item);
                }
            }
            // A new list replaces items, while allItems stays as it is.
            items = matches;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the thumbnail and the name view once per holder.
     */
    public static class MediaHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public MediaHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}
