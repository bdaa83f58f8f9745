/*
 * Vibrates for the length given at construction each time playVibrate runs, checking
 * SPTools.IsZhenDong on every call so a changed setting applies at once.
 */
package sollenex.znidae.role.guardsv;

import android.content.Context;
import android.os.Vibrator;

import com.ui.SPTools;

/**
 * One vibration of a fixed length, given only while vibration is switched on in the settings.
 */
public class Zhen {
	private final Vibrator vibrator;
	private final int ms;

	public Zhen(Context con, int ms) {
		vibrator = (Vibrator) con.getSystemService(Context.VIBRATOR_SERVICE);
		this.ms = ms;
	}

	public void playVibrate() {
		if (SPTools.IsZhenDong && vibrator != null) {
			vibrator.vibrate(ms);
		}
	}
}
