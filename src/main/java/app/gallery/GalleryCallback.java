/*
 * Connects album scanning to the gallery fragment: it gives the repository the fragment's context,
 * and when albums arrive it replaces the shared static album list and tells the grid adapter to
 * redraw.
 */
package app.gallery;

import android.content.Context;

import app.album.AlbumRepository;
import app.album.AlbumRepository.Album;

import java.util.ArrayList;

public class GalleryCallback implements AlbumRepository.AlbumListener {
    public final GalleryFragment gallery;

    public GalleryCallback(GalleryFragment galleryFragment) {
        this.gallery = galleryFragment;
    }

    @Override
    public Context getContext() {
        return gallery.context;
    }

    /**
     * Runs on the main thread: the scanned albums become the grid's list.
     */
    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
        GalleryFragment.albums = albums;
        gallery.adapter.notifyDataSetChanged();
    }
}
