/*
 * ViewPager adapter that shows one full-screen image per StatusFile in the items list. Each page
 * is inflated from formatfullscreen, filled by Glide from the item's path (center-cropped, black
 * placeholder, no animation), added to the pager and returned as its own page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.data.StatusFile;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * The list is held by reference and getCount reads its size live, so a change in size must be
     * followed by notifyDataSetChanged, or ViewPager throws IllegalStateException.
     */
    public ArrayList<StatusFile> items;

    public PreviewPagerAdapter(Activity activity, ArrayList<StatusFile> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the inflated view itself as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every page build, so this field is only set once the
        // first page has been instantiated.
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, because it is added to the pager explicitly below and
        // destroyItem removes that same view.
        View view = inflater.inflate(R.layout.formatfullscreen, container, false);
        ImageView imageView = view.findViewById(R.id.imgdesign);
        // position runs from 0 to getCount minus one, so this lookup stays in bounds while the
        // list matches the count the pager last saw.
        StatusFile item = items.get(position);
        Glide.with(activity)
                .load(item.path)
                .apply(new RequestOptions()
                .centerCrop()
                .placeholder(android.R.color.black)
                .dontAnimate())
                .into(imageView);
        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // Pages are always recreated when the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
