/*
 * Shows device albums as a two-column grid of rounded cover thumbnails, each with a name and photo
 * count. onCreateView builds the toolbar and grid, sizes the columns from the screen width,
 * registers GalleryCallback as the repository listener and starts AlbumScanTask on a new thread.
 * The callback later fills the static albums list and refreshes AlbumAdapter, and
 * AlbumClickListener reads the same list on a tap. Until results arrive the list is null, so the
 * adapter reports no items and the grid shows its empty view.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.SafeUnregisterAdapter;
import app.album.AlbumRepository;
import app.album.AlbumRepository.Album;
import app.album.AlbumScanTask;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;
import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class GalleryFragment extends ThemeFragment {
    /**
     * Static, so every instance and the listener classes share it; it stays null until the first
     * scan result is delivered.
     */
    public static ArrayList<Album> albums;
    public AlbumAdapter adapter;
    /**
     * Pixel width of one grid cell; it is 100 only until onCreateView computes it from the screen
     * width.
     */
    public int columnWidth = 100;
    public Context context;
    public TextView emptyView;
    public GridView gridView;
    public Integer pendingIndex = null;
    /**
     * When set, the adapter's count, emptiness and view type follow this album's photos instead of
     * the album list.
     */
    public Album selectedAlbum = null;

    public class AlbumAdapter extends SafeUnregisterAdapter {
        public DisplayImageOptions displayOptions;
        public ImageLoader imageLoader = ImageLoader.getInstance();
        public Context context;

        /**
         * Every placeholder case (loading, empty URI, failed load) shows the nophotos drawable.
         * Images are cached in memory and on disk, drawn with 12-pixel rounded corners and
         * oriented by their EXIF data.
         */
        public AlbumAdapter(Context context) {
            this.context = context;
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.nophotos);
            builder.showImageForEmptyUri(R.drawable.nophotos);
            builder.showImageOnFail(R.drawable.nophotos);
            builder.cacheInMemory(true);
            builder.displayer(new RoundedBitmapDisplayer(12));
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            this.displayOptions = builder.build();
            this.imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
        }

        @Override
        public int getCount() {
            if (GalleryFragment.this.selectedAlbum != null) {
                return GalleryFragment.this.selectedAlbum.photos.size();
            }
            return albums != null ? albums.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 while an album is selected and 0 otherwise, matching the two types declared
            // in getViewTypeCount; both types inflate the same layout here.
            return GalleryFragment.this.selectedAlbum != null ? 1 : 0;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves, as getItemId returns the position.
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public boolean isEmpty() {
            // GridView shows emptyView whenever this returns true, so a null album list counts as
            // empty.
            if (GalleryFragment.this.selectedAlbum != null) {
                return GalleryFragment.this.selectedAlbum.photos.isEmpty();
            }
            return albums == null || albums.isEmpty();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View itemView;
            if (view == null) {
                itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.photo_picker_album_layout, viewGroup, false);
            } else {
                itemView = view;
            }
            // The size is reapplied on every bind, so recycled views also get the current
            // columnWidth. The params are non-null because the view was inflated against the
            // parent. With a columnWidth of 528, the cell is 528 by 584 pixels.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = columnWidth + 56 ;
            itemView.setLayoutParams(layoutParams);
            // position must be a valid index into albums.
            Album album = GalleryFragment.albums.get(position);
            ImageView imageView = itemView.findViewById(R.id.media_photo_image);
            if (album.cover == null || album.cover.path == null) {
                imageView.setImageResource(R.drawable.nophotos);
            } else {
                this.imageLoader.displayImage("file://" + album.cover.path, new ImageViewAware(imageView), this.displayOptions, null, null);
            }
            ((TextView) itemView.findViewById(R.id.album_name)).setText(album.name);
            if (pendingIndex != null) {
                pendingIndex.intValue();
            }
            ((TextView) itemView.findViewById(R.id.album_count)).setText(String.valueOf(album.photos.size()));
            return itemView;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        context = getActivity();
        View view = inflater.inflate(R.layout.sax_fragment_gallery, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar2);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("Gallary");
        // requireNonNull throws if the toolbar has no overflow icon, and that happens before the
        // grid is set up.
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));
        gridView = view.findViewById(R.id.grid_view);
        emptyView = view.findViewById(R.id.searchEmptyView);
        emptyView.setOnTouchListener(new TouchConsumer(this));
        emptyView.setText("NoPhotos");
        gridView.setEmptyView(emptyView);
        adapter = new AlbumAdapter(this.context);
        gridView.setAdapter(adapter);
        // Captured before the column count and width change, then passed back to setSelection
        // after the refresh, so the grid keeps its first visible position.
        int firstVisiblePosition = gridView.getFirstVisiblePosition();

        // three gaps of 4 density-scaled pixels around the two columns
        int horizontalSpacing = (int) Math.ceil(MyApplication.density * 4.0F) * 3;
        gridView.setNumColumns(2);
        int screenWidth = MyApplication.displaySize.x;

        // Example: a density of 2.625 gives ceil(10.5) = 11, so the spacing is 33. On a
        // 1080-pixel-wide screen the width is then (1080 - 33) / 2 = 523 after integer division.
        this.columnWidth = (screenWidth - horizontalSpacing) / 2;
        gridView.setColumnWidth(this.columnWidth);
        adapter.notifyDataSetChanged();
        gridView.setSelection(firstVisiblePosition);
        gridView.setOnItemClickListener(new AlbumClickListener(this));
        // The listener is assigned before the scan thread starts, so it is in place before
        // AlbumScanTask runs. Each onCreateView replaces it with a callback for this fragment and
        // its new adapter.
        AlbumRepository.listener = new GalleryCallback(this);
        new Thread(new AlbumScanTask()).start();
        return view;
    }
}
