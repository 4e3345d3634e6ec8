/*
 * Base adapter that ignores a request to unregister a null DataSetObserver and passes any other
 * observer on to BaseAdapter.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class SafeUnregisterAdapter extends BaseAdapter {
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
