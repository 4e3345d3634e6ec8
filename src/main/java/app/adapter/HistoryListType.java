/*
 * Gson type token that captures the generic type ArrayList of RecentFile for Gson.
 */
package app.adapter;

import app.data.RecentFile;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HistoryListType extends TypeToken<ArrayList<RecentFile>> {
    public HistoryListType(MediaAdapter adapter) {
    }
}
