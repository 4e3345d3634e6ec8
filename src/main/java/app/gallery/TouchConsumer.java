/*
 * Touch listener that returns true, consuming every touch on the view it is attached to.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumer implements View.OnTouchListener {
    public TouchConsumer(GalleryFragment galleryFragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
