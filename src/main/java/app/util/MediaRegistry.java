package app.util;

import android.content.Context;
import android.os.Environment;

import app.data.MediaItem2;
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

    public static final String STATUS_FOLDER = "/WhatsApp/Media/.Statuses";
    public static final String BUSINESS_STATUS_FOLDER = "/WhatsApp Business/Media/.Statuses";

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};

    public static ArrayList<MediaItem2> imageStatuses = new ArrayList<>();
    public static ArrayList<MediaItem2> videoStatuses = new ArrayList<>();
    public static ArrayList<MediaItem2> items = new ArrayList<>();
    // The image viewer pages the saved items, the saved-status viewer the video statuses: one list
    // each under two names.
    public static ArrayList<MediaItem2> mediaItems = items;
    public static ArrayList<MediaItem2> statusItems = videoStatuses;

    public static ArrayList<MediaItem2> getImageStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER), MediaType.IMAGE);
    }

    public static ArrayList<MediaItem2> getVideoStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER), MediaType.VIDEO);
    }

    /**
     * The WhatsApp Business statuses.
     */
    public static ArrayList<MediaItem2> getExtraImageStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), BUSINESS_STATUS_FOLDER), MediaType.IMAGE);
    }

    public static ArrayList<MediaItem2> getExtraVideoStatuses(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), BUSINESS_STATUS_FOLDER), MediaType.VIDEO);
    }

    /**
     * The images saved by the app, in external storage plus save_image.
     */
    public static ArrayList<MediaItem2> scanImages(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.save_image)), MediaType.IMAGE);
    }

    public static ArrayList<MediaItem2> scanVideos(Context context) {
        return scan(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.save_image)), MediaType.VIDEO);
    }

    /**
     * The files of one folder whose extension matches the type, newest first. A missing or
     * unreadable folder gives an empty list.
     */
    public static ArrayList<MediaItem2> scan(File folder, MediaType type) {
        ArrayList<MediaItem2> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
        String[] extensions = type == MediaType.IMAGE ? IMAGE_EXTENSIONS : VIDEO_EXTENSIONS;
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (name.endsWith(extension)) {
                    list.add(new MediaItem2(file.getAbsolutePath(), type.label));
                    break;
                }
            }
        }
        return list;
    }
}
