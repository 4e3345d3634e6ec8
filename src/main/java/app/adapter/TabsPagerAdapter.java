/*
 * Fragment pager adapter for three tabs titled Image, Video and Saved, creating
 * ImageStatusFragment, VideoStatusFragment or SavedFragment for positions 0, 1 and 2. It uses
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the selected tab's fragment reaches the resumed
 * state. The fragments array mirrors the pages the pager currently holds, so callers can reach a
 * live fragment by its position.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.gallery.ImageStatusFragment;
import app.gallery.VideoStatusFragment;
import app.gallery.SavedFragment;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only pages that are currently instantiated; get returns null for a position whose
     * fragment was destroyed or has not been created yet.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public TabsPagerAdapter(Context context, FragmentManager manager, boolean flag) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * There are exactly three tabs. getPageTitle titles positions 0 to 2 and throws for any other.
     */
    public int getCount() {
        return 3;
    }

    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Image";
        }
        if (position == 1) {
            return "Video";
        }
        if (position == 2) {
            return "Saved";
        }
        throw new IllegalStateException("Not implemented");
    }

    public Fragment getItem(int position) {
        if (position == 0) {
            return new ImageStatusFragment();
        }
        if (position == 1) {
            return new VideoStatusFragment();
        }
        // Any position other than 0 or 1 gets a SavedFragment here, while getPageTitle throws for
        // positions past 2.
        return new SavedFragment();
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The superclass can hand back a fragment restored from saved state instead of calling
        // getItem, so the array records whatever it returns.
        Object fragment = super.instantiateItem(viewGroup, position);
        // Tracks live fragments by position; destroyItem removes the entry of a destroyed page.
        this.fragments.put(position, (Fragment) fragment);
        return fragment;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
        this.fragments.remove(position);
    }
}
