/*
 * Maps a list-item layout into four slots once, then casts them. Slot 0 is passed to the base as
 * the CardView and slots 1 to 3 fill the other fields, so this class keeps no separate root field.
 * dirtyFlags, under this object's lock, uses the single bit 0x1 to mark a pending binding pass.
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

public class StatusItemBinding extends StatusItemBindingBase {

    /**
     * Ids for slots 1 to 3. The id listed first goes to slot 1, which the constructor casts to
     * RelativeLayout, while slot 0 becomes the CardView.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.cardview, 1);
        viewIndexes.put(R.id.imgStatus, 2);
        viewIndexes.put(R.id.imgBusiness, 3);
    }

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    // takes the views mapped once from the layout
    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed is slot 1, 0, 3, 2. Slot 0 is the CardView whose tag is cleared below.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1],
                (CardView) bindings[0], (ImageView) bindings[3],
                (RoundedImageView) bindings[2]);

        // initialize views
        this.cardView.setTag(null);

        // bind to root
        setRootTag(root);

        // While this bit is set, hasPendingBindings() returns true until executeBindings() clears it.
        synchronized (this) {
            // Here the pending bit is 0x1, not the 0x2 used by bindings that keep their own root
            // field.
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    /**
     * Clears every dirty bit under the same lock as hasPendingBindings().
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Every variable id is refused with false.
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
