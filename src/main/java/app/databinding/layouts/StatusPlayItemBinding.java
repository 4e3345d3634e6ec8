/*
 * Maps a list-item layout into five slots once and casts them. Slot 0 goes to the base as the
 * CardView and slots 1 to 4 become the container, two ImageViews and the rounded image.
 * dirtyFlags, guarded by this object's lock, holds 0x1 while a binding pass is pending and 0 after
 * executeBindings().
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.DataBindingComponent;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class StatusPlayItemBinding extends StatusPlayItemBindingBase {

    /**
     * Slots 1 to 4 come from these ids; slot 0 is cast to CardView.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.cardview, 1);
        viewIndexes.put(R.id.imgStatus, 2);
        viewIndexes.put(R.id.imgPlay, 3);
        viewIndexes.put(R.id.imgBusiness, 4);
    }

    public StatusPlayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private StatusPlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the order slot 1, 0, 4, 3, 2. Slots 4 and 3 are both ImageViews, so
        // swapping them would not fail a cast but would mix up the two fields.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1],
                (CardView) bindings[0], (ImageView) bindings[4],
                (ImageView) bindings[3], (RoundedImageView) bindings[2]);

        // initialize views
        this.cardView.setTag(null);

        // bind to root
        setRootTag(root);

        // A non-zero value keeps hasPendingBindings() true until executeBindings() zeroes it.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    /**
     * Resets all dirty bits, guarded by the lock that hasPendingBindings() takes.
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
     * Restores 0x1 and requests a rebind, so the binding reports pending work until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The base was given 0 local fields, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
