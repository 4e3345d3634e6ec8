/*
 * Scan-completion callback for MediaScannerConnection with an empty onScanCompleted body, so
 * finishing a scan triggers nothing on the player activity.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SAX_VideoPlayerActivity activity;

    public MediaScanListener(SAX_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
