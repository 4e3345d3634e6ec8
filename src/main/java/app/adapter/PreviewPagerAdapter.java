package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.data.MediaItem2;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

public class PreviewPagerAdapter extends b.c0.a.a_2 {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem2> items;

    public PreviewPagerAdapter(Activity activity, ArrayList<MediaItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public boolean g(View view, Object object) {
        // This holds because f() returns the inflated view itself as the page object.
        return view == object;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        // The inflater is fetched again for every page and kept in the field.
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, because it is added to the pager explicitly below and
        // a() removes that same view.
        View view = inflater.inflate(R.layout.formatfullscreen, container, false);
        ImageView imageView = view.findViewById(R.id.imgdesign);
        MediaItem2 item = items.get(position);
        c.e.a.b_2.e(activity)
                .j(item.path)
                .b(((c.e.a.q.e_2) new c.e.a.q.e_2()
                .d()
                .n(android.R.color.black))
                .i())
                .A(imageView);
        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // -2: pages are always recreated when the data changes
    @Override
    public int d(Object object) {
        return -2;
    }
}
