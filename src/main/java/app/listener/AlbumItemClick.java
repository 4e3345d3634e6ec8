/*
 * Turns a tap on the album grid into a SAX_PhotoPreviewActivity launch whose extras carry the
 * activity's folderId under Key_FolderID and the tapped position under Key_ID.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_AlbumActivity;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_PhotoPreviewActivity;

/**
 * Opens the photo preview for a tapped album item, but only once ActivityHelper.showAd invokes
 * the callback.
 */
public class AlbumItemClick implements AdapterView.OnItemClickListener {
    public final SAX_AlbumActivity activity;

    public AlbumItemClick(SAX_AlbumActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // position is declared final so the anonymous callback can capture it, while folderId is
        // read only when the callback runs, not at tap time.
        ActivityHelper.showAd(this.activity, new ActivityHelper.AdCloseListener() { 
            @Override 
            public void onAdClosed() {
                Intent intent = new Intent(AlbumItemClick.this.activity, SAX_PhotoPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Key_FolderID", AlbumItemClick.this.activity.folderId);
                // AdapterView positions start at 0, so tapping the third tile sends Key_ID = 2.
                bundle.putInt("Key_ID", position);
                intent.putExtras(bundle);
                AlbumItemClick.this.activity.startActivity(intent);
            }
        });
    }
}
