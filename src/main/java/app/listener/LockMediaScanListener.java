/*
 * Scan-completion callback for SAX_VideoPlayerLockActivity. Its onScanCompleted body is empty, so
 * a finished scan triggers nothing in the activity.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

public class LockMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final SAX_VideoPlayerLockActivity activity;

    public LockMediaScanListener(final SAX_VideoPlayerLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
    }

}
