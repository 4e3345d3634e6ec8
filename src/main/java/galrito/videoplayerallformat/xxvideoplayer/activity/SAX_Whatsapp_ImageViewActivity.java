/*
 * Shows the images in MediaRegistry.mediaItems in a ViewPager, starting at the intent's "position"
 * extra, with save, delete and share in the toolbar menu. refreshMenuVisibility decides per page
 * whether save or delete is visible by checking for a file of the same name in the save folder. It
 * runs when the menu is created, when the page changes and after a save. Saving waits for
 * ActivityHelper's ad to close before copying through BannerAds.saveMedia, and sharing sends the
 * current page's file as a file Uri.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import app.adapter.PreviewPagerAdapter;
import app.util.MediaRegistry;
import app.databinding.layouts.WhatsappImageViewBinding;
import app.databinding.layouts.WhatsappImageViewBindingBase;
import app.listener.ThemedActivity;
import app.helper.ActivityHelper;
import app.ads.BannerAds;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.util.Objects;

public class SAX_Whatsapp_ImageViewActivity extends ThemedActivity {


    /**
     * Read by the delete handler: "recent" refreshes the menu, "saved" closes the screen, and the
     * default empty string does neither.
     */
    public String folderType = "";
    public WhatsappImageViewBindingBase binding;
    /**
     * Null until onCreateOptionsMenu runs. refreshMenuVisibility reads it, so that method must not
     * run before the menu exists.
     */
    public Menu optionsMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);
        ((WhatsappImageViewBinding) binding).activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Image");
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Log.e("adclosed", "Whatsapp_ImageViewActivity");

        // Defaults to the first page when the extra is absent.
        int currentPosition = getIntent().getIntExtra("position", 0);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getBoolean("block_ads", true)) {
            BannerAds.loadBanner(this, (FrameLayout) findViewById(R.id.framefbnativeBanner));
        }

        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this, MediaRegistry.mediaItems);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(currentPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change rechecks whether the newly shown file has already been saved.
                refreshMenuVisibility();
            }
        });

    }


    public final void refreshMenuVisibility() {
        // The saved path is built by plain concatenation of the external storage root, the
        // save_image string and the file name, so the string resource must supply the separators.
        // A match on the file name alone counts as saved.
        String filePath = MediaRegistry.mediaItems.get(binding.viewPager.getCurrentItem()).path;
        File file = new File(filePath);
        String fileName = file.getName();
        String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.save_image) + fileName;
        File newFile = new File(newPath);

        Boolean isFileCreated = false;
        if (newFile.exists()) {
            isFileCreated = true;
        }

        // Exactly one of save and delete is visible at any time.
        if (isFileCreated) {
            optionsMenu.findItem(R.id.menu_save).setVisible(false);
            optionsMenu.findItem(R.id.menu_delete).setVisible(true);
        }
        else {
            optionsMenu.findItem(R.id.menu_delete).setVisible(false);
            optionsMenu.findItem(R.id.menu_save).setVisible(true);
        }
    }


    /**
     * A static entry point that only delegates to the instance method.
     */
    public static void updateMenuVisibility(SAX_Whatsapp_ImageViewActivity activity) {
        activity.refreshMenuVisibility();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // The copy, the toast and the menu refresh all wait until the ad closes. The file
            // copied is whichever page is current at that moment, not when save was tapped.
            ActivityHelper.showAd(this, new ActivityHelper.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    String filePath = MediaRegistry.mediaItems.get(binding.viewPager.getCurrentItem()).path;
                    File file = new File(filePath);

                    BannerAds.saveMedia(SAX_Whatsapp_ImageViewActivity.this,file);

                    Toast.makeText(getApplicationContext(), getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                    refreshMenuVisibility();
                }
            });


        } else if (item.getItemId() == R.id.menu_delete) {
            String filePath = MediaRegistry.mediaItems.get(binding.viewPager.getCurrentItem()).path;
            File file = new File(filePath);

            BannerAds.deleteMedia(SAX_Whatsapp_ImageViewActivity.this,file);

            if (!folderType.equals("")) {
                if (folderType.equals("recent")) {
                    refreshMenuVisibility();
                } else if (folderType.equals("saved")) {
                    finish();
                }
            }
        }else if (item.getItemId() == R.id.menu_share){
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            String filePath = MediaRegistry.mediaItems.get(binding.viewPager.getCurrentItem()).path;
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            startActivity(sharingIntent);
        }

        // Returns true for every item, so the superclass never sees a selection here. Up is
        // handled by the toolbar's navigation listener instead.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_menu, menu);
        this.optionsMenu = menu;
        refreshMenuVisibility();
        return true;
    }

    /**
     * A bare intent. Callers add the "position" extra, and MediaRegistry.mediaItems must already
     * be filled before this screen opens.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SAX_Whatsapp_ImageViewActivity.class);
    }
}
