/*
 * Holds four views of a screen as final public fields, set once by the constructor. It also has a
 * mutable activity field that the constructor never sets.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.co.senab.photoview.PhotoView;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_ImageViewActivity;

public abstract class WhatsappImageViewBindingBase extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final PhotoView imageView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it.
     */
    public SAX_Whatsapp_ImageViewActivity activity;

    /**
     * Views arrive already cast, and the first three arguments go to ViewDataBinding unchanged.
     */
    public WhatsappImageViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, PhotoView imageView, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
