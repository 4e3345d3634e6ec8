/*
 * Static wrapper around one BassBoost bound to an audio session: init replaces any earlier effect,
 * and setStrength passes values on while one exists.
 */
package app.model.equalizer;

import android.media.audiofx.BassBoost;

/**
 * Holds a single process-wide BassBoost; setting the strength does nothing while it is null.
 */
public class BassController {

	public static BassBoost bassBoost;

	public static void init(int audioSessionId) {

		// Release the previous instance before attaching to a new session, so that only one stays
		// alive.
		if (bassBoost != null) {
			bassBoost.release();
			bassBoost = null;
		}

		try {
			// Priority 0 is passed to the effect; if creating or enabling it throws, the field
			// goes back to null and later setStrength calls are ignored.
			bassBoost = new BassBoost(0, audioSessionId);
			bassBoost.setEnabled(true);
		} catch (Exception e) {
			bassBoost = null;
			e.printStackTrace();
		}
	}

	/**
	 * Strength runs from 0 to 1000.
	 */
	public static void setStrength(short strength) {

		if (bassBoost == null) return;

		try {
			bassBoost.setStrength(strength);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
