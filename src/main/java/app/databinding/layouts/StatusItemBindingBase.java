/*
 * Stores four views of an item layout as final public fields, assigned once by the constructor.
 * There is no inflate helper here, so the binding is built through the subclass constructor.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class StatusItemBindingBase extends ViewDataBinding {

    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView businessImage;
    public final RoundedImageView statusImage;

    /**
     * The first three arguments go to ViewDataBinding, and the views arrive already cast by the
     * subclass.
     */
    public StatusItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, CardView cardView, ImageView businessImage, RoundedImageView statusImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cardView = cardView;
        this.businessImage = businessImage;
        this.statusImage = statusImage;
    }
}
