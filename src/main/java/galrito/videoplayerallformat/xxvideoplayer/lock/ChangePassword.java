/*
 * Compares the typed current PIN with the value stored under "password" and, when it matches and a
 * new PIN was entered, stores the new one and closes the screen. Every failed case shows a toast
 * and leaves the stored PIN as it was.
 */
package galrito.videoplayerallformat.xxvideoplayer.lock;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.listener.ThemedActivity;

import galrito.videoplayerallformat.xxvideoplayer.R;

import player.core.app.util.StaticStrings;

/**
 * Changes the stored PIN: the current PIN must match and the new one must not be blank.
 */
public class ChangePassword extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        EditText currentPin = findViewById(R.id.etCurrentPin);
        EditText newPin = findViewById(R.id.etNewPin);
        findViewById(R.id.btnChangePin).setOnClickListener(v -> {
            // Both inputs are trimmed, so spaces around a PIN are ignored when checking and when
            // storing.
            String pin = newPin.getText().toString().trim();
            // The current PIN is checked first, so a blank new PIN is reported only once the
            // current one has matched.
            if (!StaticStrings.getStoredValue(this, "password").equals(currentPin.getText().toString().trim())) {
                Toast.makeText(this, "Wrong current PIN", Toast.LENGTH_SHORT).show();
            } else if (pin.isEmpty()) {
                Toast.makeText(this, "Enter a new PIN", Toast.LENGTH_SHORT).show();
            } else {
                // Written before finish(), so the new PIN is already in place when the previous
                // screen resumes.
                StaticStrings.setStoredValue(this, "password", pin);
                Toast.makeText(this, "PIN changed", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
