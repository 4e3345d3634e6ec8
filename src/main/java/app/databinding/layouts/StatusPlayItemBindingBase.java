/*
 * Keeps five views of an item layout, among them two plain ImageViews, as final public fields set
 * once in the constructor. Instances come only through the subclass constructor.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class StatusPlayItemBindingBase extends ViewDataBinding {

    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView businessImage;
    public final ImageView playIcon;
    public final RoundedImageView statusImage;

    /**
     * Views come in already cast; the first three arguments are handed to ViewDataBinding
     * unchanged.
     */
    public StatusPlayItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, CardView cardView, ImageView businessImage, ImageView playIcon, RoundedImageView statusImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cardView = cardView;
        this.businessImage = businessImage;
        this.playIcon = playIcon;
        this.statusImage = statusImage;
    }
}
