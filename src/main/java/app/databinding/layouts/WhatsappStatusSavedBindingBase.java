/*
 * Keeps four views of a screen as final public fields set once by the constructor. It also has an
 * activity field that is public and mutable and is left unset by the constructor.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.co.senab.photoview.PhotoView;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_StatusSavedActivity;

public abstract class WhatsappStatusSavedBindingBase extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final PhotoView imageView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * Null until a caller assigns it, since the constructor never touches it.
     */
    public SAX_Whatsapp_StatusSavedActivity activity;

    /**
     * The first three arguments pass to ViewDataBinding, and the four views come already cast by
     * the subclass.
     */
    public WhatsappStatusSavedBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, PhotoView imageView, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
