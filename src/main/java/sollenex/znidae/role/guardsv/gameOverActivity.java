/*
 * Shows the results MusicTap passes as Intent extras and offers a replay. onCreate fills four
 * label and value pairs and the button text from one language row of LABELS. The song's JSON
 * arrives under "jsonMsg" and goes back to MusicTap unchanged under "json", so the same song
 * starts again. Both ways out finish this screen, so it stays off the back stack.
 */
package sollenex.znidae.role.guardsv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.game.rpg90.MusicTap;
import com.ui.SPTools;

/**
 * The game over screen: the song's score, hit rate, longest combo and best score, with a button
 * to play the same song again; back returns to the song list.
 */
public class gameOverActivity extends Activity {

	/** Labels by language (0 simplified Chinese, 1 English, 2 traditional Chinese). */
	private static final int[][] LABELS = {
			{ R.string.go_fenshu_0, R.string.go_jizhonglv_0, R.string.go_zuidalianji_0, R.string.go_zuigaofen_0, R.string.go_chongxinkaishi_0 },
			{ R.string.go_fenshu_1, R.string.go_jizhonglv_1, R.string.go_zuidalianji_1, R.string.go_zuigaofen_1, R.string.go_chongxinkaishi_1 },
			{ R.string.go_fenshu_2, R.string.go_jizhonglv_2, R.string.go_zuidalianji_2, R.string.go_zuigaofen_2, R.string.go_chongxinkaishi_2 } };

	/**
	 * The song's details as received, kept for the replay button.
	 */
	String jsonMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sp_transcript);
		Intent intent = getIntent();
		jsonMsg = intent.getStringExtra("jsonMsg");
		// CHINA takes row 0, BIG5 row 2, and any other language the English row 1.
		int[] label = LABELS[SPTools.languageV == SPTools.CHINA ? 0 : SPTools.languageV == SPTools.BIG5 ? 2 : 1];
		int[] labelIds = { R.id.go_00, R.id.go_01, R.id.go_02, R.id.go_03 };
		int[] valueIds = { R.id.gott_00, R.id.gott_01, R.id.gott_02, R.id.gott_03 };
		// Missing extras show 0; the hit rate gets a percent sign, so 87 shows as 87%.
		String[] values = { String.valueOf(intent.getIntExtra("score", 0)),
				intent.getIntExtra("mingzhonglv", 0) + "%",
				String.valueOf(intent.getIntExtra("zuidalianji", 0)),
				String.valueOf(intent.getIntExtra("zuigaofen", 0)) };
		// labelIds, valueIds and values run in parallel; label[4] is left for the button.
		for (int i = 0; i < labelIds.length; i++) {
			((TextView) findViewById(labelIds[i])).setText(label[i]);
			((TextView) findViewById(valueIds[i])).setText(values[i]);
		}
		Button again = (Button) findViewById(R.id.button4);
		again.setText(label[4]);
		again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				midlet.isClickAG = true;
				Intent play = new Intent(gameOverActivity.this, MusicTap.class);
				play.putExtra("json", jsonMsg);
				startActivity(play);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, musicListActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
