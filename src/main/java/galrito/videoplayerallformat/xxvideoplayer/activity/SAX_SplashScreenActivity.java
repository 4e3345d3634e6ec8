package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sax_activity_splash_screen);
        this.progressBar = findViewById(R.id.indeterminateBar);
        this.progressBar.setVisibility(View.VISIBLE);

        // Runtime requests exist only from API 23. Below that, permissions are granted at install
        // and the checks below pass.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        int writeResult = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int writeResultAgain = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starts the delay thread only when the permission is already held. Otherwise starting it
        // waits for onRequestPermissionsResult.
        if (writeResult == PackageManager.PERMISSION_GRANTED && writeResultAgain == PackageManager.PERMISSION_GRANTED) {
            new Thread(new SplashScreenDelayRunnable(this)).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only grantResults[0], the READ entry, is checked. An empty array, as after an
                // interrupted request, counts as denial and finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Thread(new SplashScreenDelayRunnable(this)).start();
                    return;
                } else {
                    Toast.makeText(this, "Please Allow Permission", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            default:
                return;
        }
    }
}
