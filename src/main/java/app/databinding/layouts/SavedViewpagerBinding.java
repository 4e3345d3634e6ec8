/*
 * Maps a small layout into three slots through ViewDataBinding.mapBindings, once per construction.
 * The private constructor passes the image and video views to the base and keeps slot 0 as the
 * root RelativeLayout. dirtyFlags, guarded by this object's lock, is 0x2 while a binding pass is
 * pending and 0 after executeBindings().
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class SavedViewpagerBinding extends SavedViewpagerBindingBase {

    // views
    public final RelativeLayout rootLayout;
    /**
     * Two ids fill slots 1 and 2; slot 0 is read as the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.imgdesign, 1);
        viewIndexes.put(R.id.videoView, 2);
    }

    public SavedViewpagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private SavedViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an ImageView and slot 2 a VideoView, or the cast throws.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (VideoView) bindings[2]);

        // initialize views
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // While any bit is set, hasPendingBindings() returns true until executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Clears all dirty bits, guarded by the same lock as hasPendingBindings().
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Example: 0x2 after construction returns true; 0 after executeBindings() returns false.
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
