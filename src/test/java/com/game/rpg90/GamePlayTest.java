/*
 * Robolectric tests that play MusicTap as a player would, plus helpers that NoteEditTest reuses.
 * song and sunrise build the song JSON MusicTap reads under "json". start creates the game after
 * clearing the static state of MyCanvas and SPTools. play and frames drive the game in 16 ms steps
 * of looper and real time, and touch presses a track's judgement point. chart reads a .sav file,
 * so tests can compare what was written or shipped with what the game loads.
 */
package com.game.rpg90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.game.angle.AngleVector;

import com.ui.SPTools;

import java.io.DataInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.musicListActivity;

/**
 * Statics such as MyCanvas.Score, MyCanvas.XiShuOfScore and SPTools.IsTeXiao persist across tests
 * in one run, so each test goes through start or sets the fields it relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/** The JSON that the song list's message 2 builds for a song. */
	public static JSONObject song(int from, String project, String name, String artist, int type,
			String songPath, String parentPath, String time, int plays, boolean json, boolean icon) throws Exception {
		// "type" carries the source (1 shipped, as in sunrise; 2 storage, as in the storage test),
		// "ParentName" the project and "dianjishu" the play count; themePath and vOffset are fixed
		// at "NULL" and 180.
		return new JSONObject().put("type", from).put("peopleName", artist).put("musicType", type)
				.put("songPath", songPath).put("themePath", "NULL").put("vOffset", 180).put("iconPath", "")
				.put("totalTime", time).put("songName", name).put("ParentName", project)
				.put("ParentNamePath", parentPath).put("dianjishu", plays).put("IsJson", json).put("IsIcon", icon);
	}

	public static JSONObject sunrise(int plays) throws Exception {
		// The shipped project in assets music/sunrise: type 0, 15 s long, with its json and icon
		// flagged present.
		return song(1, "sunrise", "Sunrise", "Morning Trio", 0, "music/sunrise/song.ogg", "", "0:15", plays, true, true);
	}

	/**
	 * Creates MusicTap with a song as the list does, the media player giving it lengthMs, and
	 * runs its first messages: the loading card shows. resume() the controller to play.
	 */
	public static ActivityController<MusicTap> start(JSONObject json, final int lengthMs) {
		// The game's song length comes from this provider, not from the file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
		// Sets a fixed 320 by 480 screen and English text; the MyCanvas statics are cleared
		// because they outlive the previous test's game.
		SPTools.SW = 320;
		SPTools.SH = 480;
		musicListActivity.SW = 320;
		musicListActivity.SH = 480;
		SPTools.languageV = 1;
		SPTools.gameDifficulty = 0;
		SPTools.GameSpeed = 0;
		MyCanvas.curMediaTime = 0;
		MyCanvas.speed = null;
		MyCanvas.acc = null;
		MyCanvas.PointXY = null;
		MyCanvas.pointO = null;
		MyCanvas.pointS = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicTap.class);
		intent.putExtra("json", json.toString());
		ActivityController<MusicTap> game = Robolectric.buildActivity(MusicTap.class, intent).create();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	/** Shows the created game and runs frames until its loading card has gone. */
	public static MusicTap play(ActivityController<MusicTap> controller) throws InterruptedException {
		final MusicTap game = controller.start().resume().visible().get();
		frames(() -> game.IsLoadingEnd);
		return game;
	}

	/** Runs 16 ms frames, looper and real time alike, until the condition holds (30 s at most). */
	public static void frames(BooleanSupplier until) throws InterruptedException {
		// Both clocks advance because the game reads System.currentTimeMillis as well as the
		// looper, as the mc.startTime arithmetic below shows.
		long end = System.currentTimeMillis() + 30000;
		while (!until.getAsBoolean()) {
			// Fails after 30 s of real time instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(16);
		}
	}

	/** Runs frames until the song's clock reaches ms. */
	public static void until(int ms) throws InterruptedException {
		frames(() -> MyCanvas.curMediaTime >= ms);
	}

	/** Touches (action DOWN or UP) the judgement point of a track on the game's surface. */
	public static void touch(MusicTap game, int track, int action) {
		// pointO is filled once play has run; right after start it is still null.
		long now = SystemClock.uptimeMillis();
		game.mGLSurfaceView.onTouchEvent(MotionEvent.obtain(now, now, action,
				MyCanvas.pointO[track].mX, MyCanvas.pointO[track].mY, 0));
	}

	/** A .sav chart: per note trackID, MediaTime, endMediaTime, other, type, effID. */
	public static int[][] chart(InputStream in) throws Exception {
		DataInputStream dis = new DataInputStream(in);
		// The first int is the note count, then six ints per note, so a count of 2 reads 12 more
		// ints.
		int[][] notes = new int[dis.readInt()][6];
		for (int[] n : notes) {
			for (int k = 0; k < 6; k++) {
				n[k] = dis.readInt();
			}
		}
		// Closes the stream, so each call needs a fresh one.
		dis.close();
		return notes;
	}

	@Test
	public void playsShippedSongWithHitsLongNoteAndMiss() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The shipped chart, read directly so its note times drive the taps.
		int[][] notes = chart(app.getAssets().open("music/sunrise/0.sav"));
		SPTools.IsZhenDong = true;
		SPTools.IsTeXiao = true;
		ActivityController<MusicTap> controller = start(sunrise(0), 15000);
		MusicTap game = controller.get();
		assertEquals("Sunrise", ((TextView) game.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Morning Trio   0:15", ((TextView) game.findViewById(R.id.textView2)).getText().toString());
		// With languageV 1 the type name comes from musictype_1; type 0 is its first entry.
		assertEquals(app.getResources().getStringArray(R.array.musictype_1)[0],
				((TextView) game.findViewById(R.id.textView3)).getText().toString());
		play(controller);
		MyCanvas mc = game.mc;
		int last = notes.length - 1;
		// Every note but the last is hit; the last is left to miss.
		for (int i = 0; i < last; i++) {
			final int[] n = notes[i];
			// 45 ms early, or a 16 ms frame later, still falls inside the great window of 49 ms
			// early to 79 ms late shown in judgingWindowsAroundTheNoteTime.
			until(n[1] - 45);
			assertEquals("notes load in chart order", n[1], mc.notes[i].MediaTime);
			assertTrue("and spawn before their time", mc.aliveNoteV.contains(mc.notes[i]));
			int score = MyCanvas.Score.zhi, combo = MyCanvas.LianJiShu.zhi, x = MyCanvas.XiShuOfScore;
			touch(game, n[0], MotionEvent.ACTION_DOWN);
			frames(() -> MyCanvas.Score.zhi != score);
			// Each hit adds 100 times the multiplier held before the tap, plus one combo.
			assertEquals("hit " + i, score + 100 * x, MyCanvas.Score.zhi);
			assertEquals(combo + 1, MyCanvas.LianJiShu.zhi);
			if (n[5] == 1) {
				assertTrue("effID 1 fires the theme's effect",
						mc.themeLayout.effectLayers[2].elementAt(0)[0].eff.AliveAnimList.size() > 0);
			}
			// other 1 marks a long note; holding it to 20 ms past its end must add more than 10
			// points.
			if (n[3] == 1) {
				int held = MyCanvas.Score.zhi;
				until(n[2] + 20);
				assertTrue("a held long note scores until its end", MyCanvas.Score.zhi > held + 10);
			}
			touch(game, n[0], MotionEvent.ACTION_UP);
		}
		int score = MyCanvas.Score.zhi;
		assertEquals("the multiplier doubled up to 16", 16, MyCanvas.XiShuOfScore);
		// 260 ms after the last note is past the 210 ms at which a note becomes a miss.
		until(notes[last][1] + 260);
		// a miss costs 50 times the multiplier, then drops it to 1
		assertEquals(1, MyCanvas.XiShuOfScore);
		assertEquals(score - 16 * 50, MyCanvas.Score.zhi);
		assertEquals(0, MyCanvas.LianJiShu.zhi);
		// The longest combo equals the number of notes hit.
		assertEquals(last, mc.zuidalianjieshu);
		assertEquals(241, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void pauseMenuContinuesRestartsAndGoesBackToList() throws Exception {
		// Effects are off for this test and switched back on at the end, since the field is
		// static.
		SPTools.IsTeXiao = false;
		MusicTap game = play(start(sunrise(0), 15000));
		MyCanvas mc = game.mc;
		assertEquals("effects off: the snow and effect sets are skipped", 0,
				mc.themeLayout.effectLayers[0].size() + mc.themeLayout.effectLayers[2].size());
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals("a volume key moves the music one step", volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		until(1000);
		touch(game, 1, MotionEvent.ACTION_DOWN);
		touch(game, 1, MotionEvent.ACTION_UP);
		// Waiting for -50 gives a nonzero score, so the restart check that it returns to 0 means
		// something.
		frames(() -> MyCanvas.Score.zhi == -50);
		String[] labels = { "Continue", "Restart", "Back to song list" };
		int[] buttons = { R.id.game_continue, R.id.game_restart, R.id.game_back };
		// The back key opens the menu three times; each pass presses the next button.
		for (int b = 0; b < 3; b++) {
			game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			shadowOf(Looper.getMainLooper()).idle();
			Dialog menu = ShadowDialog.getLatestDialog();
			assertTrue(menu.isShowing());
			Button button = (Button) menu.findViewById(buttons[b]);
			assertEquals(labels[b], button.getText().toString());
			int paused = MyCanvas.curMediaTime;
			button.performClick();
			assertFalse(menu.isShowing());
			if (b == 0) {
				// Continue runs a 1.5 s countdown during which the song clock stays at the paused
				// time; only then does play go on.
				frames(() -> System.currentTimeMillis() - mc.RecCountDownTime > 1500);
				assertEquals("the countdown runs first", paused, MyCanvas.curMediaTime);
				until(paused + 200);
			} else if (b == 1) {
				// Restart shows loading again, zeroes the score and plays from near the start.
				frames(() -> game.IsLoadingEnd);
				assertEquals(0, MyCanvas.Score.zhi);
				frames(() -> mc.isPlaying);
				assertTrue("the song plays from its start", MyCanvas.curMediaTime < 300);
			}
		}
		// Back to song list starts musicListActivity and finishes the game.
		assertEquals(musicListActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		SPTools.IsTeXiao = true;
	}

	@Test
	public void judgingWindowsAroundTheNoteTime() {
		MyCanvas.pointO = new AngleVector[] { new AngleVector(60, 420) };
		MyCanvas.pointS = new AngleVector[] { new AngleVector(60, 40) };
		MyCanvas.preTime = 1000;
		// media time, then the result of a tap at it on a note at 1000: 1 great, 2 good, 3 fast or
		// slow, 4 miss, 0 not judged
		int[][] cases = { { 850, 0 }, { 851, 3 }, { 900, 3 }, { 901, 2 }, { 950, 2 }, { 951, 1 },
				{ 1079, 1 }, { 1080, 2 }, { 1129, 2 }, { 1130, 3 }, { 1209, 3 }, { 1210, 4 } };
		// Relative to the note time the table gives: 150 ms or more early, not judged; 149 to 100
		// early, fast or slow; 99 to 50 early, good; 49 early to 79 late, great; 80 to 129 late,
		// good; 130 to 209 late, fast or slow; 210 late or more, miss.
		for (int[] c : cases) {
			// A new note per case, so no state carries over from the previous tap.
			Note note = new Note(null);
			note.MediaTime = 1000;
			note.endMediaTime = 1000;
			MyCanvas.curMediaTime = c[0];
			MyCanvas.isClicked[0] = 0;
			assertEquals("tap at " + c[0], c[1], note.Step());
		}
		// -1 takes the finger off track 0 for the long-note case.
		MyCanvas.isClicked[0] = -1;
		// a hit long note let go before its end is a miss too
		Note held = new Note(null);
		// other 1 marks the note long and state 1 marks it already hit, with its end at 2000 still
		// ahead of the clock.
		held.other = 1;
		held.state = 1;
		held.MediaTime = 1000;
		held.endMediaTime = 2000;
		MyCanvas.curMediaTime = 1500;
		MyCanvas.themeID = 1;
		assertEquals("let go at 1500", 4, held.Step());
	}

	@Test
	public void segmentOverSeventyPercentDoublesTheMultiplier() throws Exception {
		MyCanvas mc = play(start(sunrise(0), 15000)).mc;
		// No notes, so only the counts set below decide each checkpoint.
		mc.setNoteV(new Note[0]);
		// checkpoints every tenth of the 15 s song; each row: hits, misses, multiplier after
		int[][] segments = { { 3, 1, 2 }, { 4, 0, 4 }, { 0, 0, 4 }, { 7, 3, 1 }, { 1, 0, 2 } };
		// Worked through from a multiplier of 1: 3 of 4 is 75%, over 70, so it doubles to 2; 4 of
		// 4 doubles to 4; no notes leaves 4; 7 of 10 is exactly 70%, not over, and drops it to 1;
		// 1 of 1 doubles to 2.
		for (int k = 0; k < segments.length; k++) {
			mc.isPause = false;
			// Each pass moves the start back 1500 ms, a tenth of the 15 s song, plus 10 ms, so the
			// clock has just passed the next checkpoint.
			mc.startTime = System.currentTimeMillis() - 1500 * (k + 1) - 10;
			mc.t_OkCount = segments[k][0];
			mc.t_NotCount = segments[k][1];
			mc.step();
			assertEquals("segment " + k, segments[k][2], MyCanvas.XiShuOfScore);
		}
		// From 16, another perfect segment keeps 16.
		MyCanvas.XiShuOfScore = 16;
		mc.t_OkCount = 1;
		mc.startTime -= 1500;
		mc.step();
		assertEquals("16 is the most", 16, MyCanvas.XiShuOfScore);
	}

	@Test
	public void songDetailsMissingAKeyCloseTheGame() throws Exception {
		JSONObject json = sunrise(0);
		// Without songName the details are rejected and the game finishes during create.
		json.remove("songName");
		assertTrue(start(json, 15000).get().isFinishing());
	}

	@Test
	public void storageSongWithoutStorageShowsTheMessage() throws Exception {
		// A storage song (type 2) with the card removed must show the toast instead of loading.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		start(song(2, "mine", "Mine", "Me", 1, "/none/song.ogg", "/none", "0:05", 0, false, false), 5000);
		assertEquals("No storage card: your own songs cannot be read", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}
}
