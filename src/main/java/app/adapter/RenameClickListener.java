/*
 * Confirm handler of the folder rename dialog. For each selected folder in the FolderAdapter it
 * renames the directory holding that folder's sample file to the typed name, sends the old and new
 * paths to the media scanner, renames each video listed for the folder into the new directory and
 * refreshes the host. After the loop it dismisses the dialog, ends the action mode and passes the
 * renamef menu id to the host's action handler.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.data.MediaItem;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.util.List;

public class RenameClickListener implements View.OnClickListener {
    public final FolderAdapter host;
    public final EditText nameField;
    public final AlertDialog dialog;

    public RenameClickListener(FolderAdapter host, EditText nameField, AlertDialog dialog) {
        this.host = host;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The keys of selectedItems are positions into host.folders; index is only the loop
        // counter, and it also drives the name suffix below.
        for (int index = 0; index < host.selectedItems.size(); index++) {
            Log.e("fjkdjfdjf", "onClick: " + host.selectedItems.keyAt(index));
            File sampleVideo = new File(host.folders.get(host.selectedItems.keyAt(index)).path);
            String parent = sampleVideo.getParent();
            // For a path /s/Movies/x.mp4 the parent is /s/Movies, and this keeps /s/ so the new
            // name replaces Movies.
            String parentPrefix = parent.substring(0, parent.lastIndexOf('/') + 1);
            // A blank or all-space name skips this item with a toast, so the toast appears once
            // per selected item.
            if (!this.nameField.getText().toString().trim().equalsIgnoreCase("")) {
                File oldFolder = new File(parent);
                StringBuilder sb = new StringBuilder(parentPrefix);
                sb.append(this.nameField.getText().toString().trim());
                // Only the first selected folder gets the bare name; later ones get _1, _2 and so
                // on, so folders renamed together get distinct names.
                if (index != 0) {
                    sb.append("_");
                    sb.append(index);
                }
                String newPath = sb.toString();
                File newFolder;
                // look for a folder path that is not taken yet
                do {
                    newFolder = new File(newPath);
                    // Each retry appends the loop index again: for the name Trip at index 1 the
                    // tries are /s/Trip_1, /s/Trip_11, /s/Trip_111 until one does not exist; at
                    // index 0 they are /s/Trip, /s/Trip0, /s/Trip00.
                    newPath = newPath + index;
                    Log.e("djfdjfdjfeik", "onClick: " + newPath);
                } while (newFolder.exists());
                // File.renameTo reports failure by returning false instead of throwing, for
                // example when permissions deny it or the target is on another volume.
                boolean renamed = oldFolder.renameTo(newFolder);
                Log.e("success : ", " : " + renamed);
                // A failed rename shows a toast and skips this folder's scans and file moves.
                if (!renamed) {
                    Toast.makeText(host.context, "Rename failed", Toast.LENGTH_LONG).show();
                    continue;
                }
                host.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFolder)));
                host.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(oldFolder)));
                // The videos are looked up by the folder name read from host.folders, which at
                // this point still holds the entry read at the top of this iteration.
                List<MediaItem> videos = host.videoLoader.getVideos(host.folders.get(host.selectedItems.keyAt(index)).name, 0);
                for (int j = 0; j < videos.size(); j++) {
                    File video = new File(videos.get(j).path);
                    String target = newFolder.getPath() + "/" + video.getName();
                    File movedVideo = new File(target);
                    video.renameTo(movedVideo);
                    host.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(movedVideo)));
                    host.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(video)));
                }
                // The refresh runs inside the loop, once after each folder that was renamed.
                host.refresher.refresh();
            } else {
                Toast.makeText(host.context, "Enter Folder name", Toast.LENGTH_LONG).show();
            }
        }
        // These steps run whether or not any folder was renamed, so the dialog closes and
        // selection mode ends in both cases.
        this.dialog.dismiss();
        host.actionMode.finish();
        host.actionHandler.handle(0, R.id.renamef);
    }
}
