/*
 * Replaces the dashboard's exitDialog with a rating dialog inflated from item_rate and styled with
 * traparentdialog; a new dialog is built on each click.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_DashBoardActivity;

public class RateDialogOpener implements View.OnClickListener {
    public final SAX_DashBoardActivity activity;

    public RateDialogOpener(SAX_DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.traparentdialog);
        View rateView = LayoutInflater.from(activity).inflate(R.layout.item_rate, null);
        builder.setView(rateView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The later and submit texts are found in rateView after show(), and each listener
        // receives this dialog so that it can close it.
        TextView laterText = rateView.findViewById(R.id.later);
        TextView submitText = rateView.findViewById(R.id.submit);
        laterText.setOnClickListener(new RateLaterClick(activity, dialog));
        submitText.setOnClickListener(new RateSubmitClick(activity, dialog));
    }
}
