/*
 * Wraps one MediaPlayer for the current song, plus the music stream's volume. setMusic resets the
 * player and prepares it from an asset or a file, after which playMusic, pauseMusic and the
 * player's own calls work, and Release ends the player for good.
 */
package sollenex.znidae.role.guardsv;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.ui.SPTools;

/**
 * The song's player. setMusic leaves it prepared, so getDuration answers at once.
 */
public class SoundClass {
	public MediaPlayer player;
	private final AudioManager audio;

	public SoundClass(Context con) {
		player = new MediaPlayer();
		audio = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * from is SPTools.FROM_ASSETS for an asset path, SPTools.FROM_SD for a file path.
	 */
	public void setMusic(Context con, String path, int from) {
		try {
			// reset lets one player take a new song whether it was idle, prepared or playing.
			player.reset();
			if (from == SPTools.FROM_ASSETS) {
				// An asset is opened through a descriptor with its offset and length, since a path
				// string cannot name a file inside the app package.
				AssetFileDescriptor afd = con.getAssets().openFd(path);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} else {
				player.setDataSource(path);
			}
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks until the player is ready; a failure anywhere above is only logged.
			player.prepare();
		} catch (Exception e) {
			Log.e("SoundClass", "cannot open " + path, e);
		}
	}

	public void playMusic() {
		player.start();
	}

	public void pauseMusic() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public void Release() {
		player.release();
	}

	/**
	 * One step of the music stream's volume, up for a positive step and down for a negative one.
	 */
	public void setDecibel(int step) {
		// Only the sign of step counts: at volume 5, a step of +3 gives 6, and at 0 a negative
		// step stays 0 after the clamp.
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + (step > 0 ? 1 : -1);
		volume = Math.max(0, Math.min(volume, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}
}
