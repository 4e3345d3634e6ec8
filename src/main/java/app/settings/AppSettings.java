/*
 * Wraps the application's default SharedPreferences behind typed getters and setters, each tied to
 * one fixed key. getInstance creates the single instance lazily and also fills MyApplication's
 * three preference fields with the same store when they are unset, so callers must go through it
 * before they use those fields. Every setter writes with apply, which updates the in-memory values
 * at once and saves them in the background. themeName is a plain static field and is never stored.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;

/**
 * The app's settings, kept in its default SharedPreferences. One instance serves the whole
 * process; every getter falls back to its default while nothing is stored.
 */
public class AppSettings {

    public static AppSettings instance;
    public static String themeName;

    /**
     * Built from the application context, so keeping it in a static instance does not hold on to
     * an activity.
     */
    public SharedPreferences preferences;

    public AppSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The first call creates the instance from its context; later calls reuse it whatever context
     * they pass.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        // The equalizer listeners use MyApplication's stores right after this call; any that is
        // still unset gets this same store.
        if (MyApplication.preferences == null) {
            MyApplication.preferences = instance.preferences;
        }
        if (MyApplication.sharedPreferences == null) {
            MyApplication.sharedPreferences = instance.preferences;
        }
        if (MyApplication.equalizerPreferences == null) {
            MyApplication.equalizerPreferences = instance.preferences;
        }
        return instance;
    }

    /**
     * Kept only in memory, so it is lost when the process ends.
     */
    public static void setThemeName(String name) {
        themeName = name;
    }

    /**
     * Gson JSON of the files moved to the private folder; "" while nothing was saved.
     */
    public String getPrivateFiles() {
        return preferences.getString("private_files", "");
    }

    /**
     * Overwrites the whole stored list, so callers pass the full list and not just the new entry.
     */
    public void setPrivateFiles(String json) {
        preferences.edit().putString("private_files", json).apply();
    }

    /**
     * Gson JSON of the files moved to the recycle bin; "" while nothing was saved.
     */
    public String getRecycledFiles() {
        return preferences.getString("recycled_files", "");
    }

    /**
     * VideoDeleteClick calls this only after the file move has succeeded.
     */
    public void setRecycledFiles(String json) {
        preferences.edit().putString("recycled_files", json).apply();
    }

    /**
     * 0 Sensor, 1 Landscape, 2 Portrait.
     */
    public int getOrientation() {
        return preferences.getInt("orientation", 0);
    }

    public void setOrientation(int orientation) {
        preferences.edit().putInt("orientation", orientation).apply();
    }

    /**
     * Resume video: 0 Yes, 1 No, 2 Ask at Startup (the default).
     */
    public int getResumeOption() {
        return preferences.getInt("resume_option", 2);
    }

    public void setResumeOption(int option) {
        preferences.edit().putInt("resume_option", option).apply();
    }

    /**
     * The equalizer on/off switch; off until it is first switched on.
     */
    public boolean isSwitchChecked() {
        return preferences.getBoolean("equalizer_switch", false);
    }

    public void setSwitchChecked(boolean checked) {
        preferences.edit().putBoolean("equalizer_switch", checked).apply();
    }

    /**
     * Writes any boolean under a key the caller chooses, so it can also overwrite the keys the
     * typed setters use.
     */
    public void putBoolean(Boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Records that the user asked to hide videos in the private folder.
     */
    public void hideVideos() {
        // Nothing in this class clears the flag once it is set.
        preferences.edit().putBoolean("hide_videos", true).apply();
    }

    /**
     * True selects the single-column list, false the two-column grid.
     */
    public boolean isGridView() {
        return preferences.getBoolean("grid_view", true);
    }

    public void setGridView(boolean gridView) {
        preferences.edit().putBoolean("grid_view", gridView).apply();
    }

    /**
     * The recycle bin's own list/grid flag; true selects the list.
     */
    public boolean isListMode() {
        return preferences.getBoolean("list_mode", true);
    }

    public void setListMode(boolean listMode) {
        preferences.edit().putBoolean("list_mode", listMode).apply();
    }

    /**
     * 0 name, 1 date taken, 2 size, 3 numeric key.
     */
    public int getSortMode() {
        // Stored as a plain int; a value outside 0 to 3 is returned as it is.
        return preferences.getInt("sort_mode", 0);
    }

    public void setSortMode(int sortMode) {
        preferences.edit().putInt("sort_mode", sortMode).apply();
    }

    public boolean isAscending() {
        return preferences.getBoolean("ascending", true);
    }

    public void setAscending(boolean ascending) {
        preferences.edit().putBoolean("ascending", ascending).apply();
    }
}
