/*
 * Turns a layout resource id into its binding object and a root-view tag back into a layout id,
 * with LAYOUT_IDS as the only table behind both directions. getDataBinder first scans the map
 * backwards to get the layout's name. It then checks that the root view carries the matching tag,
 * and only then switches on the id to construct the binding. getLayoutId is the plain forward
 * lookup. A new bound layout needs both a map entry and a switch case, because the two are kept
 * apart.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.databinding.layouts.RecentImagesFragmentBinding;
import app.databinding.layouts.RecentVideoFragmentBinding;
import app.databinding.layouts.SavedFragmentBinding;
import app.databinding.layouts.SavedViewpagerBinding;
import app.databinding.layouts.StatusItemBinding;
import app.databinding.layouts.StatusPlayItemBinding;
import app.databinding.layouts.VideoViewpagerBinding;
import app.databinding.layouts.WhatsappImageViewBinding;
import app.databinding.layouts.WhatsappStatusSavedBinding;
import app.databinding.layouts.WhatsappVideoViewBinding;
import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * The mapper the data-binding compiler would generate; DataBindingUtil creates it by this name.
 * It maps each bound layout to its binding class in app.databinding.layouts. A bound layout's
 * root carries the tag "layout/<layout name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the root tags and values are the layout ids. It is filled once in the static block
     * and only read afterwards.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/fragment_recent_images_0", R.layout.fragment_recent_images);
        LAYOUT_IDS.put("layout/fragment_recent_video_0", R.layout.fragment_recent_video);
        LAYOUT_IDS.put("layout/fragment_saved_0", R.layout.fragment_saved);
        LAYOUT_IDS.put("layout/fragment_saved_viewpager_0", R.layout.fragment_saved_viewpager);
        LAYOUT_IDS.put("layout/fragment_video_viewpager_0", R.layout.fragment_video_viewpager);
        LAYOUT_IDS.put("layout/activity_image_view_0", R.layout.activity_image_view);
        LAYOUT_IDS.put("layout/activity_statussaved_view_0", R.layout.activity_statussaved_view);
        LAYOUT_IDS.put("layout/activity_video_view_0", R.layout.activity_video_view);
        LAYOUT_IDS.put("layout/image_item_0", R.layout.image_item);
        LAYOUT_IDS.put("layout/video_item_0", R.layout.video_item);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gets the name back from the tag key. A null name means this mapper does not bind the id,
        // so it returns before the view is touched.
        String name = layoutName(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // A view inflated without the binding tag arrives here with none.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, layoutId R.layout.fragment_saved expects exactly "layout/fragment_saved_0",
        // and any other tag throws.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Each id in LAYOUT_IDS needs a case here. An id with an entry but no case passes the tag
        // check and still returns null from default.
        switch (layoutId) {
            case R.layout.fragment_recent_images:
                return new RecentImagesFragmentBinding(component, view);
            case R.layout.fragment_recent_video:
                return new RecentVideoFragmentBinding(component, view);
            case R.layout.fragment_saved:
                return new SavedFragmentBinding(component, view);
            case R.layout.fragment_saved_viewpager:
                return new SavedViewpagerBinding(component, view);
            case R.layout.fragment_video_viewpager:
                return new VideoViewpagerBinding(component, view);
            case R.layout.activity_image_view:
                return new WhatsappImageViewBinding(component, view);
            case R.layout.activity_statussaved_view:
                return new WhatsappStatusSavedBinding(component, view);
            case R.layout.activity_video_view:
                return new WhatsappVideoViewBinding(component, view);
            case R.layout.image_item:
                return new StatusItemBinding(component, view);
            case R.layout.video_item:
                return new StatusPlayItemBinding(component, view);
            default:
                return null;
        }
    }

    /**
     * No bound layout is a merge layout, so none binds several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag maps to 0, which is never a valid resource id.
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * The layouts declare no variables, so the only BR id is 0, "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * The name of a bound layout, or null for a layout this mapper does not bind.
     */
    private static String layoutName(int layoutId) {
        // A linear scan over the ten entries. The Integer value is unboxed before ==, so ids are
        // compared as numbers, not as references.
        for (Map.Entry<String, Integer> entry : LAYOUT_IDS.entrySet()) {
            if (entry.getValue() == layoutId) {
                String tag = entry.getKey();
                // Strips the prefix and the suffix, e.g. "layout/image_item_0" gives "image_item".
                return tag.substring("layout/".length(), tag.length() - "_0".length());
            }
        }
        return null;
    }
}
