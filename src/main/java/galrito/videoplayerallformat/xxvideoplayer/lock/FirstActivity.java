/*
 * Puts a PIN check in front of SAX_VideoPlayerLockActivity, using the value StaticStrings keeps
 * under "password". onCreate reads the stored PIN once and picks the title from whether it is
 * empty. The OK button then either saves the first PIN or checks the typed one, and on success
 * opens the private videos and finishes this screen.
 */
package galrito.videoplayerallformat.xxvideoplayer.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;
import galrito.videoplayerallformat.xxvideoplayer.activity.SAX_VideoPlayerLockActivity;

import player.core.app.util.StaticStrings;

/**
 * PIN screen in front of the private videos. With no PIN stored, the PIN typed becomes the PIN;
 * with one stored, only that PIN opens the private videos.
 */
public class FirstActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Read once per onCreate; the button compares against this captured value rather than a
        // fresh read.
        String stored = StaticStrings.getStoredValue(this, "password");
        ((TextView) findViewById(R.id.tvPinTitle)).setText(stored.isEmpty() ? "Set a PIN" : "Enter your PIN");
        EditText pinInput = findViewById(R.id.etPin);
        findViewById(R.id.btnPinOk).setOnClickListener(v -> {
            String pin = pinInput.getText().toString().trim();
            // A blank entry is always refused; a non-blank one is refused only when a PIN exists
            // and differs from it.
            if (pin.isEmpty() || (!stored.isEmpty() && !stored.equals(pin))) {
                Toast.makeText(this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            if (stored.isEmpty()) {
                StaticStrings.setStoredValue(this, "password", pin);
            }
            startActivity(new Intent(this, SAX_VideoPlayerLockActivity.class));
            // Finishing takes the PIN screen off the back stack, so Back from the private videos
            // does not return here.
            finish();
        });
    }
}
