package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.data.MediaItem;
import app.util.AdUtils;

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
        // Renames every selected folder. The second and later ones get "_" plus their index after
        // the typed name.
        for (int index = 0; index < host.selectedItems.size(); index++) {
            Log.e("fjkdjfdjf", AdUtils.builderOf("onClick: ").append(host.selectedItems.keyAt(index)).toString());
            File file = new File(host.folders.get(host.selectedItems.keyAt(index)).path);
            String parent = file.getParent();
            // Character 47 is '/'. For a path /s/Movies/x.mp4 the parent is /s/Movies, and this
            // keeps /s/ so the new name replaces Movies.
            String substring = parent.substring(0, parent.lastIndexOf(47) + 1);
            // Blank or whitespace-only input skips the rename and shows a toast, once for each
            // selected folder.
            if (!this.nameField.getText().toString().trim().equalsIgnoreCase("")) {
                File file2 = new File(parent);
                StringBuilder sb = AdUtils.builderOf(substring);
                sb.append(this.nameField.getText().toString().trim());
                if (index != 0) {
                    sb.append("_");
                    sb.append(index);
                }
                String newPath = sb.toString();
                File file3;
                // look for a folder path that is not taken yet
                do {
                    file3 = new File(newPath);
                    newPath = AdUtils.concat(newPath, index);
                    Log.e("djfdjfdjfeik", "onClick: " + newPath);
                } while (file3.exists());
                boolean renamed = file2.renameTo(file3);
                Log.e("success : ", " : " + renamed);
                // A failed rename shows a toast and skips this folder's scans and file moves.
                if (!renamed) {
                    Toast.makeText(host.context, "Rename failed", 1).show();
                    continue;
                }
                // Both the new and old paths are sent to the scanner so the media index can pick
                // up one and drop the other.
                host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file3)));
                host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                List<MediaItem> is = host.videoLoader.getVideos(host.folders.get(host.selectedItems.keyAt(index)).name, 0);
                for (int j = 0; j < is.size(); j++) {
                    File file4 = new File(is.get(j).path);
                    String target = AdUtils.joinBuilder(file3.getPath(), "/") + file4.getName();
                    File file5 = new File(target);
                    file4.renameTo(file5);
                    host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file5)));
                    host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file4)));
                }
                // Refreshes after each renamed folder, not once at the end.
                host.refresher.refresh();
            } else {
                Toast.makeText(host.context, "Enter Folder name", 1).show();
            }
        }
        // These run after the loop even when every name was blank, so the dialog always closes and
        // action mode ends.
        this.dialog.dismiss();
        host.actionMode.finish();
        host.actionHandler.handle(0, R.id.renamef);
    }
}
