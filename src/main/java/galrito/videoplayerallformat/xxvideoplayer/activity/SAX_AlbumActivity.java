/*
 * Shows one album from the gallery as a three-column grid of square photo thumbnails, with the
 * album's name above it. The album is looked up in the static GalleryFragment.albums by the index
 * carried in the Intent. Taps on the grid go to AlbumItemClick, which is built around this
 * activity.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.album.AlbumRepository;
import app.gallery.GalleryFragment;
import app.listener.AlbumItemClick;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * One album of the gallery tab: its name and a grid of its photos. "Key_ID" is the album's index
 * in GalleryFragment.albums, sent as text.
 */
public class SAX_AlbumActivity extends ThemedActivity {
    public int folderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_album);
        // Key_ID comes as text and is parsed here. A missing extra or non-numeric text throws
        // NumberFormatException before the screen is shown.
        folderId = Integer.parseInt(getIntent().getExtras().getString("Key_ID"));
        ((TextView) findViewById(R.id.album_title)).setText(getIntent().getExtras().getString("Key_Name"));
        // The index must lie inside GalleryFragment.albums as it stands now, or get throws
        // IndexOutOfBoundsException.
        final List<AlbumRepository.Photo> photos = GalleryFragment.albums.get(folderId).photos;
        // Three equal square cells per row: on a display 1080 pixels wide each cell is 360 by 360,
        // and integer division drops any remainder.
        final int cell = MyApplication.displaySize.x / 3;
        GridView gridView = findViewById(R.id.album_grid);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view may have shown another photo, so its size, scale type and image
                // are set again every time it is bound.
                ImageView imageView = view != null ? (ImageView) view : new ImageView(SAX_AlbumActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide shows the nophotos drawable until the file at the photo's path has loaded
                // into the cell.
                Glide.with(SAX_AlbumActivity.this).load(photos.get(position).path).placeholder(R.drawable.nophotos).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AlbumItemClick(this));
    }
}
