/*
 * Builds the two-level song list for musicListActivity. initMusicListView reads the shipped
 * projects from assets and, when a storage card is present, the editor's projects from storage,
 * making one SPprojectMessage per folder that holds song.json through the shared readSongJson. It
 * then sorts these by musicType into non-empty groups, filling child_MusicMessage_Array and
 * group_Bitmap_Array in step, and hands both to the inner MusicAdapter, which reads them by
 * position. initMusicListView must run before getExpandableAdapterChild or notifyDataSetChanged,
 * since the groups are empty and the adapter is null until then.
 */
package com.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldanex.ReadEffectTxt;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import sollenex.znidae.role.guardsv.Pref;
import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.gameBitmap;
import sollenex.znidae.role.guardsv.musicListActivity;

/**
 * The local song list: one group per music type that has songs, one child per song, from the
 * shipped songs in assets (From 1) and the editor's songs on storage (From 2).
 */
public class SPmusicExpandListView {
	/**
	 * Name of the song details file in every project folder.
	 */
	public static final String SONG_JSON = "song.json";

	/**
	 * One child list per shown group, in the order of group_Bitmap_Array.
	 */
	public ArrayList<ArrayList<SPprojectMessage>> child_MusicMessage_Array = new ArrayList<ArrayList<SPprojectMessage>>();
	/**
	 * One type icon per shown group, added in the same step as its child list, so one position
	 * indexes both lists; an entry is null when gameBitmap cannot load the icon.
	 */
	public ArrayList<Bitmap> group_Bitmap_Array = new ArrayList<Bitmap>();
	/**
	 * Songs by source: 0 shipped, 1 editor; SPprojectMessage.index is the slot.
	 */
	@SuppressWarnings("unchecked")
	public List<SPprojectMessage>[] myMusicList = new List[] {
			new ArrayList<SPprojectMessage>(), new ArrayList<SPprojectMessage>() };

	/**
	 * The Context for assets, preferences, strings and inflating rows.
	 */
	musicListActivity mid;
	ExpandableListView explist;
	/**
	 * Null until initMusicListView sets it.
	 */
	MusicAdapter adapter;

	/**
	 * Only stores the activity and list; nothing is read until initMusicListView runs.
	 */
	public SPmusicExpandListView(musicListActivity mid, ExpandableListView list) {
		this.mid = mid;
		this.explist = list;
	}

	/**
	 * Reads both sources and sets the adapter. Runs on a worker thread before the list is
	 * attached to a window.
	 */
	public void initMusicListView() {
		// Shipped songs load first, so inside a group they come before the editor's songs.
		loadAssetsSongs();
		if (SPTools.HaveSDCard(mid)) {
			loadSDSongs();
		}
		// Groups follow type order, and a type with no songs gets no group, so a group's position
		// is not its musicType: with songs only of types 0 and 2, type 2 is group 1. A song whose
		// musicType is outside the icon_path range appears in no group. Neither list is cleared
		// here, so a second call would append every group again.
		for (int type = 0; type < SPTools.icon_path.length; type++) {
			ArrayList<SPprojectMessage> child = new ArrayList<SPprojectMessage>();
			// Walks slot 0 and then slot 1, keeping the load order inside each.
			for (int i = 0; i < myMusicList.length; i++) {
				for (SPprojectMessage spm : myMusicList[i]) {
					if (spm.musicType == type) {
						child.add(spm);
					}
				}
			}
			if (child.size() > 0) {
				child_MusicMessage_Array.add(child);
				group_Bitmap_Array.add(gameBitmap.loadBitmap(mid, SPTools.icon_path[type]));
			}
		}
		adapter = new MusicAdapter();
		explist.setAdapter(adapter);
	}

	/**
	 * Every folder under assets music/ that holds song.json.
	 */
	private void loadAssetsSongs() {
		try {
			// Some asset managers list nested files too ("sunrise/0.sav"): a project is the first
			// path part.
			TreeSet<String> projects = new TreeSet<String>();
			// The folder passed to list is LoaclPath without its last character, while project
			// paths below append the name straight onto LoaclPath. An IOException from any list
			// call abandons the rest of the asset scan.
			for (String entry : mid.getAssets().list(SPTools.LoaclPath.substring(0, SPTools.LoaclPath.length() - 1))) {
				// The TreeSet keeps each project once and in name order, so the entries "sunrise"
				// and "sunrise/0.sav" both give "sunrise".
				projects.add(entry.split("/")[0]);
			}
			for (String name : projects) {
				String parent = SPTools.LoaclPath + name;
				String[] names = mid.getAssets().list(parent);
				List<String> files = Arrays.asList(names);
				// A folder without song.json is not a song and is skipped.
				if (!files.contains(SONG_JSON)) {
					continue;
				}
				SPprojectMessage spm = new SPprojectMessage(SPTools.FROM_ASSETS);
				spm.projectName = name;
				spm.ParentPath = parent;
				// A song.json that cannot be read or parsed drops only this project.
				try {
					readSongJson(spm, ReadEffectTxt.readText(mid.getAssets().open(parent + "/" + SONG_JSON)));
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				// Difficulty d is present when the folder has d.sav, so 0.sav marks difficulty 0.
				for (int d = 0; d < spm.IsHaveDIF.length; d++) {
					spm.IsHaveDIF[d] = files.contains(d + ".sav");
				}
				spm.IsJson = hasSpeedAcc(names);
				spm.IsIcon = files.contains("icon.png");
				// Shipped songs keep their records in Pref, keyed by project name: name +
				// "jishuqi" for the play counter and name + "_score" for the best score, both 0
				// until saved.
				spm.DianJiCounter = Pref.loadSroce(mid, name + "jishuqi");
				spm.HighScore = Pref.loadSroce(mid, name, "_score");
				// index is the myMusicList slot the song is stored in.
				spm.index = 0;
				spm.icon = SPTools.loadSongIcon(mid, spm, spm.From);
				myMusicList[0].add(spm);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every folder under SPTools.getPath() that holds song.json.
	 */
	private void loadSDSongs() {
		// A null result leaves the storage slot empty.
		File[] dirs = SPTools.getfiles(SPTools.getPath(), null);
		if (dirs == null) {
			return;
		}
		for (File dir : dirs) {
			File json = new File(dir, SONG_JSON);
			// Only folders holding song.json are projects.
			if (!json.isFile()) {
				continue;
			}
			SPprojectMessage spm = new SPprojectMessage(SPTools.FROM_SD);
			spm.projectName = dir.getName();
			spm.ParentPath = dir.getPath();
			try {
				// A song.json that cannot be read or parsed drops only this project.
				readSongJson(spm, ReadEffectTxt.readText(new FileInputStream(json)));
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			// The storage charts' difficulty flags come from SPTools.getMusicDIF.
			spm.IsHaveDIF = SPTools.getMusicDIF(dir);
			spm.IsJson = hasSpeedAcc(dir.list());
			spm.IsIcon = new File(dir, "icon.png").exists();
			// time.t as MusicTap writes it: UTF total time, int play count, int best score.
			File record = new File(dir, "time.t");
			// Without time.t, the counter and best score keep the values SPprojectMessage starts
			// with.
			if (record.exists()) {
				try {
					DataInputStream dis = new DataInputStream(new FileInputStream(record));
					// The total time string is read only to reach the two ints after it.
					dis.readUTF();
					spm.DianJiCounter = dis.readInt();
					spm.HighScore = dis.readInt();
					dis.close();
				} catch (IOException e) {
					// A short file keeps whatever was read before the failure, so the counter can
					// be set while the best score is not.
					e.printStackTrace();
				}
			}
			spm.index = 1;
			spm.icon = SPTools.loadSongIcon(mid, spm, spm.From);
			myMusicList[1].add(spm);
		}
	}

	/**
	 * Fills the song details of spm from the text of a song.json; the one reader for both
	 * sources.
	 */
	public static void readSongJson(SPprojectMessage spm, String json) throws JSONException {
		// Only unparseable text throws; every missing key falls back to a default, so
		// {"songName":"Tune"} gives an empty artist, musicType 0, themePath "NULL" and vOffset 0.
		// songName falls back to projectName, which both loaders set before calling.
		JSONObject jo = new JSONObject(json);
		spm.songName = jo.optString("songName", spm.projectName);
		spm.peopleName = jo.optString("peopleName", "");
		spm.musicType = jo.optInt("musicType", 0);
		spm.songPath = jo.optString("songPath", "");
		spm.themePath = jo.optString("themePath", "NULL");
		spm.vOffset = jo.optInt("vOffset", 0);
		spm.totalTime = jo.optString("totalTime", "");
		spm.iconPath = jo.optString("iconPath", "");
	}

	/** True if the project's files hold a speedacc<d>.json. */
	private static boolean hasSpeedAcc(String[] files) {
		// Matches by prefix and suffix only, so speedacc0.json and speedacc12.json both count.
		for (String f : files) {
			if (f.startsWith("speedacc") && f.endsWith(".json")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * group is a shown-group position, not a musicType.
	 */
	public SPprojectMessage getExpandableAdapterChild(int group, int child) {
		return child_MusicMessage_Array.get(group).get(child);
	}

	/**
	 * Main thread only.
	 */
	public void notifyDataSetChanged() {
		// Throws a NullPointerException if called before initMusicListView has set the adapter.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Group and child ids are their positions, so a long press's packed id gives them back.
	 */
	class MusicAdapter extends BaseExpandableListAdapter {
		/**
		 * Type-name string arrays by language, picked by SPTools.languageV and then indexed by
		 * musicType.
		 */
		final int[] typeNames = { R.array.musictype_0, R.array.musictype_1, R.array.musictype_2 };
		/**
		 * Play-count format strings by language; DianJiCounter is the format argument.
		 */
		final int[] playCount = { R.string.dianjici_0, R.string.dianjici_1, R.string.dianjici_2 };

		@Override
		public int getGroupCount() {
			return child_MusicMessage_Array.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child_MusicMessage_Array.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return child_MusicMessage_Array.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getExpandableAdapterChild(groupPosition, childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, so they change whenever the lists change.
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Every shown group holds at least one song, so the get(0) for the title always finds
			// one; the name comes from the language's type array at that song's musicType.
			if (convertView == null) {
				convertView = LayoutInflater.from(mid).inflate(R.layout.sp_music_list_index, parent, false);
			}
			// The title follows the group's songs, so it stays right when a group is removed.
			int type = child_MusicMessage_Array.get(groupPosition).get(0).musicType;
			((ImageView) convertView.findViewById(R.id.imageView1)).setImageBitmap(group_Bitmap_Array.get(groupPosition));
			((TextView) convertView.findViewById(R.id.mli_index)).setText(
					mid.getResources().getStringArray(typeNames[SPTools.languageV])[type]);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mid).inflate(R.layout.sp_ui_songlistitem, parent, false);
			}
			// The second text line is the artist, three spaces and the total time, for example
			// "Morning Trio   0:15".
			SPprojectMessage spm = getExpandableAdapterChild(groupPosition, childPosition);
			((ImageView) convertView.findViewById(R.id.music_icon)).setImageBitmap(spm.icon);
			((TextView) convertView.findViewById(R.id.music_name)).setText(spm.songName);
			((TextView) convertView.findViewById(R.id.song_message)).setText(spm.peopleName + "   " + spm.totalTime);
			((TextView) convertView.findViewById(R.id.dianjishu)).setText(
					mid.getString(playCount[SPTools.languageV], spm.DianJiCounter));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
