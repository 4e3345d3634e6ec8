/*
 * Holds five views of a screen as final public fields, set once by the constructor. It also has a
 * mutable activity field that starts out null.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import galrito.videoplayerallformat.xxvideoplayer.activity.Whatsapp_VideoViewActivity;

public abstract class WhatsappVideoViewBindingBase extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final LinearLayout videoContainer;
    public final Toolbar toolbar;
    public final VideoView videoView;
    public final ViewPager viewPager;
    /**
     * Not set by the constructor, so it remains null until assigned from outside.
     */
    public Whatsapp_VideoViewActivity activity;

    /**
     * The views come already cast by the subclass; the first three arguments go to ViewDataBinding
     * as given.
     */
    public WhatsappVideoViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, LinearLayout videoContainer, Toolbar toolbar, VideoView videoView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.videoContainer = videoContainer;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.viewPager = viewPager;
    }
}
