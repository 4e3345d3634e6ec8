/*
 * A provider registered under MediaStore.AUTHORITY by install keeps video and image rows in a
 * single "files" table. Each row is tagged with the kind taken from the URI it was inserted
 * through. query, delete and update all go through where, which narrows by the URI's kind segment
 * and trailing numeric id before adding the caller's selection, so a row URI returned by add or
 * insert reaches just that row. install must run before the code under test touches the media
 * store.
 */
package galrito.videoplayerallformat.xxvideoplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/**
 * Test-side MediaStore: a "media" provider over an in-memory SQLite table, so the app's MediaStore
 * queries, deletes and updates act on rows that a test adds for files it made.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Stays null until onCreate runs. Robolectric.setupContentProvider calls onCreate, so install
     * returns a ready instance.
     */
    public SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a row for the file; kind is "video" or "images", as in the content URIs. */
    public Uri add(String kind, File file, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        // Drops only the last extension: "clip.final.mp4" gives "clip.final", and a name with no
        // dot stays whole.
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        // Every file in the same folder gets the same bucket id, the hash of the parent path as
        // text, and the folder's name becomes the bucket display name.
        values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("datetaken", dateTaken);
        values.put("_size", file.length());
        return insert(Uri.parse("content://media/external/" + kind + "/media"), values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, _size INTEGER, duration INTEGER, mime_type TEXT, kind TEXT)");
        return true;
    }

    static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        // Starts from the always-true "1" so that every later clause can begin with " AND ".
        StringBuilder where = new StringBuilder("1");
        // A URI that names neither video nor images gets no kind clause and reaches rows of both
        // kinds.
        if (segments.contains("video") || segments.contains("images")) {
            where.append(segments.contains("video") ? " AND kind='video'" : " AND kind='images'");
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id=").append(last);
        }
        // The caller's selection is wrapped in parentheses, so an OR inside it cannot escape the
        // kind and id clauses. Its ? placeholders still bind to selectionArgs.
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(')');
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any URI without a "video" segment is stored as images, which the kind clause in where
        // then matches.
        values.put("kind", uri.getPathSegments().contains("video") ? "video" : "images");
        // db.insert returns the new row id, or -1 on failure, and that id is appended to the URI
        // to make a row URI that where resolves with an _id clause.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
