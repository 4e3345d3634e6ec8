/*
 * Maps a screen layout into five slots once and casts them, passing the toolbar, pager, zoomable
 * image and banner frame to the base. Slot 0 is kept here as the root LinearLayout. dirtyFlags,
 * read and written under this object's lock, holds 0x2 while a binding pass is pending. The
 * constructor and invalidateAll() set it and request a rebind, and executeBindings() clears it.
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

public class WhatsappImageViewBinding extends WhatsappImageViewBindingBase {

    // views
    public final LinearLayout rootLayout;
    /**
     * Ids for slots 1 to 4; slot 0 is left for the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.toolbar2, 1);
        viewIndexes.put(R.id.viewpager, 2);
        viewIndexes.put(R.id.imageView, 3);
        viewIndexes.put(R.id.framefbnativeBanner, 4);
    }

    public WhatsappImageViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private WhatsappImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants slot 4, 3, 1, 2 in that order. Each cast throws if the layout holds
        // another view type under that id.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4],
                (PhotoView) bindings[3], (Toolbar) bindings[1],
                (ViewPager) bindings[2]);

        // initialize views
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // While any bit is set, hasPendingBindings() reports true until executeBindings() zeroes the flags.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Clears every dirty bit, under the same lock that hasPendingBindings() reads with.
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
     * Writes 0x2 again and requests a rebind, so a pass runs even when nothing has changed.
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
