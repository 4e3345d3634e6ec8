package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.MediaRegistry;
import app.databinding.layouts.WhatsappStatusSavedBinding;
import app.databinding.layouts.WhatsappStatusSavedBindingBase;
import app.gallery.MediaPreviewFragment;
import app.listener.ThemedActivity;
import app.data.StatusFile;
import app.ads.BannerAds;

import galrito.videoplayerallformat.xxvideoplayer.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class SAX_Whatsapp_StatusSavedActivity extends ThemedActivity {


    /**
     * Static, so it is shared by all instances and outlives this one. It is set from the intent in
     * onCreate and again on every page selection.
     */
    public static int currentPosition = 0;
    /**
     * Read by the delete handler: "recent" refreshes the menu, "saved" closes the screen, and the
     * empty default does neither.
     */
    public String folderType = "";
    public WhatsappStatusSavedBindingBase binding;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_statussaved_view);
        ((WhatsappStatusSavedBinding) binding).activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Saved items");
        Objects.requireNonNull(toolbar.getOverflowIcon()).setTint(getResources().getColor(R.color.white));



        // Stored before the pager is built, so currentPosition is correct even if no page-change
        // event fires for the starting page.
        int startPosition = getIntent().getIntExtra("position", 0);
        SAX_Whatsapp_StatusSavedActivity.currentPosition = startPosition;

        // With this behavior only the visible fragment is resumed; neighbouring fragments the
        // pager keeps are held at started.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, MediaRegistry.statusItems);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(startPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                SAX_Whatsapp_StatusSavedActivity.currentPosition = position;
            }
        });
    }

    /**
     * Shows save and hides delete on every page: the pages are WhatsApp's own statuses, which are
     * saved from here but not deleted.
     */
    public final void refreshMenuVisibility() {
        String filePath = MediaRegistry.statusItems.get(binding.viewPager.getCurrentItem()).path;

        optionsMenu.findItem(R.id.menu_save).setVisible(true);
        optionsMenu.findItem(R.id.menu_delete).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {

            String filePath = MediaRegistry.statusItems.get(binding.viewPager.getCurrentItem()).path;

            // The folder is named by the app_name string directly under external storage. It is
            // created on the first save, and an existing folder is only logged.
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            } else {
                Log.e("directory", "folder already exists");
            }

            File src = new File(filePath);
            // The copy keeps the source file's name, so saving the same status twice targets the
            // same destination file.
            String dest = folder + "/" + src.getName();
            File destFile = new File(dest);


            try {
                BannerAds.copyFile(src, destFile);
                // The toast appears only if copyFile did not throw. A failure says so and skips
                // the scans.
                Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
                return true;
            }

            // Two scan broadcasts are sent: one for the public Pictures directory and one for the
            // new file, whose path equals destFile's path.
            Intent scanPicturesIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanPicturesIntent.setData(Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
            sendBroadcast(scanPicturesIntent);


            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(folder + "/" + destFile.getName())));
            sendBroadcast(intent);

            // Save stays visible, because refreshMenuVisibility shows the same items for every
            // page.
            refreshMenuVisibility();
        } else if (item.getItemId() == R.id.menu_delete) {
            String filePath = MediaRegistry.statusItems.get(binding.viewPager.getCurrentItem()).path;
            File file = new File(filePath);
            BannerAds.deleteMedia(SAX_Whatsapp_StatusSavedActivity.this,file);

            if (!folderType.equals("")) {
                if (folderType.equals("recent")) {
                    refreshMenuVisibility();
                } else if (folderType.equals("saved")) {
                    finish();
                }
            }
        }else if (item.getItemId() == R.id.menu_share){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent sharingIntent = new Intent();
            String filePath = MediaRegistry.statusItems.get(binding.viewPager.getCurrentItem()).path;
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("video/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            startActivity(sharingIntent);
        }

        return true;
    }

    /**
     * Set in onCreateOptionsMenu. refreshMenuVisibility needs it to be non-null.
     */
    public Menu optionsMenu = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_menu, menu);
        this.optionsMenu = menu;
        refreshMenuVisibility();
        return true;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SAX_Whatsapp_StatusSavedActivity.class);
    }

    /**
     * Builds one MediaPreviewFragment per position over the status list it is given. Because it
     * holds that same list reference, the page count follows the list's current size.
     */
    public static class StatusPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<StatusFile> items = new ArrayList<>();

        public StatusPagerAdapter(FragmentManager fm, int behavior, ArrayList<StatusFile> itemList) {
            super(fm, behavior);
            items = itemList;
        }


        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based; for example, the first page is "Page 0".
            return "Page " + position;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            Log.e("getItemposition", "" + position);
            // FragmentPagerAdapter calls this only for a position that has no fragment already
            // held by the FragmentManager. Each new fragment gets its index and the whole list.
            return MediaPreviewFragment.newInstance(position, items);
        }

    }
}
