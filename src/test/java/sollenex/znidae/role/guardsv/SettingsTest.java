/*
 * Opens the settings panel from the home menu, changes vibration, effects, game speed and
 * language, and checks that each setting reaches SPTools after a restart. The panel is built off
 * the main thread, so waitFor polls until its views exist. Before the restart the test sets the
 * SPTools statics to other values, so the checks after it pass only if the stored settings are
 * read back.
 */
package sollenex.znidae.role.guardsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;

import com.ui.SPCheckButton;
import com.ui.SPTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The settings panel of the home menu: each change is stored and read back on the next
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsSurviveARestart() throws Exception {
		HomeTest.storeLanguage(1);
		midlet home = HomeTest.start();
		home.findViewById(R.id.btn_4_set).performClick();
		// SPgameSet is built on a worker thread, then added by the handler
		View panel = waitFor(home, R.id.iw_zhendong);
		assertNotNull(panel);
		SPCheckButton vibration = (SPCheckButton) panel;
		SPCheckButton effects = (SPCheckButton) home.findViewById(R.id.iw_texiao);
		SeekBar speed = (SeekBar) home.findViewById(R.id.speedBar);
		Spinner language = (Spinner) home.findViewById(R.id.spinner1);
		ImageView label = (ImageView) home.findViewById(R.id.imageView2);
		assertTrue(vibration.isChecked() && effects.isChecked());
		assertEquals(R.drawable.ui_g003_1, shadowOf(label.getDrawable()).getCreatedFromResId());
		ShadowVibrator vibrator = shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE));

		vibration.performClick();
		assertFalse(vibration.isChecked());
		// Turning vibration off starts no vibration; turning it on again vibrates once for 240 ms.
		assertEquals(0, vibrator.getMilliseconds());
		vibration.performClick();
		assertEquals(240, vibrator.getMilliseconds());
		// Effects go from checked to unchecked, so IsTeXiao must read false after the restart.
		effects.performClick();
		// a drag to 60: the bar moves, a frame passes (the bar was made on the worker thread, so
		// its progress reaches the listener through the main looper), then the finger lifts
		SeekBar.OnSeekBarChangeListener drag = shadowOf(speed).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(speed);
		speed.setProgress(60);
		HomeTest.idle();
		drag.onStopTrackingTouch(speed);
		language.setSelection(0);
		HomeTest.idle();
		// Language 0 swaps the label image from ui_g003_1 to ui_g003_0 without a restart.
		assertEquals(R.drawable.ui_g003_0, shadowOf(label.getDrawable()).getCreatedFromResId());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back closes the panel and puts the menu back, so the settings button shows up again.
		assertNotNull(waitFor(home, R.id.btn_4_set));

		// Each static is set opposite to what was chosen, e.g. GameSpeed 0 against the stored 60,
		// so a value left over from before cannot pass.
		SPTools.IsZhenDong = false;
		SPTools.IsTeXiao = true;
		SPTools.GameSpeed = 0;
		SPTools.languageV = 1;
		midlet again = HomeTest.start();
		assertTrue(SPTools.IsZhenDong);
		assertFalse(SPTools.IsTeXiao);
		assertEquals(60f, SPTools.GameSpeed, 0f);
		assertEquals(0, SPTools.languageV);
		assertEquals(R.drawable.y020_0, HomeTest.titleImage(again));
		Dialog help = HomeTest.open(again, R.id.btn_2_music);
		// The Chinese help title shows that language 0 also reaches dialogs opened after the
		// restart.
		assertEquals("游戏帮助", HomeTest.text(help, R.id.title_txt));
		ListView list = (ListView) ((ViewGroup) help.findViewById(R.id.relativeLayout4)).getChildAt(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("选择歌曲", ((TextView) row.findViewById(R.id.help_title)).getText().toString());
	}

	/** Idles the main looper until the view shows up on the activity, at most 5 s. */
	private static View waitFor(midlet home, int id) throws InterruptedException {
		// 250 rounds of 20 ms bound the wait at 5 s; the sleep gives the worker thread time, and
		// idle runs what it has posted.
		for (int i = 0; i < 250; i++) {
			HomeTest.idle();
			View view = home.findViewById(id);
			if (view != null) {
				return view;
			}
			Thread.sleep(20);
		}
		return null;
	}
}
