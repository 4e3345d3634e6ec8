/*
 * Runs the equalizer screen. It starts the bass and virtualizer effects on audio session 0 and
 * wires their seek bars to listeners. It then seeds the on/off switch from AppSettings, and only
 * after that sets the click listener that handles later toggles. applySwitchState is the one place
 * that turns the bar values into effect strengths. The Remove Ads button opens a dialog whose four
 * buttons each get a listener holding this activity and the dialog.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.listener.MainBuyNowClickListener;
import app.listener.MainDialogDismissListener;
import app.listener.MainDismissButtonListener;
import app.listener.MainDismissListener;
import app.listener.BassSeekBarListener;
import app.listener.MainSwitchClickListener;
import app.listener.VirtualizerSeekBarListener;
import app.listener.ThemedActivity;
import app.model.equalizer.BassController;
import app.model.equalizer.VirtualizerController;
import app.settings.AppSettings;

import galrito.videoplayerallformat.xxvideoplayer.R;

import stub.billing.Billing;

/**
 * The equalizer screen: an on/off switch with bass boost and virtualizer bars, and a Remove Ads
 * dialog that starts the "buy_now" purchase.
 */
public class SAX_MainActivity extends ThemedActivity {

    public Billing billing;
    public SwitchCompat equalizerSwitch;
    /** The note shown while the switch is off. */
    public LinearLayout offLayout;
    public SeekBar bassBar;
    public SeekBar virtualizerBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_main);
        // Billing is built around this activity before the layout's listeners can reach it.
        billing = new Billing(this);

        // No player runs here, so both effects go on the output mix, session 0.
        BassController.init(0);
        // Both controllers are started before any listener or applySwitchState calls setStrength
        // on them.
        VirtualizerController.init(0);

        equalizerSwitch = findViewById(R.id.main_equalizer_switch);
        offLayout = findViewById(R.id.main_equalizer_off);
        bassBar = findViewById(R.id.main_bass_bar);
        virtualizerBar = findViewById(R.id.main_virtualizer_bar);

        bassBar.setOnSeekBarChangeListener(new BassSeekBarListener(this));
        virtualizerBar.setOnSeekBarChangeListener(new VirtualizerSeekBarListener(this));

        // Seeded before the click listener is set, so the stored state is not written back.
        boolean on = AppSettings.getInstance(getApplicationContext()).isSwitchChecked();
        // With the switch off, offLayout is shown and applySwitchState sets both strengths to 0.
        equalizerSwitch.setChecked(on);
        offLayout.setVisibility(on ? View.GONE : View.VISIBLE);
        applySwitchState(this, on);
        equalizerSwitch.setOnClickListener(new MainSwitchClickListener(this, equalizerSwitch, offLayout));

        findViewById(R.id.main_remove_ads).setOnClickListener(v -> showBuyNowDialog());
    }

    /**
     * Off disables both bars and sets both effects to strength 0; on enables the bars and gives
     * the effects the bars' values again, 50 units per step.
     */
    public static void applySwitchState(SAX_MainActivity activity, boolean on) {
        activity.bassBar.setEnabled(on);
        activity.virtualizerBar.setEnabled(on);
        // A bass bar at progress 20 gives strength 1000 while the switch is on; the product is
        // cast to short.
        BassController.setStrength((short) (on ? activity.bassBar.getProgress() * 50 : 0));
        VirtualizerController.setStrength((short) (on ? activity.virtualizerBar.getProgress() * 50 : 0));
    }

    /**
     * A new dialog is inflated on every tap, so each set of listeners holds the dialog it closes.
     */
    public void showBuyNowDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.sax_dialog_buy_now, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.buy_now).setOnClickListener(new MainBuyNowClickListener(this, dialog));
        view.findViewById(R.id.buy_close).setOnClickListener(new MainDialogDismissListener(this, dialog));
        view.findViewById(R.id.buy_later).setOnClickListener(new MainDismissButtonListener(this, dialog));
        view.findViewById(R.id.buy_no_thanks).setOnClickListener(new MainDismissListener(this, dialog));
        dialog.show();
    }
}
