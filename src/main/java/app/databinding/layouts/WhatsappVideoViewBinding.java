/*
 * Maps a screen layout into six slots once and casts them. The banner frame, video container,
 * toolbar, video view and pager go to the base, and slot 0 is kept as the root LinearLayout.
 * dirtyFlags, read and written under this object's lock, holds 0x2 while a binding pass is pending
 * and 0 after executeBindings().
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class WhatsappVideoViewBinding extends WhatsappVideoViewBindingBase {

    // views
    public final LinearLayout rootLayout;
    /**
     * Ids for slots 1 to 5; slot 0 is taken as the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.toolbar2, 1);
        viewIndexes.put(R.id.viewpager, 2);
        viewIndexes.put(R.id.llVideoContainer, 3);
        viewIndexes.put(R.id.videoView, 4);
        viewIndexes.put(R.id.framefbnativeBanner, 5);
    }

    public WhatsappVideoViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private WhatsappVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is slot 5, 3, 1, 4, 2. Slots 0 and 3 are both LinearLayouts, so mixing them
        // up would not fail a cast.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5],
                (LinearLayout) bindings[3], (Toolbar) bindings[1],
                (VideoView) bindings[4], (ViewPager) bindings[2]);

        // initialize views
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // bind to root
        setRootTag(root);

        // While any bit stays set, hasPendingBindings() reports true until executeBindings() clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Resets every dirty bit, guarded by the same lock as hasPendingBindings().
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
     * Resets the flags to 0x2 and requests a rebind, so hasPendingBindings() turns true again.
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
     * The base was given 0 local fields, so no change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
