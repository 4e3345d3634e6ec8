/*
 * Handles the confirm button of the move-to-private dialog for one entry of the player's
 * videoList. It reads the stored JSON list of moved files from AppSettings, appends the video's
 * original folder and name, moves the file into the app's private external folder, and writes the
 * list back only after that. The video's MediaStore row is then deleted by its old path and the
 * player activity finishes. The constructor's position picks the entry, so it must still index
 * videoList when the button is pressed.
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

public class MoveToPrivateClickListener implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;
    /**
     * Index into activity.videoList, fixed when the dialog is built.
     */
    public final int position;

    public MoveToPrivateClickListener(SAX_VideoPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Moves the video at position into the private folder, records where it came from, drops it
     * from MediaStore and closes the player.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<RecentFile> records = new ArrayList<>();
        String saved = AppSettings.getInstance(activity).getPrivateFiles();
        // An empty stored string means no list has been saved yet, so the list starts empty.
        if (!saved.equalsIgnoreCase("")) {
            records = new Gson().fromJson(saved, new TypeToken<ArrayList<RecentFile>>() {}.getType());
        }
        // The destination is the app-specific external directory named by the private_folder_name
        // resource; moveFile receives it as the target folder.
        File privateDir = new File(String.valueOf(activity.getExternalFilesDir(activity.getResources().getString(R.string.private_folder_name))));
        File videoFile = new File(activity.videoList.get(position).path);
        Gson gson = new Gson();

        // The original parent folder and name are recorded before the move.
        records.add(new RecentFile(videoFile.getParent(), activity.videoList.get(position).name));

        // The record is saved only once the move worked. A failed move says so and leaves the
        // video, its MediaStore row and the player as they were.
        try {
            activity.moveFile(videoFile, privateDir);
            AppSettings.getInstance(activity).setPrivateFiles(gson.toJsonTree(records).toString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Move failed", Toast.LENGTH_LONG).show();
            return;
        }
        // The selection uses the path the video had before the move, because that is the path its
        // MediaStore row still holds.
        String[] selectionArgs = new String[]{videoFile.getAbsolutePath()};

        ContentResolver contentResolver = activity.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // Removes the MediaStore row whose _data column matches the old absolute path.
        contentResolver.delete(contentUri, "_data=?", selectionArgs);

        // Runs the same delete again while a file still exists at the old path.
        if (videoFile.exists()) {
            contentResolver.delete(contentUri, "_data=?", selectionArgs);
        }
        activity.finish();
    }
}
