/*
 * Maps a screen layout into five slots once, then casts them. The toolbar, pager, zoomable image
 * and banner frame go to the base, and slot 0 stays here as the root LinearLayout. dirtyFlags,
 * guarded by this object's lock, is 0x2 while a binding pass is pending. The constructor and
 * invalidateAll() set that value, and executeBindings() sets 0.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.co.senab.photoview.PhotoView;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class WhatsappStatusSavedBinding extends WhatsappStatusSavedBindingBase {

    // views
    public final LinearLayout rootLayout;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is read as the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.toolbar2, 1);
        viewIndexes.put(R.id.viewpager, 2);
        viewIndexes.put(R.id.imageView, 3);
        viewIndexes.put(R.id.banner_container, 4);
    }

    public WhatsappStatusSavedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private WhatsappStatusSavedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slot 4, 3, 1, 2 to match the base constructor. A wrong view type at any id
        // throws on its cast.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4],
                (PhotoView) bindings[3], (Toolbar) bindings[1],
                (ViewPager) bindings[2]);

        // initialize views
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // Any non-zero value makes hasPendingBindings() return true until executeBindings() resets it.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Zeroes all dirty bits under the lock that hasPendingBindings() also takes.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Example: after construction 0x2 gives true; after executeBindings() 0 gives false.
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
     * No variables are bound, so every id returns false.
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
