/*
 * Robolectric tests that run NoteEdit only through its views. The @Before step mounts shadow
 * storage holding Music/tune.ogg and makes every media player report 83 s. Each test picks that
 * file through the editor's list with pick, enters details, records taps with record, saves, and
 * reads the written files back with GamePlayTest.chart and org.json. record moves the main looper
 * clock, so the editor's timing and the returned press and release times come from the same clock.
 */
package com.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.game.rpg90.GamePlayTest;
import com.game.rpg90.Toolsw;
import com.ui.SPTools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.midlet;

/**
 * The chart editor, used the way a player does: pick a song on storage, give its
 * details, tap the track buttons while it plays, save.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

	/**
	 * Maps the track number in a tap row to the button that records it.
	 */
	private static final int[] TRACKS = { R.id.btn_0, R.id.btn_1, R.id.btn_2 };

	@Before
	public void song() throws Exception {
		// Storage must read as mounted for SPTools.getPath and the file list to work.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every data source reports 83000 ms, which song.json must show as 1:23.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(83000, 0));
		File music = new File(Environment.getExternalStorageDirectory(), "Music");
		music.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(music, "tune.ogg"));
		out.write(new byte[] { 'O', 'g', 'g', 'S' });
		out.close();
		// English, so the toasts and dialog messages match the strings asserted below.
		SPTools.languageV = 1;
	}

	@Test
	public void recordsTwoDifficultiesThatTheGameReads() throws Exception {
		midlet home = Robolectric.buildActivity(midlet.class).setup().get();
		// Runs messages the home screen posted during setup before its button is pressed.
		idle(0);
		home.findViewById(R.id.btn_3_edit).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(NoteEdit.class.getName(), started.getComponent().getClassName());
		NoteEdit edit = Robolectric.buildActivity(NoteEdit.class, started).setup().get();
		pick(edit, "Music");
		pick(edit, "tune.ogg");

		edit.findViewById(R.id.e_button).performClick();
		// Confirming without a name shows this toast and leaves the form open for details to fill.
		assertEquals("Please enter a song name", ShadowToast.getTextOfLatestToast());
		details(edit, "Tune", R.id.button1);
		// track, hold ms
		int[][] taps = { { 0, 50 }, { 1, 50 }, { 2, 800 }, { 0, 50 }, { 1, 50 }, { 2, 50 } };
		int[][] at = record(edit, taps);
		edit.findViewById(R.id.edit_save).performClick();

		File dir = new File(SPTools.getPath(), "Tune");
		int[][] notes = readChart(new File(dir, "Tune0.sav"));
		for (int i = 0; i < taps.length; i++) {
			// A tap held 300 ms or more is saved as a long note (other 1) from press to release; a
			// shorter one stores its press time as both start and end. The {2, 800} tap, pressed
			// at 2100 and released at 2900, must read {2, 2100, 2900, 1, 0, 0}.
			boolean held = taps[i][1] >= 300;
			assertArrayEquals(new int[] { taps[i][0], at[i][0], held ? at[i][1] : at[i][0], held ? 1 : 0, 0, 0 }, notes[i]);
		}
		JSONObject song = new JSONObject(new String(Files.readAllBytes(new File(dir, "song.json").toPath()), "UTF-8"));
		assertEquals("Tune", song.getString("songName"));
		assertEquals("Me", song.getString("peopleName"));
		assertEquals(2, song.getInt("musicType"));
		// The song is copied into the project folder, and songPath names the copy.
		assertEquals(new File(dir, "tune.ogg").getAbsolutePath(), song.getString("songPath"));
		assertTrue(new File(song.getString("songPath")).exists());
		assertEquals("NULL", song.getString("themePath"));
		assertEquals(120, song.getInt("vOffset"));
		assertEquals("1:23", song.getString("totalTime"));
		assertEquals("", song.getString("iconPath"));

		// Saving this difficulty again asks before replacing it.
		edit.findViewById(R.id.edit_save).performClick();
		AlertDialog replace = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(replace.isShowing());
		assertEquals("This song already has a chart at this difficulty. Replace it?", shadowOf(replace).getMessage().toString());
		// The negative button keeps the saved chart, which still has six notes below.
		replace.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// A second chart of the song, at difficulty 2, lies beside the first.
		edit.findViewById(R.id.button5).performClick();
		assertEquals("Tune", ((EditText) edit.findViewById(R.id.e_songname)).getText().toString());
		// button3 picks difficulty 2, whose chart is saved as Tune2.sav.
		edit.findViewById(R.id.button3).performClick();
		edit.findViewById(R.id.e_button).performClick();
		// The first chart's notes are gone from the list.
		assertEquals(0, ((ListView) edit.findViewById(R.id.ceshi_list)).getCount());
		at = record(edit, new int[][] { { 1, 50 }, { 0, 50 } });
		edit.findViewById(R.id.edit_save).performClick();
		// Difficulties 0 and 2 are present and 1 is absent.
		assertArrayEquals(new boolean[] { true, false, true }, SPTools.getMusicDIF(dir));
		assertEquals(6, readChart(new File(dir, "Tune0.sav")).length);
		int[][] hard = readChart(new File(dir, "Tune2.sav"));
		// The player restarts from 0 after a seek, a few ms behind the clock.
		assertArrayEquals(new int[] { 1, hard[0][1], hard[0][1], 0, 0, 0 }, hard[0]);
		assertArrayEquals(new int[] { 0, hard[1][1], hard[1][1], 0, 0, 0 }, hard[1]);
		// The first note lands within 50 ms of its tap.
		assertTrue(Math.abs(hard[0][1] - at[0][0]) < 50);
		// The gap between the two notes equals the gap between the taps exactly.
		assertEquals(at[1][0] - at[0][0], hard[1][1] - hard[0][1]);
	}

	@Test
	public void effectChoiceReachesTheChartThroughToolsw() throws Exception {
		NoteEdit edit = openRecorder("Fx");
		record(edit, new int[][] { { 0, 50 }, { 1, 50 }, { 2, 50 } });
		ListView list = (ListView) edit.findViewById(R.id.ceshi_list);
		// Selects recorded notes 0 and 2 in the list.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		// imageView3 sends a broadcast to Toolsw; the idle below lets it be handled before saving.
		edit.findViewById(R.id.imageView3).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Toolsw.class.getName(), sent.getComponent().getClassName());
		idle(0);
		edit.findViewById(R.id.edit_save).performClick();

		int[][] notes = readChart(new File(new File(SPTools.getPath(), "Fx"), "Fx0.sav"));
		// Only the selected notes carry effID 2.
		assertEquals(2, notes[0][5]);
		assertEquals(0, notes[1][5]);
		assertEquals(2, notes[2][5]);
	}

	@Test
	public void backWithUnsavedNotesAsksFirst() {
		NoteEdit edit = openRecorder("Left");
		record(edit, new int[][] { { 0, 50 } });
		// Back with unsaved notes must not finish at once.
		edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(edit.isFinishing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The recorded notes are not saved yet. Save them first?", shadowOf(ask).getMessage().toString());
		// The neutral button discards: the editor finishes and no project folder is written.
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertTrue(edit.isFinishing());
		assertFalse(new File(SPTools.getPath(), "Left").exists());
	}

	/** Starts the editor, picks the song and enters a name (difficulty 0). */
	private NoteEdit openRecorder(String name) {
		// Fills only the name; the other details keep the form's defaults.
		NoteEdit edit = Robolectric.buildActivity(NoteEdit.class).setup().get();
		pick(edit, "Music");
		pick(edit, "tune.ogg");
		((EditText) edit.findViewById(R.id.e_songname)).setText(name);
		edit.findViewById(R.id.e_button).performClick();
		return edit;
	}

	/**
	 * Builds each row through the adapter to read its item_text, clicks the first row whose text
	 * equals name, and fails the test when none does.
	 */
	private static void pick(Activity activity, String name) {
		ListView list = (ListView) activity.findViewById(R.id.ceshi_list);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.item_text)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		fail("no row " + name);
	}

	/**
	 * Spinner position 2 and offset 120 come back as musicType 2 and vOffset 120 in song.json;
	 * level is the difficulty button pressed before confirming.
	 */
	private static void details(Activity activity, String name, int level) {
		((EditText) activity.findViewById(R.id.e_songname)).setText(name);
		((EditText) activity.findViewById(R.id.e_peoplename)).setText("Me");
		((Spinner) activity.findViewById(R.id.e_musictype)).setSelection(2);
		((EditText) activity.findViewById(R.id.e_offset)).setText("120");
		activity.findViewById(level).performClick();
		activity.findViewById(R.id.e_button).performClick();
	}

	/**
	 * Plays the song and, from 1000 ms on, presses each track, holds, releases and waits 500 ms.
	 * Gives each tap's press and release time in the song (the player follows the clock).
	 */
	private static int[][] record(Activity activity, int[][] taps) {
		// button4 starts playback; all returned times count from this click.
		activity.findViewById(R.id.button4).performClick();
		long start = SystemClock.uptimeMillis();
		int[][] at = new int[taps.length][2];
		idle(1000);
		// Each tap takes its hold plus 500 ms, so with 50 ms holds the presses fall at 1000, 1550
		// and 2100.
		for (int i = 0; i < taps.length; i++) {
			View track = activity.findViewById(TRACKS[taps[i][0]]);
			at[i][0] = (int) (SystemClock.uptimeMillis() - start);
			// A touch at (5, 5) lands inside the track button.
			track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			idle(taps[i][1]);
			at[i][1] = (int) (SystemClock.uptimeMillis() - start);
			track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
			idle(500);
		}
		return at;
	}

	/** Reads a chart the way MusicTap.loadFile does. */
	private static int[][] readChart(File sav) throws Exception {
		return GamePlayTest.chart(new FileInputStream(sav));
	}

	/**
	 * Advances the paused main looper by ms, running every message due in that time; idle(0) runs
	 * only what is already due.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
