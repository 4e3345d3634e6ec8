/*
 * Click handler for one image card that asks ActivityHelper to show an ad and, once that ad's
 * close callback runs, opens the image viewer activity. The intent carries the item's file path,
 * the fixed call value "recent" and the position captured when the listener was built, which is
 * the adapter position at bind time.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.data.StatusFile;
import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_Whatsapp_ImageViewActivity;

public class ImageItemClickListener implements View.OnClickListener {
    public final ImageListAdapter host;
    public final int position;
    public final StatusFile item;

    // constructor
    public ImageItemClickListener(ImageListAdapter host, StatusFile item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the adapter to have been built with an Activity context; any other
        // Context type throws ClassCastException here.
        ActivityHelper.showAd((Activity) host.context, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = SAX_Whatsapp_ImageViewActivity.createIntent(host.context);
                intent.putExtra("path", item.path);
                intent.putExtra("call", "recent");
                intent.putExtra("position", position);
                host.context.startActivity(intent);
            }
        });
    }
}
