/*
 * Holds one song entry: its source (From), names and paths, icon, high score, which of three
 * levels exist and the myMusicList index it is filed under.
 */
package com.ui;

import android.graphics.Bitmap;

public class SPprojectMessage {
	public String projectName;
	public String songPath;
	public int From = 0;
	public int HighScore = 0;
	public boolean IsJson = false;
	public boolean IsIcon = false;
	public Bitmap icon = null;
	public String iconPath = "";
	public String peopleName = "";
	public int musicType = 0;
	public String totalTime = "";
	public String ParentPath = "";
	public String songName = "";
	public int vOffset;
	public String themePath = "";
	public int index;
	public boolean IsHaveDIF[] = { true, true, true };
	public int DianJiCounter = 0;

	public SPprojectMessage(int TYPE) {
		IsJson = false;
		IsIcon = false;
		From = TYPE;
	}

	public String getSongName() {
		// Keeps the text after the last '/': "a/b/song.mp3" gives "song.mp3", and a path with no
		// slash comes back whole.
		return songPath.substring(songPath.lastIndexOf("/") + 1);
	}

	public String getLocSongPath() {
		// With projectName "x" and that song path, this gives "music/x/song.mp3".
		return SPTools.LoaclPath + projectName + "/" + getSongName();

	}

}
