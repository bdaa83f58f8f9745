/*
 * Lets the user build a chart for a song on storage over three screens, each replacing the last
 * through setContentView: browse to an audio file, fill in details, then record notes by pressing
 * track buttons while the song plays. The chart, the changed flag, the player and the form values
 * are fields shared by all three screens, so going back to the form through newChart keeps the
 * song, its details and the loaded player. Every exit path (back key, new chart) goes through
 * leave, which offers to save. save checks for an existing chart of the same difficulty before
 * write puts the audio copy, song.json and the .sav in the song's folder.
 */
package com.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.game.rpg90.Toolsw;
import com.ui.SPTools;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.SoundClass;

/**
 * The chart editor (the home menu's edit button). Three screens in turn: a folder browser to pick
 * an audio file on storage, the song details form, and the recording screen, where the song plays
 * and a press on a track button records a note at the player's position. Save writes
 * SPTools.getPath()/name/: name + difficulty + ".sav", a copy of the audio and song.json.
 */
public class NoteEdit extends Activity {
	/**
	 * The editor on screen, whose chart Note.changeEffIDq changes; null when none is.
	 */
	static NoteEdit editing;
	/**
	 * A press held at least this long (ms of the song) is recorded as a long note.
	 */
	static final int LONG_NOTE_MS = 300;
	/**
	 * Track buttons by index; the index becomes the recorded Note's trackID.
	 */
	private static final int[] TRACKS = { R.id.btn_0, R.id.btn_1, R.id.btn_2 };
	/**
	 * Effect buttons; a button's index here is the effect id it sends, 0 to 3.
	 */
	private static final int[] EFFECTS = { R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4 };
	/**
	 * Difficulty radio buttons; the index is the difficulty stored and put into the .sav name.
	 */
	private static final int[] LEVELS = { R.id.button1, R.id.button2, R.id.button3 };
	/**
	 * Keys of a browser row's map, bound by SimpleAdapter to the row's image and text in that
	 * order.
	 */
	private static final String[] ROW_KEYS = { "icon", "name" };

	/**
	 * The chart being recorded, sorted by MediaTime; list rows and the effect broadcast's indexes
	 * follow this order.
	 */
	final ArrayList<Note> chart = new ArrayList<Note>();
	/**
	 * True while chart has notes or effects that are not saved.
	 */
	boolean changed = false;
	/**
	 * Wraps chart itself, so the list shows chart's current contents once notifyDataSetChanged
	 * runs; null between newChart and the next recorder screen.
	 */
	private ArrayAdapter<Note> noteAdapter;
	private ListView noteList;
	/**
	 * Created on the first recorder screen and kept through newChart; released in onDestroy.
	 */
	private SoundClass sound;
	/**
	 * The file picked in the browser; set before showForm and used for playback and for the copy
	 * in write.
	 */
	private File audio;
	private String songName = "", peopleName = "";
	/**
	 * Form values, kept so the form shows them again after newChart; difficulty indexes LEVELS.
	 */
	private int musicType = 0, vOffset = 0, difficulty = 0;
	/**
	 * The player position in ms at each track's press, or -1 while no press is being timed.
	 */
	private int[] pressAt = { -1, -1, -1 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the storage check, so even an editor that finishes at once is cleared again
		// by onDestroy.
		editing = this;
		if (!SPTools.HaveSDCard(this)) {
			Toast.makeText(this, text(R.string.file_0x00b0_0, R.string.file_0x00b0_1, R.string.file_0x00b0_2),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Browsing starts at the storage root, which is also the highest folder the up row allows.
		showBrowser(Environment.getExternalStorageDirectory());
	}

	@Override
	protected void onPause() {
		// sound stays null until the recorder screen has opened once.
		if (sound != null) {
			sound.pauseMusic();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (sound != null) {
			sound.Release();
		}
		// Clears the static only if no newer editor has taken it over, so destroying an old
		// instance leaves a newer one reachable by Note.changeEffIDq.
		if (editing == this) {
			editing = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on any screen goes through leave, so unsaved notes get the save prompt before
		// finish; other keys keep their usual handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave(new Runnable() {
				public void run() {
					finish();
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Text by SPTools.languageV: 0 simplified Chinese, 2 traditional Chinese, else English.
	 */
	private String text(int zh, int en, int tw) {
		return getString(pick(zh, en, tw));
	}

	/**
	 * Returns one of three ids by language; pick(0, 1, 2) gives the index 0, 1 or 2 used to build
	 * resource names and to pick array slots.
	 */
	private static int pick(int zh, int en, int tw) {
		if (SPTools.languageV == SPTools.CHINA) {
			return zh;
		}
		return SPTools.languageV == SPTools.BIG5 ? tw : en;
	}

	/**
	 * Screen 1: the folders and audio files (extensions from fileEndingAudio) of dir, below an "up
	 * one level" row.
	 */
	private void showBrowser(final File dir) {
		setContentView(R.layout.edit_store);
		((TextView) findViewById(R.id.title_txt)).setText(dir.getPath());
		final String[] endings = getResources().getStringArray(R.array.fileEndingAudio);
		// Keeps folders and files whose lowercased name ends with any listed ending; endings are
		// compared as given, so only lowercase endings can match.
		File[] shown = SPTools.getfiles(dir, new FileFilter() {
			public boolean accept(File f) {
				String name = f.getName().toLowerCase();
				for (int j = 0; j < endings.length; j++) {
					if (name.endsWith(endings[j])) {
						return true;
					}
				}
				return f.isDirectory();
			}
		});
		// Folders first, then by name.
		final List<File> files = Arrays.asList(shown == null ? new File[0] : shown);
		Collections.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				// A folder sorts before any file regardless of name; otherwise names compare
				// ignoring case, so "b.mp3" comes before "C.mp3".
				if (a.isDirectory() != b.isDirectory()) {
					return a.isDirectory() ? -1 : 1;
				}
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});

		ArrayList<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Row 0 is always the up row, so list position p shows files.get(p - 1).
		rows.add(row(R.drawable.edit_uponelevel, text(R.string.up_one_level_0, R.string.up_one_level_1,
				R.string.up_one_level_2)));
		for (File f : files) {
			rows.add(row(f.isDirectory() ? R.drawable.edit_folder : R.drawable.edit_audio, f.getName()));
		}
		ListView list = (ListView) findViewById(R.id.ceshi_list);
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.item, ROW_KEYS,
				new int[] { R.id.item_image, R.id.item_text }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					// The up row refuses to go above the storage root or past the filesystem root
					// and shows a toast instead.
					if (dir.equals(Environment.getExternalStorageDirectory()) || dir.getParentFile() == null) {
						Toast.makeText(NoteEdit.this, text(R.string.title_had_level_0,
								R.string.title_had_level_1, R.string.title_had_level_2), Toast.LENGTH_SHORT).show();
					} else {
						showBrowser(dir.getParentFile());
					}
				} else if (files.get(position - 1).isDirectory()) {
					showBrowser(files.get(position - 1));
				} else {
					// The chosen file is kept in audio for the recorder and for save.
					audio = files.get(position - 1);
					showForm();
				}
			}
		});
	}

	private static Map<String, Object> row(int icon, String name) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(ROW_KEYS[0], icon);
		map.put(ROW_KEYS[1], name);
		return map;
	}

	/**
	 * Screen 2: song name, artist, music type, time offset and difficulty of the chart to record.
	 * An empty name is refused with a toast.
	 */
	private void showForm() {
		setContentView(R.layout.songinfo);
		final EditText name = (EditText) findViewById(R.id.e_songname);
		final EditText people = (EditText) findViewById(R.id.e_peoplename);
		final Spinner type = (Spinner) findViewById(R.id.e_musictype);
		final EditText offset = (EditText) findViewById(R.id.e_offset);
		final RadioGroup level = (RadioGroup) findViewById(R.id.main_radio);
		name.setHint(text(R.string.input_name_0, R.string.input_name_1, R.string.input_name_2));
		people.setHint(text(R.string.input_people_0, R.string.input_people_1, R.string.input_people_2));
		// R.java names only the Chinese offset hint; the English and traditional ones are found by
		// name.
		offset.setHint(getResources().getIdentifier("input_shijianpianyi_" + pick(0, 1, 2), "string",
				getPackageName()));
		// Fields are filled from the stored values: empty on the first visit, the last chart's
		// details after newChart.
		name.setText(songName);
		people.setText(peopleName);
		offset.setText(String.valueOf(vOffset));
		ArrayAdapter<CharSequence> types = ArrayAdapter.createFromResource(this,
				pick(R.array.musictype_0, R.array.musictype_1, R.array.musictype_2),
				android.R.layout.simple_spinner_item);
		types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		type.setAdapter(types);
		// musicType is a spinner position, so it points at the same entry in any language's array.
		type.setSelection(musicType);
		int[][] levelText = { { R.string.al_jiandan_0, R.string.al_jiandan_1, R.string.al_jiandan_2 },
				{ R.string.al_kunnan_0, R.string.al_kunnan_1, R.string.al_kunnan_2 },
				{ R.string.al_zhuanjia_0, R.string.al_zhuanjia_1, R.string.al_zhuanjia_2 } };
		for (int i = 0; i < LEVELS.length; i++) {
			((RadioButton) findViewById(LEVELS[i])).setText(text(levelText[i][0], levelText[i][1], levelText[i][2]));
		}
		// difficulty starts at 0, so the first level is checked on the first visit.
		level.check(LEVELS[difficulty]);
		Button ok = (Button) findViewById(R.id.e_button);
		ok.setText(text(R.string.btnText_create_0, R.string.btnText_create_1, R.string.btnText_create_2));
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A blank or all-space name is refused; the name later becomes the folder and file
				// name in save.
				if (name.getText().toString().trim().length() == 0) {
					Toast.makeText(NoteEdit.this, text(R.string.file_0x00b1_0, R.string.file_0x00b1_1,
							R.string.file_0x00b1_2), Toast.LENGTH_SHORT).show();
					return;
				}
				songName = name.getText().toString().trim();
				peopleName = people.getText().toString().trim();
				musicType = type.getSelectedItemPosition();
				try {
					// A blank or non-numeric offset, such as "abc", becomes 0.
					vOffset = Integer.parseInt(offset.getText().toString().trim());
				} catch (NumberFormatException e) {
					vOffset = 0;
				}
				// If no button is checked, difficulty keeps its previous value.
				for (int i = 0; i < LEVELS.length; i++) {
					if (level.getCheckedRadioButtonId() == LEVELS[i]) {
						difficulty = i;
					}
				}
				showRecorder();
			}
		});
	}

	/**
	 * Screen 3: play/pause, the recorded notes (tick rows, then an effect button sends the effect
	 * for them to Toolsw), the three track buttons, new chart and save.
	 */
	private void showRecorder() {
		setContentView(R.layout.edit_ui);
		// The player is made only once; after newChart the same song stays loaded, paused at 0.
		if (sound == null) {
			sound = new SoundClass(this);
			sound.setMusic(this, audio.getPath(), SPTools.FROM_SD);
		}
		((TextView) findViewById(R.id.textView1)).setText(songName);
		final ImageButton play = (ImageButton) findViewById(R.id.button4);
		play.setImageResource(R.drawable.edit_btn_play);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The icon is chosen from isPlaying at each press, so it shows play while paused
				// and pause while playing.
				if (sound.player.isPlaying()) {
					sound.pauseMusic();
					play.setImageResource(R.drawable.edit_btn_play);
				} else {
					sound.playMusic();
					play.setImageResource(R.drawable.edit_btn_pause);
				}
			}
		});
		noteList = (ListView) findViewById(R.id.ceshi_list);
		// Multiple-choice rows let the ListView keep the ticks that sendEffect reads; each row is
		// a note's toString in chart order.
		noteAdapter = new ArrayAdapter<Note>(this, android.R.layout.simple_list_item_multiple_choice, chart);
		noteList.setAdapter(noteAdapter);
		for (int i = 0; i < TRACKS.length; i++) {
			final int track = i;
			findViewById(TRACKS[i]).setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// Every touch action reaches record, which acts only on ACTION_DOWN and
					// ACTION_UP.
					record(track, event.getAction());
					// false keeps the button's own pressed look.
					return false;
				}
			});
		}
		for (int i = 0; i < EFFECTS.length; i++) {
			final int effID = i;
			findViewById(EFFECTS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sendEffect(effID);
				}
			});
		}
		Button newChart = (Button) findViewById(R.id.button5);
		newChart.setText(text(R.string.al_xinjian_0, R.string.al_xinjian_1, R.string.al_xinjian_2));
		newChart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				leave(new Runnable() {
					public void run() {
						newChart();
					}
				});
			}
		});
		Button save = (Button) findViewById(R.id.edit_save);
		save.setText(text(R.string.al_baocunyinyue_0, R.string.al_baocunyinyue_1, R.string.al_baocunyinyue_2));
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With null, nothing runs after the save and the recorder stays open.
				save(null);
			}
		});
	}

	/**
	 * A press on a track notes the player's position; the release adds a tap there, or a long
	 * note up to the release position when held LONG_NOTE_MS or more. Only while the song plays.
	 */
	private void record(int track, int action) {
		if (action == MotionEvent.ACTION_DOWN) {
			// A press while paused stores -1, so its release records nothing.
			pressAt[track] = sound.player.isPlaying() ? sound.player.getCurrentPosition() : -1;
		} else if (action == MotionEvent.ACTION_UP && pressAt[track] >= 0) {
			int start = pressAt[track];
			int end = sound.player.getCurrentPosition();
			pressAt[track] = -1;
			// Press at 1000 and release at 1250 gives a tap at 1000 (250 < LONG_NOTE_MS); release
			// at 1300 or later gives a long note from 1000 to the release.
			Note note = end - start >= LONG_NOTE_MS ? new Note(track, start, end, 1)
					: new Note(track, start, start, 0);
			int at = chart.size();
			// Scans back from the end past notes with a later MediaTime only, so chart stays
			// sorted and equal times keep recording order; a press at the newest time lands at the
			// end in one step.
			while (at > 0 && chart.get(at - 1).MediaTime > note.MediaTime) {
				at--;
			}
			chart.add(at, note);
			chartChanged();
		}
	}

	/**
	 * Sends the effect for the ticked rows to Toolsw, which calls Note.changeEffIDq.
	 */
	private void sendEffect(int effID) {
		// Maps list positions to tick state; unticked positions may remain with false, so only
		// true values are taken, and a null is treated as nothing ticked.
		SparseBooleanArray ticked = noteList.getCheckedItemPositions();
		ArrayList<Integer> rows = new ArrayList<Integer>();
		for (int i = 0; ticked != null && i < ticked.size(); i++) {
			if (ticked.valueAt(i)) {
				rows.add(ticked.keyAt(i));
			}
		}
		// Nothing is sent when no row is ticked.
		if (rows.isEmpty()) {
			return;
		}
		int[] which = new int[rows.size()];
		for (int i = 0; i < which.length; i++) {
			which[i] = rows.get(i);
		}
		// The indexes are chart positions, which match list rows because the adapter wraps chart.
		Intent intent = new Intent(this, Toolsw.class);
		intent.putExtra(Note.EXTRA_EFFECT, effID);
		intent.putExtra(Note.EXTRA_NOTES, which);
		sendBroadcast(intent);
		// Ticks are dropped right after sending, ready for the next choice.
		noteList.clearChoices();
	}

	/**
	 * The chart was changed (a note recorded, an effect set): it is unsaved and the list shows it.
	 */
	void chartChanged() {
		changed = true;
		// noteAdapter is null after newChart until the recorder is shown again.
		if (noteAdapter != null) {
			noteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs then at once, or after asking to save when the chart has unsaved work: save (then
	 * runs after it), don't save (then runs) or cancel.
	 */
	private void leave(final Runnable then) {
		if (!changed) {
			then.run();
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(text(R.string.edit_exit_title_0, R.string.edit_exit_title_1, R.string.edit_exit_title_2))
				.setMessage(text(R.string.edit_exit_save_0, R.string.edit_exit_save_1, R.string.edit_exit_save_2))
				.setPositiveButton(text(R.string.al_baocunyinyue_0, R.string.al_baocunyinyue_1,
						R.string.al_baocunyinyue_2), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// save may ask about replacing first; then runs only once the file is
						// written, and not on cancel or failure.
						save(then);
					}
				})
				.setNeutralButton(text(R.string.delete_0, R.string.delete_1, R.string.delete_2),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Discard: cleared so the next leave passes without asking.
						changed = false;
						then.run();
					}
				})
				.setNegativeButton(cancelText(), null)
				.show();
	}

	private String cancelText() {
		// b_cancel holds the three texts in the order simplified Chinese, English, traditional
		// Chinese.
		return getResources().getStringArray(R.array.b_cancel)[pick(0, 1, 2)];
	}

	/**
	 * Back to the details form for another chart of the same song (e.g. another difficulty).
	 */
	private void newChart() {
		// Clearing chart also empties the old list, since the adapter wraps it.
		chart.clear();
		changed = false;
		sound.pauseMusic();
		// Rewinds so the next chart is recorded from the song's start.
		sound.player.seekTo(0);
		// Dropped so chartChanged does not refresh a list that is no longer shown.
		noteAdapter = null;
		showForm();
	}

	/**
	 * Saves the chart; when this difficulty already has a chart, asks first. then (may be null)
	 * runs after a save.
	 */
	private void save(final Runnable then) {
		if (!SPTools.HaveSDCard(this)) {
			Toast.makeText(this, text(R.string.file_0x00b0_0, R.string.file_0x00b0_1, R.string.file_0x00b0_2),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The folder is named after the song, so every difficulty of a song shares one folder,
		// audio copy and song.json.
		final File dir = new File(SPTools.getPath(), songName);
		// Song "Rain" at difficulty 1 gives Rain/Rain1.sav.
		final File sav = new File(dir, songName + difficulty + ".sav");
		if (!sav.exists()) {
			write(dir, sav, then);
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(text(R.string.save_pro_replace_0, R.string.save_pro_replace_1, R.string.save_pro_replace_2))
				.setMessage(text(R.string.save_replace_0, R.string.save_replace_1, R.string.save_replace_2))
				.setPositiveButton(text(R.string.al_baocunyinyue_0, R.string.al_baocunyinyue_1,
						R.string.al_baocunyinyue_2), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						write(dir, sav, then);
					}
				})
				.setNegativeButton(cancelText(), null)
				.show();
	}

	/**
	 * Writes the audio copy (once), song.json and the chart: int count, then per note trackID,
	 * MediaTime, endMediaTime, other, type, effID, as MusicTap.loadFile reads them.
	 */
	private void write(File dir, File sav, Runnable then) {
		try {
			dir.mkdirs();
			File copy = new File(dir, audio.getName());
			// Copied only when no file of that name is in the folder yet, so saving another
			// difficulty reuses the first copy.
			if (!copy.exists()) {
				FileInputStream in = new FileInputStream(audio);
				FileOutputStream out = new FileOutputStream(copy);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
			}
			// Duration in ms, cut to whole seconds.
			int seconds = sound.player.getDuration() / 1000;
			JSONObject json = new JSONObject();
			json.put("songName", songName);
			json.put("peopleName", peopleName);
			json.put("musicType", musicType);
			json.put("songPath", copy.getAbsolutePath());
			json.put("themePath", "NULL");
			json.put("vOffset", vOffset);
			// m:ss with zero-padded seconds: 125 s gives "2:05", 600 s gives "10:00".
			json.put("totalTime", seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60);
			json.put("iconPath", "");
			// song.json is rewritten on every save, so the latest form details replace earlier
			// ones.
			FileOutputStream jsonOut = new FileOutputStream(new File(dir, "song.json"));
			jsonOut.write(json.toString().getBytes("UTF-8"));
			jsonOut.close();

			// DataOutputStream writes big-endian 4-byte ints: 4 bytes plus 24 per note, so 10
			// notes make 244 bytes.
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(sav));
			dos.writeInt(chart.size());
			for (Note n : chart) {
				dos.writeInt(n.trackID);
				dos.writeInt(n.MediaTime);
				dos.writeInt(n.endMediaTime);
				dos.writeInt(n.other);
				dos.writeInt(n.type);
				dos.writeInt(n.effID);
			}
			dos.close();
			// Reached only after everything is written; any failure before it leaves changed true
			// and then not run.
			changed = false;
			if (then != null) {
				then.run();
			}
		} catch (Exception e) {
			// Any failure, I/O or JSON, is only logged; no message is shown.
			Log.e("NoteEdit", "cannot save " + sav, e);
		}
	}
}
