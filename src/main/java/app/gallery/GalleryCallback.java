package app.gallery;

import app.album.AlbumRepository;

/**
 * Registered as AlbumRepository.listener in GalleryFragment.onCreateView, holding the fragment.
 */
public class GalleryCallback implements AlbumRepository.AlbumListener {
    public final GalleryFragment gallery;

    public GalleryCallback(GalleryFragment galleryFragment) {
        this.gallery = galleryFragment;
    }
}
