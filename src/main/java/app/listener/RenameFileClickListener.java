/*
 * Handles the confirm button of a video rename dialog in SAX_VideoPlayerActivity. The new name is
 * the trimmed input plus the kept extension, in the same directory. After the file is renamed on
 * disk, both the new and old paths are sent for media scanning, and then the dialog closes and the
 * activity finishes.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

import java.io.File;

public class RenameFileClickListener implements View.OnClickListener {

    public final SAX_VideoPlayerActivity activity;
    public final EditText nameInput;
    public final String directory;
    public final String oldName;
    public final String extension;
    public final AlertDialog dialog;

    public RenameFileClickListener(final SAX_VideoPlayerActivity activity, final EditText nameInput, final String directory, final String oldName, final String extension, final AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.directory = directory;
        this.oldName = oldName;
        this.extension = extension;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // A blank or whitespace-only name, such as "   ", shows a toast and keeps the dialog open.
        if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activity, "Enter file name", Toast.LENGTH_LONG).show();
        } else {
            final File sourceFile = new File(directory, oldName);
            // The extension is appended as given; e.g. input " clip " with extension ".mp4"
            // becomes "clip.mp4" in the same directory.
            final File destinationFile = new File(directory, nameInput.getText().toString().trim() + extension);
            // An existing file of that name is never replaced. A refused or failed rename shows a
            // toast and leaves the dialog open and the file untouched.
            final boolean success = !destinationFile.exists() && sourceFile.renameTo(destinationFile);
            Log.e("success : ", " : " + success);
            if (!success) {
                Toast.makeText(activity, "Rename failed", Toast.LENGTH_LONG).show();
                return;
            }
            final Uri newUri = Uri.fromFile(destinationFile);
            // Both paths are broadcast so that the media index picks up the new file and also sees
            // that the old path is gone.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
            final Uri oldUri = Uri.fromFile(sourceFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, oldUri));
            dialog.dismiss();
            activity.finish();
            activity.finish();
        }
    }

}
