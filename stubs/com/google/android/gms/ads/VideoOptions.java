// Stand-in for Google Mobile Ads' VideoOptions and VideoOptions.Builder: this build loads no ad.
package com.google.android.gms.ads;

/**
 * Options for video in native ads. The defaults are all this build needs.
 */
public class VideoOptions {

    private VideoOptions() {
    }

    /**
     * No setters, unlike the SDK's builder.
     */
    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
