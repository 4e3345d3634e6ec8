/*
 * Shows the statuses in MediaRegistry.imageStatuses as swipeable pages, starting at the index
 * passed in the "position" extra, and offers save and share for the page on screen. onCreate sets
 * up the pager and keeps the static currentPosition in step with the selected page.
 * onOptionsItemSelected then reads currentPosition to pick the status file to act on. The pager
 * adapter builds one VideoPlayerFragment per index from that same list.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import app.ads.BannerAds;
import app.data.StatusFile;
import app.databinding.layouts.WhatsappVideoViewBinding;
import app.gallery.VideoPlayerFragment;
import app.listener.ThemedActivity;
import app.util.MediaRegistry;

import galrito.videoplayerallformat.xxvideoplayer.R;

/**
 * Pages through the image statuses with VideoPlayerFragment, one page per status; the shown page's
 * index is kept in the static currentPosition, which the fragments read.
 */
public class Whatsapp_VideoViewActivity extends ThemedActivity {
    /**
     * Static, so it outlives this activity and is shared with the fragments; every onCreate resets
     * it from the intent.
     */
    public static int currentPosition = 0;
    public WhatsappVideoViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        binding.activity = this;
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Taken from the intent before setCurrentItem, so the static index and the shown page
        // agree from the start; a missing extra opens the first page.
        currentPosition = getIntent().getIntExtra("position", 0);
        binding.viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), MediaRegistry.imageStatuses));
        binding.viewPager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so the initial jump does not pass through
        // it; from then on every page the user selects updates currentPosition.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_menu, menu);
        // The saved_menu layout is reused with its delete item hidden, leaving save and share for
        // this screen.
        menu.findItem(R.id.menu_delete).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The file is resolved before the chosen item is checked, always from the page currently
        // shown.
        File file = new File(MediaRegistry.imageStatuses.get(currentPosition).path);
        if (item.getItemId() == R.id.menu_save) {
            BannerAds.saveMedia(this, file);
        } else if (item.getItemId() == R.id.menu_share) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("*/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(sharingIntent);
        }
        return true;
    }

    /**
     * Each fragment receives its index together with the whole list, so a page finds its own
     * status in that list.
     */
    public static class VideoPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<StatusFile> items;

        public VideoPagerAdapter(FragmentManager fm, ArrayList<StatusFile> items) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
            // state; neighbouring pages kept by the pager stay merely started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The list is kept by reference, not copied, so getCount follows whatever the caller's
            // list holds.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return VideoPlayerFragment.newInstance(position, items);
        }
    }
}
