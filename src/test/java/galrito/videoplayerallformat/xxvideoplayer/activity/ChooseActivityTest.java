/*
 * Checks the pick flow of SAX_ChooseActivity. It seeds TestMediaStore with an image row for a real
 * file, clicks btn_choose, and answers the started ACTION_PICK with that row's content URI. The
 * activity must turn the URI into the file path through the media provider and log it under its
 * tag, and back then finishes the screen.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    @Test
    public void pickedImagePathIsLoggedAndBackFinishes() throws Exception {
        // The provider is installed before the activity is built, so resolving the picked URI
        // reaches these rows.
        TestMediaStore media = TestMediaStore.install();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The returned row URI is the one handed back as the picked image.
        Uri row = media.add("images", photo, 1000L);

        SAX_ChooseActivity choose = Robolectric.buildActivity(SAX_ChooseActivity.class).setup().get();
        choose.findViewById(R.id.btn_choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(21, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // receiveResult delivers the reply to onActivityResult with the request code of the pick
        // that was started.
        shadowOf(choose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
        assertEquals("onActivityResult: " + photo.getAbsolutePath(),
                ShadowLog.getLogsForTag("plkkmennnm").get(0).msg);

        choose.onBackPressed();
        // Idling lets any back handling posted to the main thread run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(choose.isFinishing());
    }
}
