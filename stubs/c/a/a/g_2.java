// Stand-in for material-dialogs 0.9's MaterialDialog and MaterialDialog.Builder (R8 names c.a.a.g, g.a), built on the androidx AlertDialog.
package c.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog showing a custom view. Field d is the builder it was made from, whose field s is
 * that custom view (getCustomView()).
 */
public class g_2 extends AlertDialog {

    public final a_2 d;

    protected g_2(a_2 builder) {
        super(builder.context);
        this.d = builder;
        if (builder.s != null) {
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(builder.s);
                setView(scrollView);
            } else {
                setView(builder.s);
            }
        }
    }

    /**
     * MaterialDialog.Builder: b(layout, wrapInScrollView) is customView(...), a() is build().
     */
    public static class a_2 {

        public final Context context;
        /**
         * The custom view, inflated by b(...).
         */
        public View s;
        boolean wrapInScrollView;

        public a_2(Context context) {
            this.context = context;
        }

        /**
         * Inflates the layout as the dialog's custom view; with wrapInScrollView it scrolls when
         * taller than the dialog.
         */
        public a_2 b(int layoutRes, boolean wrapInScrollView) {
            this.s = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
