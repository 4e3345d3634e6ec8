package app.adapter;

import app.data.RecentFile;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<RecentFile>. The adapter argument is ignored.
 */
public class HistoryListType extends c.g.d.d0.a_2<ArrayList<RecentFile>> {
    public HistoryListType(MediaAdapter adapter) {
    }
}
