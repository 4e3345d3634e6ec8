// Stand-in for Google Mobile Ads' VideoController and its VideoLifecycleCallbacks: this build loads no ad.
package com.google.android.gms.ads;

/**
 * The controller of a native ad's video. With no ad loaded there is no video, so the callbacks
 * it holds are never called.
 */
public class VideoController {

    private VideoLifecycleCallbacks callbacks;

    /**
     * Only stores them; nothing calls them, unlike the SDK.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
