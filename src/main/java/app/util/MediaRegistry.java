/*
 * Scans fixed folders under the external storage root for status and saved media and keeps static
 * lists for the screens to share. Every getter goes through scan, which lists one folder, sorts it
 * by modification time and keeps the plain files whose lowercased name ends in an extension for
 * the requested MediaType. The getters build a new list on each call, and callers copy results
 * into the shared lists. Only scanImages and scanVideos read their Context.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.data.StatusFile;
import app.media.MediaType;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Finds status and saved media on external storage and holds the lists the status screens share.
 * The lists are created once and only ever cleared and refilled, so a holder keeps seeing the
 * current contents.
 */
public class MediaRegistry {

    /**
     * These paths are relative to the external storage root and are joined to it with new
     * File(parent, child).
     */
    public static final String STATUS_FOLDER = "/WhatsApp/Media/.Statuses";
    public static final String BUSINESS_STATUS_FOLDER = "/WhatsApp Business/Media/.Statuses";

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};

    public static ArrayList<StatusFile> imageStatuses = new ArrayList<>();
    public static ArrayList<StatusFile> videoStatuses = new ArrayList<>();
    public static ArrayList<StatusFile> items = new ArrayList<>();
    // The image viewer pages the saved items, the saved-status viewer the video statuses: one list
    // each under two names.
    public static ArrayList<StatusFile> mediaItems = items;
    /**
     * Reassigning items or videoStatuses would leave these aliases pointing at the old lists.
     */
    public static ArrayList<StatusFile> statusItems = videoStatuses;

    public static ArrayList<StatusFile> getImageStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER), MediaType.IMAGE);
    }

    public static ArrayList<StatusFile> getVideoStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER), MediaType.VIDEO);
    }

    /**
     * The WhatsApp Business statuses.
     */
    public static ArrayList<StatusFile> getExtraImageStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), BUSINESS_STATUS_FOLDER), MediaType.IMAGE);
    }

    public static ArrayList<StatusFile> getExtraVideoStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), BUSINESS_STATUS_FOLDER), MediaType.VIDEO);
    }

    /**
     * The images saved by the app, in external storage plus save_image.
     */
    public static ArrayList<StatusFile> scanImages(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.save_image)), MediaType.IMAGE);
    }

    /**
     * Uses the same save_image folder as scanImages; only the extension set differs.
     */
    public static ArrayList<StatusFile> scanVideos(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.save_image)), MediaType.VIDEO);
    }

    /**
     * The files of one folder whose extension matches the type, newest first. A missing or
     * unreadable folder gives an empty list.
     */
    public static ArrayList<StatusFile> scan(File folder, MediaType type) {
        ArrayList<StatusFile> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        // The comparator passes the two files to Long.compare in reverse order, so a file modified
        // later sorts ahead.
        Arrays.sort(files, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
        String[] extensions = type == MediaType.IMAGE ? IMAGE_EXTENSIONS : VIDEO_EXTENSIONS;
        for (File file : files) {
            // Subfolders are skipped and are not searched.
            if (!file.isFile()) {
                continue;
            }
            // Lowercasing with Locale.ROOT makes ".MP4" match ".mp4" whatever the device language.
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (name.endsWith(extension)) {
                    list.add(new StatusFile(file.getAbsolutePath(), type.label));
                    // Stopping at the first matching extension adds each file only once.
                    break;
                }
            }
        }
        return list;
    }
}
