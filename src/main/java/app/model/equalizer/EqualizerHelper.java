/*
 * Keeps one shared Equalizer for an audio session, with static wrappers that do nothing or return
 * a default until initEqualizer creates it. Initialisation releases any older instance, then
 * applies the stored preset index or, failing that, each band's level saved by saveBandLevel under
 * "level" plus the band index.
 */
package app.model.equalizer;

import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;

import galrito.videoplayerallformat.xxvideoplayer.MyApplication;

public class EqualizerHelper {

	public static Equalizer equalizer;
	public static short currentPreset;

	public static void initEqualizer(int audioSessionId) {

		// Frees the previous native effect before one is made for the new session.
		if (equalizer != null) {
			equalizer.release();
			equalizer = null;
		}

		try {
			equalizer = new Equalizer(0, audioSessionId);
			currentPreset = (short) MyApplication.preferences.getInt("spinner_position", 0);
			// A stored index of 3 with 5 presets applies preset 3; with 3 presets, band levels are
			// restored instead.
			if (currentPreset < equalizer.getNumberOfPresets())
				usePreset(currentPreset);
			else
				// no stored preset available: restore the saved level of each band
				for (short band = 0; band < equalizer.getNumberOfBands(); band++)
					setBandLevel(band, (short) MyApplication.preferences.getInt("level" + band, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static short getBandLevel(short band) {

		return equalizer == null ? 0 : equalizer.getBandLevel(band);
	}

	public static short[] getBandLevelRange() {

		return equalizer != null ? equalizer.getBandLevelRange() : null;
	}

	public static int getCenterFreq(short band) {

		return equalizer != null ? equalizer.getCenterFreq(band) : 0;
	}

	public static void saveBandLevel(int bandIndex, int value) {
		// Nothing is saved until an equalizer exists, although only preferences are written.
		if (equalizer == null) return;
		SharedPreferences.Editor editor = MyApplication.preferences.edit();
		editor.putInt("level" + bandIndex, value);
		editor.apply();
	}

	public static short getNumberOfBands() {

		return equalizer != null ? equalizer.getNumberOfBands() : 0;
	}

	public static String getPresetName(short preset) {

		return equalizer != null ? equalizer.getPresetName(preset) : " ";
	}

	public static short getNumberOfPresets() {

		return equalizer != null ? equalizer.getNumberOfPresets() : 0;
	}

	public static void setBandLevel(short bandIndex, short value) {

		if (equalizer != null)
			equalizer.setBandLevel(bandIndex, value);
	}

	public static void usePreset(short presetIndex) {

		if (equalizer == null || presetIndex < 0) return;

		try {
			// Set before the call, so currentPreset changes even if usePreset throws.
			currentPreset = presetIndex;
			equalizer.usePreset(presetIndex);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
