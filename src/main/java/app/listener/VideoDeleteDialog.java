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
public class VideoDeleteDialog implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;
    public final int index;

    public VideoDeleteDialog(SAX_VideoPlayerActivity sAX_VideoPlayerActivity, int i2) {
        this.activity = sAX_VideoPlayerActivity;
        this.index = i2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i2) {
        List<RecentFile> arrayList;
        // moveToRecycler is set by VideoCheckedListener and cleared by VideoDismissListener.
        if (this.activity.moveToRecycler) {
            String json = AppSettings.getInstance(this.activity).getRecycledFiles();
            // An empty stored value starts a new list; otherwise the stored JSON is parsed back
            // into RecentFile entries.
            if (json.equalsIgnoreCase("")) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = (List) new Gson().fromJson(json, new TypeToken<ArrayList<RecentFile>>() {
                }.getType());
            }
            File file = new File(String.valueOf(this.activity.getExternalFilesDir(this.activity.getResources().getString(R.string.recycler_folder_name))));
            // The recycle branch picks the video by currentIndex; the delete branch below uses the
            // index given to the constructor.
            File file2 = new File(this.activity.videoList.get(this.activity.currentIndex).path);
            Gson gson = new Gson();
            // The record keeps the parent folder and the name, not the full path.
            arrayList.add(new RecentFile(file2.getParent(), this.activity.videoList.get(this.activity.currentIndex).name));
            String recycledJson = gson.toJsonTree(arrayList).toString();
            // The list is saved only once the move worked. A failed move says so and leaves the
            // video, its media row and the player as they were.
            try {
                this.activity.moveFile(file2, file);
                AppSettings.getInstance(this.activity).setRecycledFiles(recycledJson);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Move failed", Toast.LENGTH_LONG).show();
                return;
            }
            String[] strArr = {file2.getAbsolutePath()};
            ContentResolver contentResolver2 = this.activity.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The media row is removed by matching its _data path. The second delete runs only if
            // a file still exists at that path.
            contentResolver2.delete(contentUri, "_data=?", strArr);
            if (file2.exists()) {
                contentResolver2.delete(contentUri, "_data=?", strArr);
            }
        } else {
            File file3 = new File(this.activity.videoList.get(this.index).path);
            file3.delete();
            String[] strArr2 = {file3.getAbsolutePath()};
            ContentResolver contentResolver3 = this.activity.getContentResolver();
            Uri contentUri2 = MediaStore.Files.getContentUri("external");
            contentResolver3.delete(contentUri2, "_data=?", strArr2);
            if (file3.exists()) {
                contentResolver3.delete(contentUri2, "_data=?", strArr2);
            }
        }
        // Reached on both branches, even when the outright delete failed.
        this.activity.finish();
    }
}
