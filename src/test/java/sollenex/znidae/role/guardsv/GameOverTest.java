/*
 * Plays a song to its end through the GamePlayTest helpers, takes the Intent that launches
 * gameOverActivity, and checks its score extras and the records kept afterwards. A shipped song's
 * best score and play count go through Pref, while a song from storage keeps them in a time.t file
 * beside its chart. The results screen is then built from that same Intent to check its four label
 * and value rows, the play-again button and the back key.
 */
package sollenex.znidae.role.guardsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.game.rpg90.GamePlayTest;
import com.game.rpg90.MusicTap;
import com.ui.SPTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/** Plays the game to the song's end, tapping track at the given time; returns the results. */
	static Intent playToEnd(JSONObject song, int lengthMs, int track, int time) throws Exception {
		final MusicTap game = GamePlayTest.play(GamePlayTest.start(song, lengthMs));
		// Tapping 45 ms ahead of the note, e.g. at 2955 ms for a note at 3000 ms, is inside the
		// window these tests count as a hit.
		GamePlayTest.until(time - 45);
		GamePlayTest.touch(game, track, MotionEvent.ACTION_DOWN);
		GamePlayTest.touch(game, track, MotionEvent.ACTION_UP);
		// Frames keep running until the game activity is finishing; by then the results activity
		// must already have been started.
		GamePlayTest.frames(() -> game.isFinishing());
		Intent over = shadowOf(game).getNextStartedActivity();
		assertEquals(gameOverActivity.class.getName(), over.getComponent().getClassName());
		return over;
	}

	@Test
	public void shippedSongEndShowsResultsKeepsBestScoreAndPlaysAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A stored best of 50 lets the test see the 100 earned here replace it.
		Pref.saveSroce(app, "sunrise", "_score", 50);
		// the song ends at 3.4 s, after its first note (track 0 at 3000 ms)
		Intent results = playToEnd(GamePlayTest.sunrise(4), 3400, 0, 3000);
		assertEquals(5, Pref.loadSroce(app, "sunrisejishuqi"));
		assertEquals(100, Pref.loadSroce(app, "sunrise", "_score"));
		// Building from the game's own Intent makes the screen show exactly the extras the game
		// passed on.
		gameOverActivity over = Robolectric.buildActivity(gameOverActivity.class, results).setup().get();
		int[] labels = { R.id.go_00, R.id.go_01, R.id.go_02, R.id.go_03 };
		int[] values = { R.id.gott_00, R.id.gott_01, R.id.gott_02, R.id.gott_03 };
		String[][] shown = { { "Score", "100" }, { "Hit rate", "100%" }, { "Max combo", "1" }, { "Best score", "100" } };
		for (int i = 0; i < 4; i++) {
			assertEquals(shown[i][0], ((TextView) over.findViewById(labels[i])).getText().toString());
			assertEquals(shown[i][1], ((TextView) over.findViewById(values[i])).getText().toString());
		}
		// Play again restarts MusicTap with the song's json, whose dianjishu field equals the
		// stored play count of 5.
		over.findViewById(R.id.button4).performClick();
		Intent again = shadowOf(over).getNextStartedActivity();
		assertEquals(MusicTap.class.getName(), again.getComponent().getClassName());
		assertEquals(5, new JSONObject(again.getStringExtra("json")).getInt("dianjishu"));
		assertTrue(midlet.isClickAG);
		assertTrue(over.isFinishing());

		// A fresh screen is needed because the first one has already finished after play again.
		over = Robolectric.buildActivity(gameOverActivity.class, results).setup().get();
		over.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(musicListActivity.class.getName(),
				shadowOf(over).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storageSongKeepsItsRecordInTimeT() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(SPTools.getPath(), "mine");
		dir.mkdirs();
		File audio = new File(dir, "mine.ogg");
		new FileOutputStream(audio).close();
		// one note on track 1 at 600 ms: count, then trackID, time, end, other, type, effID
		DataOutputStream chart = new DataOutputStream(new FileOutputStream(new File(dir, "mine0.sav")));
		// Seven ints: the note count of 1 followed by one note of six fields.
		for (int v : new int[] { 1, 1, 600, 600, 0, 0, 0 }) {
			chart.writeInt(v);
		}
		chart.close();
		JSONObject song = GamePlayTest.song(2, "mine", "Mine", "Me", 1, audio.getPath(),
				dir.getPath(), "0:01", 2, false, false);
		Intent results = playToEnd(song, 1000, 1, 600);
		assertEquals(100, results.getIntExtra("score", -1));
		assertEquals(100, results.getIntExtra("zuigaofen", -1));
		// a stray tap and a miss: a lower score leaves the best score stored
		results = playToEnd(song, 1000, 1, 300);
		assertEquals(-100, results.getIntExtra("score", 0));
		assertEquals(100, results.getIntExtra("zuigaofen", -1));
		// time.t holds a UTF string with the song's length text, then the play count and the best
		// score as ints, read here in that order.
		DataInputStream record = new DataInputStream(new FileInputStream(new File(dir, "time.t")));
		assertEquals("0:01", record.readUTF());
		assertEquals("plays", 3, record.readInt());
		assertEquals("best score", 100, record.readInt());
		record.close();
	}
}
