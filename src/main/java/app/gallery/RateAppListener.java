/*
 * Closes a rating dialog and opens this app's store listing, trying the store app's market scheme
 * first and the Play Store web page second.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class RateAppListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public RateAppListener(SettingsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        try {
            // The listing is keyed by the running package name, read from the fragment's context.
            String url = "market://details?id=" + fragment.context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // Opens the store as its own task, clearing any activities above it in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        } catch (Exception exception) {
            // no store app installed: fall back to the web page
            try {
                String url = ("https://play.google.com/store/apps/details?id=" + fragment.context
                        .getPackageName());
                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                fragment.startActivity(webIntent);
            } catch (Exception webException) {
                // If neither intent can start, the failure is only logged and the click has no
                // further effect.
                webException.printStackTrace();
            }
        }
    }
}
