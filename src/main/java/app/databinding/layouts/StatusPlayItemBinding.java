package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import b.l.d_2;
import b.l.g.a_2;
import galrito.videoplayerallformat.xxvideoplayer.R;

public class StatusPlayItemBinding extends StatusPlayItemBindingBase {

    /**
     * Maps four ids to slots 1 to 4. Slot 0 holds the root, which this class treats as the card.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Begins as -1, with all bits set. The constructor then replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.cardview, 1);
        viewIndexes.put(R.id.imgStatus, 2);
        viewIndexes.put(R.id.imgPlay, 3);
        viewIndexes.put(R.id.imgBusiness, 4);
    }

    public StatusPlayItemBinding(d_2 bindingComponent, View root) {
        // The size 5 counts the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 5, viewIndexes));
    }

    // takes the views mapped once from the layout
    private StatusPlayItemBinding(d_2 bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes cardView and slot 1 becomes container. Slot 4 (business image) and slot 3
        // (play icon) are both ImageViews, so swapping them would not fail a cast.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1],
                (CardView) bindings[0], (ImageView) bindings[4],
                (ImageView) bindings[3], (RoundedImageView) bindings[2]);

        // initialize views
        this.cardView.setTag(null);

        // bind to root
        root.setTag(a_2.dataBinding, this);

        // A non-zero value keeps d() true until b() zeroes it.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }

        j();
    }

    /**
     * Resets all dirty bits, guarded by the lock that d() takes.
     */
    @Override
    public void b() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
