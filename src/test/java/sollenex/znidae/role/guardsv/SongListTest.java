/*
 * Prepares an editor song under NoteEdit/mysong on mounted external storage, then drives the song
 * list. The list fills on a worker thread, so waitForList polls for its ExpandableListView and
 * expands every group so the song rows exist as views. Rows are found by folder name through
 * flatPosition and row; clicks go through the list itself, and a long press is a real touch held
 * for 800 ms on the paused looper. Choosing a difficulty starts MusicTap with the song's json, and
 * confirming a delete removes both the folder and the row.
 */
package sollenex.znidae.role.guardsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.game.rpg90.MusicTap;
import com.ui.SPTools;
import com.ui.SPprojectMessage;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The song list: choose a song and a difficulty; delete an editor song.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	/**
	 * The editor song's folder, kept so the delete test can check that it is gone.
	 */
	File mySong;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The tests pass midlet.con to Pref before any midlet starts, so it is set to the
		// application here.
		midlet.con = RuntimeEnvironment.getApplication();
		// A song saved by the chart editor: details, chart 0, audio and MusicTap's record.
		mySong = new File(Environment.getExternalStorageDirectory(), "NoteEdit/mysong");
		mySong.mkdirs();
		// The song details the list reads for an editor song; songPath points at the audio file
		// written next.
		write(new File(mySong, "song.json"), "{\"songName\":\"My Song\",\"peopleName\":\"Me\",\"musicType\":3,"
				+ "\"songPath\":\"" + new File(mySong, "my.ogg").getPath() + "\",\"themePath\":\"NULL\","
				+ "\"vOffset\":0,\"totalTime\":\"0:10\",\"iconPath\":\"\"}");
		write(new File(mySong, "my.ogg"), "OggS");
		// A chart count of 0 means the song has no notes.
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(new File(mySong, "mysong0.sav")));
		dos.writeInt(0);
		dos.close();
		// Same layout as the record MusicTap writes: length text, then play count 3 and best score
		// 900; the list shows the count as 已玩 3 次.
		dos = new DataOutputStream(new FileOutputStream(new File(mySong, "time.t")));
		dos.writeUTF("0:10");
		dos.writeInt(3);
		dos.writeInt(900);
		dos.close();
	}

	@Test
	public void playButtonListsSongsAndStartsChosenDifficulty() throws Exception {
		// Language 2 gives the Chinese texts the assertions below expect.
		Pref.saveLanguageVersion(2);
		// A play count of 5 for sunrise appears in its row as 已玩 5 次.
		Pref.saveSroce(midlet.con, "sunrisejishuqi", 5);
		midlet home = Robolectric.buildActivity(midlet.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.btn_0_player).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent listIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(musicListActivity.class.getName(), listIntent.getComponent().getClassName());

		musicListActivity list = Robolectric.buildActivity(musicListActivity.class, listIntent).setup().get();
		ExpandableListView explist = waitForList(list);
		// The loading dialog is expected to be closed once the list is shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, explist.getExpandableListAdapter().getGroupCount());
		List<String> rows = rowTexts(explist);
		assertTrue(rows.toString(), rows.contains("流行") && rows.contains("舞曲") && rows.contains("其他"));
		// A song's second line is its artist, three spaces and its length, e.g. Morning Trio
		// 0:15.
		assertTrue(rows.toString(), rows.contains("Sunrise") && rows.contains("Morning Trio   0:15") && rows.contains("已玩 5 次"));
		assertTrue(rows.toString(), rows.contains("Night Drive") && rows.contains("Neon Road   0:12"));
		assertTrue(rows.toString(), rows.contains("My Song") && rows.contains("已玩 3 次"));

		int flat = flatPosition(explist, "sunrise");
		// The click goes through the list with the row's view and item id, as a tap on the row
		// would.
		explist.performItemClick(row(explist, flat), flat, explist.getItemIdAtPosition(flat));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		Button easy = (Button) choice.findViewById(R.id.btn_0);
		Button hard = (Button) choice.findViewById(R.id.btn_1);
		Button expert = (Button) choice.findViewById(R.id.btn_2);
		assertEquals("簡單", easy.getText().toString());
		assertEquals("困難", hard.getText().toString());
		assertEquals("專家", expert.getText().toString());
		assertTrue(easy.isEnabled() && hard.isEnabled());
		// Sunrise offers easy and hard but not expert.
		assertFalse(expert.isEnabled());

		// Hard is the second button, so gameDifficulty becomes 1 and the json's type is 1.
		hard.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent game = shadowOf(list).getNextStartedActivity();
		assertEquals(MusicTap.class.getName(), game.getComponent().getClassName());
		JSONObject json = new JSONObject(game.getStringExtra("json"));
		assertEquals("Sunrise", json.getString("songName"));
		assertEquals("sunrise", json.getString("ParentName"));
		assertEquals("music/sunrise/song.ogg", json.getString("songPath"));
		assertEquals(1, json.getInt("type"));
		assertTrue(json.getBoolean("IsJson") && json.getBoolean("IsIcon"));
		assertEquals(1, SPTools.gameDifficulty);
		assertTrue(list.isFinishing());
	}

	@Test
	public void longPressDeletesOnlyEditorSongs() throws Exception {
		SPTools.languageV = 1;
		musicListActivity list = Robolectric.buildActivity(musicListActivity.class).setup().get();
		ExpandableListView explist = waitForList(list);
		// a shipped song offers no deletion: the press goes on to the difficulty choice
		longPress(explist, flatPosition(explist, "nightdrive"));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(choice.findViewById(R.id.btn_0));
		// The choice is dismissed so the next long press starts with no dialog open.
		choice.dismiss();

		longPress(explist, flatPosition(explist, "mysong"));
		AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this song?", shadowOf(delete).getTitle().toString());
		assertTrue(delete.isShowing());
		assertFalse(choice.isShowing());
		delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mySong.exists());
		assertEquals(-1, flatPosition(explist, "mysong"));
		// My Song was the only song in its group, so removing it drops the groups from 3 to 2.
		assertEquals(2, explist.getExpandableListAdapter().getGroupCount());
		assertFalse(rowTexts(explist).contains("My Song"));

		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
	}

	/** Runs the list's worker thread to its end and expands every group. */
	private static ExpandableListView waitForList(musicListActivity list) throws InterruptedException {
		ExpandableListView explist = null;
		// Sleeping before each idle lets the worker thread get on with its work, and idle then
		// runs what it posted to the main thread; 250 rounds of 20 ms cap this at 5 s.
		for (int i = 0; i < 250 && explist == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			explist = (ExpandableListView) list.findViewById(R.id.music_list_expand);
		}
		assertNotNull(explist);
		// A collapsed group has no child rows, so every group is expanded before any song row is
		// used.
		for (int g = 0; g < explist.getExpandableListAdapter().getGroupCount(); g++) {
			explist.expandGroup(g);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return explist;
	}

	/** The flat list position of the song whose folder is project, or -1. */
	private static int flatPosition(ExpandableListView explist, String project) {
		ExpandableListAdapter adapter = explist.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if (((SPprojectMessage) adapter.getChild(g, c)).projectName.equals(project)) {
					// The group and child are packed into one value and turned into the row's flat
					// index, which counts both groups and children.
					return explist.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
				}
			}
		}
		return -1;
	}

	private static View row(ExpandableListView explist, int flat) {
		// getChildAt counts only the views on screen, so the first visible position is subtracted;
		// e.g. flat 5 with first visible 2 is child 3.
		return explist.getChildAt(flat - explist.getFirstVisiblePosition());
	}

	/** Every text shown in the list's rows. */
	private static List<String> rowTexts(ExpandableListView explist) {
		List<String> texts = new ArrayList<String>();
		// Only rows that are laid out are read, so a song scrolled off screen is not in the
		// result.
		for (int i = 0; i < explist.getChildCount(); i++) {
			collect(explist.getChildAt(i), texts);
		}
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// Buttons are TextViews too, so their labels are collected as well.
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString());
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	/** A finger held on a row for 800 ms, then lifted. */
	private static void longPress(ExpandableListView explist, int flat) {
		View row = row(explist, flat);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		explist.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the clock 800 ms runs the long-press callback, which fires once the platform's
		// long-press timeout has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		// The up event uses the advanced clock, so it comes 800 ms after the down event.
		explist.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File f, String text) throws Exception {
		FileOutputStream fos = new FileOutputStream(f);
		// Written as UTF-8 bytes so the text does not depend on the platform's default charset.
		fos.write(text.getBytes("UTF-8"));
		fos.close();
	}
}
