/*
 * Lets the user pick an image from the device gallery with a button and writes the picked image's
 * file path to the log. The button starts the system picker with request code 21, and
 * onActivityResult queries the returned content URI for its DATA column. Back and Up close the
 * screen only after an ad from ActivityHelper is closed.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;


import app.listener.ThemedActivity;
import app.helper.ActivityHelper;

import galrito.videoplayerallformat.xxvideoplayer.R;

public class SAX_ChooseActivity extends ThemedActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with request code 21 and RESULT_OK is handled; a cancelled pick is
        // ignored.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            StringBuilder builder = new StringBuilder("onActivityResult: ");
            String[] projection = {MediaStore.Images.Media.DATA};
            // managedQuery hands the cursor's lifecycle to the activity, so the cursor is not
            // closed here.
            Cursor cursor = managedQuery(selectedImage, projection, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
            // return the DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // The path from the first row is only logged and is not kept or returned.
            Log.e("plkkmennnm", builder.append(cursor.getString(columnIndex)).toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_choose);
        // The picked image comes back to onActivityResult with request code 21.
        findViewById(R.id.btn_choose).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 21));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass method; finish runs only from the ad's close callback.
        ActivityHelper.showAd(this, new ActivityHelper.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
