/*
 * Runs AlbumRepository.loadAlbums on the calling thread, then posts the albums to the main looper
 * for the listener that was set when the scan began.
 */
package app.album;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Scans the albums on the thread it runs on and hands them to AlbumRepository.listener on the main
 * thread. The listener must be set before the task starts.
 */
public class AlbumScanTask implements Runnable {

    @Override
    public void run() {
        // The listener is read once, so replacing it during the scan does not redirect this
        // result.
        final AlbumRepository.AlbumListener listener = AlbumRepository.listener;
        final ArrayList<AlbumRepository.Album> albums = AlbumRepository.loadAlbums(listener.getContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAlbumsLoaded(albums);
            }
        });
    }
}
