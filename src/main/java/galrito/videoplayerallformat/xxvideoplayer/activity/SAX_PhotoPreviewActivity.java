/*
 * Builds a full-screen pager over every photo of one album in GalleryFragment.albums. Each photo
 * is wrapped as an image StatusFile for PreviewPagerAdapter, and the pager then opens at the
 * chosen index.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.adapter.PreviewPagerAdapter;
import app.album.AlbumRepository;
import app.data.StatusFile;
import app.gallery.GalleryFragment;
import app.listener.ThemedActivity;
import app.media.MediaType;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * Full-screen pager over the photos of album "Key_FolderID", opened at photo "Key_ID".
 */
public class SAX_PhotoPreviewActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_photo_preview);
        Bundle extras = getIntent().getExtras();
        ArrayList<StatusFile> items = new ArrayList<>();
        // Key_FolderID is read as an int extra here; SAX_AlbumActivity reads its own index from
        // Key_ID as text. An index outside albums throws.
        for (AlbumRepository.Photo photo : GalleryFragment.albums.get(extras.getInt("Key_FolderID")).photos) {
            items.add(new StatusFile(photo.path, MediaType.IMAGE.label));
        }
        ViewPager viewPager = findViewById(R.id.preview_pager);
        viewPager.setAdapter(new PreviewPagerAdapter(this, items));
        // Pages follow the album's photo order, so Key_ID is a photo's index within that album;
        // for example 0 opens the first photo.
        viewPager.setCurrentItem(extras.getInt("Key_ID"));
    }
}
