/*
 * Queries MediaStore images newest first and folds the rows into albums keyed by bucket id,
 * keeping the albums in the order their first row appears. AlbumScanTask calls loadAlbums off the
 * main thread and hands the result to the static listener.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the device's photos from MediaStore and groups them into albums, one per bucket (folder).
 */
public class AlbumRepository {

    /**
     * Receives the albums of the next scan.
     */
    public static AlbumListener listener;

    public interface AlbumListener {
        /**
         * The context the scan queries MediaStore with.
         */
        Context getContext();

        /**
         * Runs on the main thread with the scanned albums, which may be empty.
         */
        void onAlbumsLoaded(ArrayList<Album> albums);
    }

    public static class Photo {
        public String path;

        public Photo(String path) {
            this.path = path;
        }
    }

    public static class Album {
        public String name;
        public ArrayList<Photo> photos = new ArrayList<>();
        // The newest photo of the album.
        public Photo cover;

        public Album(String name) {
            this.name = name;
        }
    }

    /**
     * One album per bucket, ordered by their newest photo, each holding its photos newest first.
     * Without read access, or without a media provider, the list is empty.
     */
    public static ArrayList<Album> loadAlbums(Context context) {
        ArrayList<Album> albums = new ArrayList<>();
        // The map finds a row's album by bucket id, while the list keeps the order albums were
        // first seen. Keying by id keeps two folders with the same display name apart.
        HashMap<String, Album> albumsByBucket = new HashMap<>();
        String[] projection = {
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        Cursor cursor;
        try {
            // Sorting by DATE_TAKEN, newest first, is what makes each album's first photo its
            // newest and orders the albums by their newest photo.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        } catch (SecurityException e) {
            e.printStackTrace();
            return albums;
        }
        if (cursor == null) {
            return albums;
        }
        try {
            // A missing column throws here; the finally block still closes the cursor, and the
            // exception reaches the caller.
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows without a file path are skipped, so a bucket whose rows all lack one yields
                // no album.
                if (path == null) {
                    continue;
                }
                String bucketId = cursor.getString(bucketIdColumn);
                // A null bucket id is a valid HashMap key, so all such rows share one album.
                Album album = albumsByBucket.get(bucketId);
                if (album == null) {
                    album = new Album(cursor.getString(bucketNameColumn));
                    albumsByBucket.put(bucketId, album);
                    albums.add(album);
                }
                Photo photo = new Photo(path);
                if (album.cover == null) {
                    album.cover = photo;
                }
                album.photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return albums;
    }
}
