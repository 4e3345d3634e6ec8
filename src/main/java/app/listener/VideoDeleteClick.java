/*
 * Handles the confirm button of the player's delete dialog. The activity's moveToRecycler flag
 * picks the path: recycling appends the video's folder and name to the recycled-files JSON in
 * AppSettings, moves the file into the recycler folder and then saves the list, while the other
 * path deletes the file at once. Both paths then delete the MediaStore row that matches the old
 * absolute path before the activity finishes.
 */
package app.listener;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.RecentFile;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirms deleting a video. It either moves the file to the recycler folder and records it, or
 * deletes it outright; either way the player then finishes.
 */
public class VideoDeleteClick implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;
    /**
     * Position in activity.videoList that the outright-delete branch uses.
     */
    public final int index;

    public VideoDeleteClick(SAX_VideoPlayerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Filled only on the recycle branch; the delete branch keeps no record.
        List<RecentFile> records;
        // moveToRecycler is set by VideoCheckedListener and cleared by VideoDismissListener.
        if (this.activity.moveToRecycler) {
            String json = AppSettings.getInstance(this.activity).getRecycledFiles();
            // An empty stored value starts a new list; otherwise the stored JSON is parsed back
            // into RecentFile entries.
            if (json.equalsIgnoreCase("")) {
                records = new ArrayList<>();
            } else {
                records = new Gson().fromJson(json, new TypeToken<ArrayList<RecentFile>>() {
                }.getType());
            }
            // The destination is the app-specific external folder named by the
            // recycler_folder_name resource.
            File recyclerDir = new File(String.valueOf(this.activity.getExternalFilesDir(this.activity.getResources().getString(R.string.recycler_folder_name))));
            // The recycle branch picks the video by currentIndex; the delete branch below uses the
            // index given to the constructor.
            File videoFile = new File(this.activity.videoList.get(this.activity.currentIndex).path);
            Gson gson = new Gson();
            // The record keeps the parent folder and the name, not the full path.
            records.add(new RecentFile(videoFile.getParent(), this.activity.videoList.get(this.activity.currentIndex).name));
            // The JSON is built before the move, so the list it holds already includes this video
            // when it is saved.
            String recycledJson = gson.toJsonTree(records).toString();
            // The list is saved only once the move worked. A failed move says so and leaves the
            // video, its media row and the player as they were.
            try {
                this.activity.moveFile(videoFile, recyclerDir);
                AppSettings.getInstance(this.activity).setRecycledFiles(recycledJson);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Move failed", Toast.LENGTH_LONG).show();
                return;
            }
            // videoFile was built before the move, so it still names the source location that the
            // media row refers to.
            String[] selectionArgs = {videoFile.getAbsolutePath()};
            ContentResolver contentResolver = this.activity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The media row is removed by matching its _data path. The second delete runs only if
            // a file still exists at that path.
            contentResolver.delete(contentUri, "_data=?", selectionArgs);
            if (videoFile.exists()) {
                contentResolver.delete(contentUri, "_data=?", selectionArgs);
            }
        } else {
            // No list is read or written here and the file is not kept anywhere, so it cannot be
            // brought back from the recycle bin.
            File videoFile = new File(this.activity.videoList.get(this.index).path);
            videoFile.delete();
            // The path comes from the File object, so it still matches the row after the file is
            // gone.
            String[] selectionArgs = {videoFile.getAbsolutePath()};
            ContentResolver contentResolver = this.activity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            contentResolver.delete(contentUri, "_data=?", selectionArgs);
            if (videoFile.exists()) {
                contentResolver.delete(contentUri, "_data=?", selectionArgs);
            }
        }
        // Reached on both branches, even when the outright delete failed.
        this.activity.finish();
    }
}
