/*
 * Stores one ImageView and one VideoView as final public fields. A static inflate(...) builds the
 * binding from R.layout.fragment_video_viewpager with the default binding component.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import galrito.videoplayerallformat.xxvideoplayer.R;

public abstract class VideoViewpagerBindingBase extends ViewDataBinding {

    public final ImageView imageView;
    public final VideoView videoView;

    /**
     * Inflates R.layout.fragment_video_viewpager through the inherited inflateInternal(...) and narrows the result
     * to this base type.
     */
    public static VideoViewpagerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_video_viewpager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The first three arguments pass to ViewDataBinding; the two views are already cast by the
     * subclass.
     */
    public VideoViewpagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.videoView = videoView;
    }
}
