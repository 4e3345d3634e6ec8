/*
 * Static wrapper around one Virtualizer for an audio session; setStrength has no effect until init
 * has been called with the player's session.
 */
package app.model.equalizer;

import android.media.audiofx.Virtualizer;

/**
 * Holds a single process-wide Virtualizer; setting the strength does nothing while it is null.
 */
public class VirtualizerController {

	public static Virtualizer virtualizer;

	public static void init(int audioSessionId) {

		// Release the previous instance before attaching to a new session, so that only one stays
		// alive.
		if (virtualizer != null) {
			virtualizer.release();
			virtualizer = null;
		}

		try {
			// If the effect cannot be created or enabled, the field stays null, which turns later
			// strength calls into no-ops.
			virtualizer = new Virtualizer(0, audioSessionId);
			virtualizer.setEnabled(true);
		} catch (Exception e) {
			virtualizer = null;
			e.printStackTrace();
		}
	}

	/**
	 * Strength runs from 0 to 1000.
	 */
	public static void setStrength(short strength) {

		if (virtualizer == null) return;

		try {
			virtualizer.setStrength(strength);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
