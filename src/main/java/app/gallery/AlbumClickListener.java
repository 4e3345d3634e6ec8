/*
 * Opens SAX_AlbumActivity for the tapped album in the gallery grid. The tap first goes to
 * ActivityHelper.showAd, and the activity is started only from the onAdClosed callback. That
 * callback reads the tapped album from the static GalleryFragment.albums list.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_AlbumActivity;

public class AlbumClickListener implements AdapterView.OnItemClickListener {
    public final GalleryFragment gallery;

    public AlbumClickListener(GalleryFragment galleryFragment) {
        this.gallery = galleryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        ActivityHelper.showAd((Activity) gallery.context, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(gallery.context,SAX_AlbumActivity.class);
                Bundle bundle = new Bundle();
                // Both extras are strings: position 3 becomes "3", and a null album name becomes
                // "null" through string concatenation.
                bundle.putString("Key_ID", "" + position);
                bundle.putString("Key_Name", "" + GalleryFragment.albums.get(position).name);
                intent.putExtras(bundle);
                gallery.context.startActivity(intent);
            }
        });
    }
}
