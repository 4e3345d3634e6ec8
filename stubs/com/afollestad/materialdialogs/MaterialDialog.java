// Stand-in for material-dialogs 0.9's MaterialDialog and MaterialDialog.Builder, built on the androidx AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog showing a custom view.
 */
public class MaterialDialog extends AlertDialog {

    /**
     * Only the custom view comes from the builder; the library's Builder also sets title, content,
     * buttons and callbacks, which this stub doesn't offer.
     */
    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(builder.customView);
                setView(scrollView);
            } else {
                setView(builder.customView);
            }
        }
    }

    public View getCustomView() {
        return builder.customView;
    }

    /**
     * MaterialDialog.Builder.
     */
    public static class Builder {

        public final Context context;
        /**
         * The custom view, inflated by customView(...).
         */
        View customView;
        boolean wrapInScrollView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates the layout as the dialog's custom view; with wrapInScrollView it scrolls when
         * taller than the dialog.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
