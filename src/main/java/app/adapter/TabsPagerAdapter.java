package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class TabsPagerAdapter extends b.p.d.z {
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public TabsPagerAdapter(Context context, b.p.d.r manager, boolean flag) {
        super(manager, 1);
    }

    /**
     * There are exactly three tabs. e() titles positions 0 to 2 and throws for any other.
     */
    public int c() {
        return 3;
    }

    public CharSequence e(int position) {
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

    public Object f(ViewGroup viewGroup, int position) {
        Object fragment = super.f(viewGroup, position);
        // Tracks live fragments by position. a() removes the entry when the page is destroyed.
        this.fragments.put(position, (Fragment) fragment);
        return fragment;
    }

    public void a(ViewGroup viewGroup, int position, Object obj) {
        super.a(viewGroup, position, obj);
        this.fragments.remove(position);
    }
}
