/*
 * Holds the dashboard activity and its rating dialog and, on click, starts an ACTION_VIEW intent
 * for the app's store listing, built from getPackageName, with a web address as the fallback.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

/**
 * Closes the rating dialog and opens the app's store page, or its web page when no store app can.
 */
public class RateSubmitClick implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;
    public final AlertDialog dialog;

    public RateSubmitClick(SAX_DashBoardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss first, so the dialog closes even if neither link can be opened.
        this.dialog.dismiss();
        try {
            String url = "market://details?id=" + activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK together with MULTIPLE_TASK starts the store in a task of its own instead
            // of on the dashboard's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception exception) {
            // no store app installed: fall back to the web page
            try {
                String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                // The fallback intent has no extra flags; if it also cannot be started, the error
                // is printed and nothing else happens.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
    }
}
