// Stand-in for material-dialogs 0.9's ColorChooserDialog, its Builder and ColorCallback, built on an androidx DialogFragment.
package com.afollestad.materialdialogs.color;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Offers a handful of colours. Tapping one closes the dialog and hands the colour to the host
 * activity's onColorSelection(dialog, colour); any close also calls its
 * onColorChooserDismissed(dialog).
 */
public class ColorChooserDialog extends DialogFragment {

    private static final String TAG = "[MD_COLOR_CHOOSER]";
    private static final String ARG_TITLE = "title";
    private static final String ARG_PRESELECT = "preselect";
    private static final String ARG_ACCENT_MODE = "accent_mode";

    /**
     * Primary colours, with black and white for text.
     */
    private static final int[] PRIMARY_COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688,
            0xFF4CAF50, 0xFFFFC107, 0xFFFF9800, 0xFF795548, 0xFF607D8B, 0xFF9E9E9E,
            0xFF000000, 0xFFFFFFFF};
    /**
     * Accent colours.
     */
    private static final int[] ACCENT_COLORS = {
            0xFFFF5252, 0xFFFF4081, 0xFFE040FB, 0xFF7C4DFF, 0xFF536DFE, 0xFF448AFF,
            0xFF40C4FF, 0xFF18FFFF, 0xFF64FFDA, 0xFF69F0AE, 0xFFB2FF59, 0xFFEEFF41,
            0xFFFFD740, 0xFFFFAB40, 0xFFFF6E40};

    private ColorCallback callback;

    public ColorChooserDialog() {
    }

    /**
     * The title string id the builder was given.
     */
    public int getTitle() {
        return requireArguments().getInt(ARG_TITLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(getActivity() instanceof ColorCallback)) {
            throw new IllegalStateException("ColorChooserDialog needs to be shown from an Activity implementing ColorCallback.");
        }
        callback = (ColorCallback) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int preselect = args.getInt(ARG_PRESELECT);
        // A fixed list of single swatches; the library's chooser shows the Material palette with a
        // page of shades for each colour.
        int[] colors = args.getBoolean(ARG_ACCENT_MODE) ? ACCENT_COLORS : PRIMARY_COLORS;
        Context context = requireContext();
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(48 * density);
        int margin = Math.round(8 * density);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(2 * margin, 2 * margin, 2 * margin, 0);
        for (int color : colors) {
            View swatch = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            // The preselected colour gets a thicker dark ring; the thin grey ring keeps white
            // visible on a white dialog.
            if (color == preselect) {
                circle.setStroke(Math.round(4 * density), Color.DKGRAY);
            } else {
                circle.setStroke(Math.max(1, Math.round(density)), Color.LTGRAY);
            }
            swatch.setBackground(circle);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            // Here a tap reports the colour and closes at once; the library's chooser marks the
            // pick and reports it when its Done button is pressed.
            swatch.setOnClickListener(v -> {
                dismiss();
                callback.onColorSelection(this, color);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }

        return new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onColorChooserDismissed(this);
        }
    }

    /**
     * Told of the chosen colour and of the dialog closing.
     */
    public interface ColorCallback {
        void onColorSelection(ColorChooserDialog dialog, int selectedColor);

        void onColorChooserDismissed(ColorChooserDialog dialog);
    }

    /**
     * ColorChooserDialog.Builder.
     */
    public static class Builder {

        private final int title;
        private int preselect;
        /**
         * Offer accent colours instead of primary ones.
         */
        public boolean accentMode;

        public Builder(Context context, int title) {
            this.title = title;
        }

        public Builder preselect(int preselect) {
            this.preselect = preselect;
            return this;
        }

        /**
         * Shows the chooser over the activity, which must implement ColorCallback.
         */
        public ColorChooserDialog show(FragmentActivity activity) {
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE, title);
            args.putInt(ARG_PRESELECT, preselect);
            args.putBoolean(ARG_ACCENT_MODE, accentMode);
            ColorChooserDialog dialog = new ColorChooserDialog();
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }
    }
}
