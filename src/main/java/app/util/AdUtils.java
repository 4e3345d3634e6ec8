package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers for inflating item views and building strings.
 */
public class AdUtils {

    /**
     * Inflates layoutRes with the inflater of ctxSource's context.
     */
    public static View inflate(ViewGroup ctxSource, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(ctxSource.getContext()).inflate(layoutRes, root, attach);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String text, int number) {
        return text + number;
    }

    public static String joinBuilder(String first, String second) {
        return first + second;
    }
}
