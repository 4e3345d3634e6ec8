/*
 * Maps an inflated view tree into a six-slot array once, in the public constructor. The private
 * constructor casts each slot, hands five views to RecentVideoFragmentBindingBase and keeps slot 0
 * as the root LinearLayout. dirtyFlags, read and written only under this object's lock, marks
 * whether a binding pass is pending. The constructor and invalidateAll() set it to 0x2 and request
 * a rebind, and executeBindings() clears it.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class RecentVideoFragmentBinding extends RecentVideoFragmentBindingBase {

    // views
    public final LinearLayout rootLayout;
    /**
     * Slots 1 to 5 come from these ids; slot 0 is taken as the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.swipeRefreshLayout, 1);
        viewIndexes.put(R.id.rvVideos, 2);
        viewIndexes.put(R.id.flProgressLayout, 3);
        viewIndexes.put(R.id.txtEmptyView, 4);
        viewIndexes.put(R.id.relativebanner, 5);
    }

    public RecentVideoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private RecentVideoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is 3, 5, 2, 1, 4, because the base constructor takes the FrameLayout first and
        // the RelativeLayout second. A view of another type under an id makes its cast throw.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3],
                (RelativeLayout) bindings[5], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (TextView) bindings[4]);

        // initialize views
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // While any bit is set, hasPendingBindings() reports true until executeBindings() clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Zeroes all dirty bits, guarded by the same lock as hasPendingBindings().
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Returns true while the flags hold 0x2 from construction or invalidateAll(), and false after
     * executeBindings() writes 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Every variable id is refused with false, and the value passed in is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
