/*
 * Gson type token that captures the generic type ArrayList of RecentFile for Gson to work with.
 */
package app.adapter;

import app.data.RecentFile;
import app.gallery.SettingsFragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ItemListType extends TypeToken<ArrayList<RecentFile>> {
    public ItemListType(SettingsFragment fragment) {
    }
}
