/*
 * Queries MediaStore's external video table and turns each row into a MediaItem. Both getVideos
 * overloads go through query: one with no filter or order, the other filtered by folder name and
 * ordered by a column from SORT_COLUMNS.
 */
package videoplayer.core.app.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.data.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the videos MediaStore holds. Every call queries again and returns a new list, so callers
 * may sort it in place.
 */
public class VideoRepository {
    /**
     * Sort columns by the AppSettings sort modes: 0 name, 1 date taken, 2 size, 3 numeric key.
     */
    public static final String[] SORT_COLUMNS = {
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID
    };

    /**
     * Used for its ContentResolver on every query.
     */
    public final Context context;

    public VideoRepository(Context context) {
        this.context = context;
    }

    public List<MediaItem> getVideos() {
        // With no selection, arguments or order, this returns every video the provider reports, in
        // the provider's default order.
        return query(null, null, null);
    }

    /**
     * The videos of the folder with this name. Any other sort mode keeps MediaStore's order.
     */
    public List<MediaItem> getVideos(String folderName, int sortMode) {
        // Example: mode 1 becomes SORT_COLUMNS[1] followed by " ASC", while mode 4 or -1 yields a
        // null order.
        String sortOrder = sortMode >= 0 && sortMode < SORT_COLUMNS.length ? SORT_COLUMNS[sortMode] + " ASC" : null;
        // The folder name is bound through the ? placeholder instead of being built into the
        // selection text, so it is matched exactly against BUCKET_DISPLAY_NAME.
        return query(MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{folderName}, sortOrder);
    }

    public List<MediaItem> query(String selection, String[] selectionArgs, String sortOrder) {
        List<MediaItem> videos = new ArrayList<>();
        // Only these five columns are read below; getColumnIndexOrThrow would throw for any column
        // left out of this projection.
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // No media provider answers (query gives null): there are no videos to list.
        if (cursor == null) {
            return videos;
        }
        try {
            // moveToNext starts before the first row, so an empty cursor leaves the list empty.
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.numericKey = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                item.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                videos.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return videos;
    }
}
