package app.adapter;

import app.data.RecentFile;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<RecentFile>. The fragment argument is ignored.
 */
public class ItemListType extends c.g.d.d0.a_2<ArrayList<RecentFile>> {
    public ItemListType(SettingsFragment fragment) {
    }
}
