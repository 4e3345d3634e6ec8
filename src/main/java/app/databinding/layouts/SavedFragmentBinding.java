/*
 * Binds a layout's views to typed fields in two steps. The public constructor maps the tree into
 * six slots, and the private one casts them, giving five to SavedFragmentBindingBase and keeping
 * slot 0 as the root LinearLayout. Pending work is one dirtyFlags value under this object's lock,
 * set to 0x2 by the constructor and invalidateAll() and reset to 0 by executeBindings().
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class SavedFragmentBinding extends SavedFragmentBindingBase {

    // views
    public final LinearLayout rootLayout;
    /**
     * Ids for slots 1 to 5; slot 0 is not in this map and is read as the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.swipeRefreshLayout, 1);
        viewIndexes.put(R.id.rvSaved, 2);
        viewIndexes.put(R.id.flProgressLayout, 3);
        viewIndexes.put(R.id.txtEmptyView, 4);
        viewIndexes.put(R.id.banner_container, 5);
    }

    public SavedFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private SavedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in the order slot 5, 3, 2, 1, 4, not in slot order. A
        // mismatched view type at any id fails its cast.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5],
                (FrameLayout) bindings[3], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (TextView) bindings[4]);

        // initialize views
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Resets every dirty bit under the lock that hasPendingBindings() also uses.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Puts back the same 0x2 the constructor writes and requests a rebind, so hasPendingBindings()
     * is true again until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The base was given 0 local fields, so false is returned for every change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
