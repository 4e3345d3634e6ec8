// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.MediaView: this build loads no ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a native ad's image or video goes in. With no ad loaded it stays empty.
 */
public class MediaView extends FrameLayout {

    /**
     * Never draws ad media, unlike the SDK's MediaView.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
