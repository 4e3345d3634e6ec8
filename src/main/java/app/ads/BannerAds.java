/*
 * Static helpers with no shared state. The two banner helpers differ in timing. loadNativeBanner
 * adds the ad view only from onAdLoaded, so the card keeps its old content until an ad arrives.
 * loadBanner puts the view in at once and then asks for an ad. saveMedia builds the target folder,
 * copies through copyFile and broadcasts a scan. deleteMedia broadcasts only when the delete
 * worked.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads the banners for a card slot or a frame, and saves, copies and deletes status files.
 */
public class BannerAds {

    /**
     * Requests a banner and puts it into the card only once it has loaded; a failed load leaves
     * the card as it is. With showWhenLoaded the card is made visible together with the ad.
     */
    public static void loadNativeBanner(Activity activity, final CardView container, final boolean showWhenLoaded) {
        // A new AdView for each call. The listener captures it so it can add it later.
        final AdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // SMART_BANNER sizes the ad to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps a repeated call from stacking ads in the card.
                container.removeAllViews();
                container.addView(adView);
                if (showWhenLoaded) {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
        // Loading runs in the background. onAdLoaded runs later, or never if the load fails.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts a banner into the frame, replacing what it held, and asks it for an ad.
     */
    public static void loadBanner(Activity activity, FrameLayout frame) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.SMART_BANNER);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Whatever the frame held is removed before the ad has loaded.
        frame.removeAllViews();
        frame.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Copies the file into external storage plus save_image under its own name and lets the media
     * scanner know. A failed copy is only logged.
     */
    public static void saveMedia(Context context, File file) {
        // The string is appended to the storage path as it is, so save_image must begin with a
        // path separator.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.save_image));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A file of the same name in the folder is overwritten, because FileOutputStream truncates
        // it.
        File target = new File(folder, file.getName());
        try {
            copyFile(file, target);
            // The broadcast is sent only after a successful copy.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and lets the media scanner drop it.
     */
    public static void deleteMedia(Context context, File file) {
        if (file.delete()) {
            // Scans the deleted path so the media library drops the file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file. Each pass writes only the bytes read into
            // the 8192-byte buffer.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
