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

public class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final SAX_VideoPlayerActivity activity;
    public final int position;

    public DeleteFileClickListener(SAX_VideoPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Moves the video at position into the private folder, records where it came from, drops it
     * from MediaStore and closes the player.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SAX_VideoPlayerActivity activity = this.activity;
        List<RecentFile> arrayList = new ArrayList<>();
        String saved = AppSettings.getInstance(activity).getPrivateFiles();
        // An empty stored string means no list has been saved yet, so the list starts empty.
        if (!saved.equalsIgnoreCase("")) {
            arrayList = (List) new Gson().fromJson(saved, new TypeToken<ArrayList<RecentFile>>() {}.getType());
        }
        File file = new File(String.valueOf(activity.getExternalFilesDir(activity.getResources().getString(R.string.private_folder_name))));
        File file2 = new File(activity.videoList.get(position).path);
        Gson json = new Gson();

        // The original parent folder and name are recorded before the move.
        arrayList.add(new RecentFile(file2.getParent(), activity.videoList.get(position).name));

        // The record is saved only once the move worked. A failed move says so and leaves the
        // video, its MediaStore row and the player as they were.
        try {
            activity.moveFile(file2, file);
            AppSettings.getInstance(activity).setPrivateFiles(json.toJsonTree(arrayList).toString());
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(activity, "Move failed", Toast.LENGTH_LONG).show();
            return;
        }
        String[] strArr = new String[]{file2.getAbsolutePath()};

        ContentResolver contentResolver = activity.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // Removes the MediaStore row whose _data column matches the old absolute path.
        contentResolver.delete(contentUri, "_data=?", strArr);

        // Runs the same delete again while a file still exists at the old path.
        if (file2.exists()) {
            contentResolver.delete(contentUri, "_data=?", strArr);
        }
        activity.finish();
    }
}
