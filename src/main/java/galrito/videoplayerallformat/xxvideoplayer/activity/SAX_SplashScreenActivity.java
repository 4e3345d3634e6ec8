package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listener.SplashScreenDelayRunnable;
import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

public class SAX_SplashScreenActivity extends ThemedActivity {
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.sax_activity_splash_screen);
        this.progressBar = (ProgressBar) findViewById(R.id.indeterminateBar);
        this.progressBar.setVisibility(View.VISIBLE);

        // Runtime requests exist only from API 23. Below that, permissions are granted at install
        // and the checks below pass.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }

        int result = checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");

        int result2 = checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // Starts the delay thread only when the permission is already held. Otherwise starting it
        // waits for onRequestPermissionsResult.
        if (result == 0 && result2 == 0) {
            new Thread(new SplashScreenDelayRunnable(this)).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only grantResults[0], the READ entry, is checked. An empty array, as after an
                // interrupted request, counts as denial and finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    new Thread(new SplashScreenDelayRunnable(this)).start();
                    return;
                } else {
                    Toast.makeText(this, "Please Allow Permission", 0).show();
                    finish();
                    return;
                }
            default:
                return;
        }
    }
}
