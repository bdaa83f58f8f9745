/*
 * Drives the launcher activity midlet under Robolectric, whose paused main looper runs posted work
 * only when the tests idle it. A language stored under languageV in the guardsv preferences
 * decides whether the first-run language dialog appears, and which title image and texts are
 * shown: 0 gives y020_0 and 1 gives y020_1. The static helpers start, open, back, idle, text and
 * titleImage are also used by SettingsTest, so changing how they work changes both test classes.
 */
package sollenex.znidae.role.guardsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen and its help and about dialogs, driven through the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The five home menu buttons; each must be shown and have a click listener once the home page
	 * is built.
	 */
	private static final int[] MENU = { R.id.btn_0_player, R.id.btn_2_music, R.id.btn_3_edit,
			R.id.btn_4_set, R.id.btn_5_stroe };

	@Test
	public void startShowsMenuAndBackFinishes() {
		// A stored language skips the first-run dialog, which is why no dialog is expected below.
		storeLanguage(1);
		midlet home = start();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id : MENU) {
			View button = home.findViewById(id);
			assertTrue(button.isShown());
			assertTrue(button.hasOnClickListeners());
		}
		assertEquals(R.drawable.y020_1, titleImage(home));
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstStartAsksForLanguage() {
		midlet home = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner1);
		// Three languages are offered, with English preselected.
		assertEquals(3, spinner.getCount());
		assertEquals("English", spinner.getSelectedItem().toString());
		assertEquals("skip", ((Button) dialog.findViewById(R.id.button3)).getText().toString());
		spinner.setSelection(0);
		// The spinner's selection reaches its listener through posted work, so the dialog closes
		// and language 0 is stored only after idling.
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, Pref.loadLanguageVersion(home));
		assertEquals(R.drawable.y020_0, titleImage(home));

		// After the reset getLatestDialog returns null unless the second start shows a new dialog,
		// so the null below proves the stored 0 stopped it.
		ShadowDialog.reset();
		midlet again = start();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(R.drawable.y020_0, titleImage(again));
	}

	@Test
	public void skipKeepsEnglish() {
		midlet home = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Skip closes the dialog and stores 1, keeping the English title.
		dialog.findViewById(R.id.button3).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, Pref.loadLanguageVersion(home));
		assertEquals(R.drawable.y020_1, titleImage(home));
	}

	@Test
	public void helpListsSixEntriesAndBackReturnsToMenu() {
		storeLanguage(1);
		midlet home = start();
		Dialog help = open(home, R.id.btn_2_music);
		assertEquals("How to play", text(help, R.id.title_txt));
		assertEquals(R.drawable.y006, shadowOf(help.findViewById(R.id.title_image).getBackground()).getCreatedFromResId());
		// The help list has no id of its own here, so it is reached as the first child of
		// relativeLayout4.
		ListView list = (ListView) ((ViewGroup) help.findViewById(R.id.relativeLayout4)).getChildAt(0);
		assertEquals(6, list.getCount());
		// Row 3 is made straight from the adapter with no view to reuse, so it can be checked even
		// if it is not laid out on screen.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Score and combo", ((TextView) row.findViewById(R.id.help_title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.help_msg)).getText().toString().contains("multiplier"));
		assertEquals(R.drawable.help_03, shadowOf(((ImageView) row.findViewById(R.id.help_icon)).getDrawable()).getCreatedFromResId());
		// a tap beside the dialog leaves it open: only its back key gives the menu back
		touchOutside(help);
		assertTrue(help.isShowing());
		back(help);
		assertFalse(help.isShowing());
		// the menu answers again
		assertTrue(open(home, R.id.btn_2_music).isShowing());
	}

	@Test
	public void aboutShowsTextsOfTheLanguage() {
		storeLanguage(0);
		midlet home = start();
		Dialog about = open(home, R.id.btn_5_stroe);
		// Language 0 gives the about dialog its Chinese title and text.
		assertEquals("关于", text(about, R.id.title_txt));
		assertTrue(text(about, R.id.msg_txt).contains("三条轨道"));
		assertEquals(R.drawable.y004, shadowOf(about.findViewById(R.id.title_image).getBackground()).getCreatedFromResId());
		back(about);
		assertFalse(about.isShowing());
		Dialog again = open(home, R.id.btn_5_stroe);
		// Each tap opens a new dialog instance rather than showing the closed one again.
		assertTrue(again != about && again.isShowing());
	}

	/** Stores a language as the first-run dialog or the settings would. */
	static void storeLanguage(int languageV) {
		RuntimeEnvironment.getApplication().getSharedPreferences("guardsv", Context.MODE_PRIVATE)
				.edit().putInt("languageV", languageV).commit();
	}

	/** Starts the launcher activity and lets it build its home page. */
	static midlet start() {
		// setup takes the activity through create, start and resume; idling then runs whatever it
		// posted to build the home page.
		midlet home = Robolectric.buildActivity(midlet.class).setup().get();
		idle();
		assertNotNull(home.findViewById(R.id.btn_0_player));
		return home;
	}

	/** Taps a menu button and gives back the dialog it opens. */
	static Dialog open(midlet home, int button) {
		// Comparing with the dialog shown before the click proves the click opened a new one.
		Dialog before = ShadowDialog.getLatestDialog();
		home.findViewById(button).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != before && dialog.isShowing());
		return dialog;
	}

	/** Presses and releases back on a dialog. */
	static void back(Dialog dialog) {
		// Both down and up are sent because a dialog acts on back when the key is released.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** A tap on the dimmed screen beside the dialog, sent to its window. */
	static void touchOutside(Dialog dialog) {
		View window = dialog.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// The point -50, -50 lies above and left of the window, outside the dialog's content.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -50, -50, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, -50, -50, 0));
		idle();
	}

	static int titleImage(midlet home) {
		// The resource id the title drawable was created from, which tells which language's image
		// is shown.
		return shadowOf(((ImageView) home.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs every task queued on the main looper so far, including tasks those tasks post.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
