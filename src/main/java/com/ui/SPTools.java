/*
 * Static helpers and settings shared across screens. They hold the language index and game flags
 * and create folders under external storage on demand. They also check which level files a song
 * has, delete folders recursively, load song icons and look up strings by language.
 */
package com.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

import sollenex.znidae.role.guardsv.gameBitmap;
import sollenex.znidae.role.guardsv.midlet;

public class SPTools {
	public static final int ENGLISH = 1;
	public static final int CHINA = 0;
	public static final int BIG5 = 2;

	// 判断SD卡是否存在
	public static boolean HaveSDCard(Activity mid) {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}

	public static boolean IsZhenDong = true;
	public static boolean IsTeXiao = true;
	public static float GameSpeed = 0;
	public static int gameDifficulty = 0;
	/**
	 * Both download folders sit under getPath(), and each call creates any folder that is missing.
	 */
	public static File getDownLoadThemePath() {
		File fatherFile = getPath();
		File dowmLoadPath = new File(fatherFile, "DOWNTHEME");
		if (!dowmLoadPath.exists()) {
			dowmLoadPath.mkdirs();
		}
		return dowmLoadPath;
	}

	public static File getDownLoadMusicPath() {
		File fatherFile = getPath();
		File dowmLoadPath = new File(fatherFile, "DOWNMUSIC");
		if (!dowmLoadPath.exists()) {
			dowmLoadPath.mkdirs();
		}
		return dowmLoadPath;
	}

	// 得到目录文件
	public static File getPath() {
		File savePath = new File(Environment.getExternalStorageDirectory()
				+ "/NoteEdit");
		if (!savePath.exists()) {

			savePath.mkdirs();
		}
		return savePath;
	}

	/**
	 * Returns null when savePath is not a directory; with a null filter every entry is listed.
	 */
	public static File[] getfiles(File savePath, FileFilter filter) {
		if (savePath.isDirectory()) {
			if (filter != null) {
				return savePath.listFiles(filter);
			} else {
				return savePath.listFiles();
			}
		}
		return null;

	}

	/**
	 * Level i exists when the folder holds its own name plus i plus ".sav"; folder "abc" needs
	 * abc0.sav, abc1.sav and abc2.sav.
	 */
	public static boolean[] getMusicDIF(File file) {
		String parentN = file.getName();
		boolean temp[] = { true, true, true };
		for (int i = 0; i < temp.length; i++) {
			if (!new File(file, parentN + i + ".sav").exists()) {
				temp[i] = false;
			}
		}
		return temp;
	}

	/**
	 * Same check as getMusicDIF, but the files are named 0.sav, 1.sav and 2.sav, with no prefix.
	 */
	public static boolean[] getMusicDifDwon(File file) {
		boolean temp[] = { true, true, true };
		for (int i = 0; i < temp.length; i++) {
			if (!new File(file, i + ".sav").exists()) {
				temp[i] = false;
			}
		}
		return temp;
	}

	public static void deleterDir(File file) {
		// Contents go first because File.delete removes a directory only when it is empty.
		deleterDirAll(file);
		file.delete();
	}

	public static void deleterDirAll(File file) {
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			// Depth-first: each subdirectory is emptied before its own delete.
			if (files[i].isDirectory()) {
				deleterDirAll(files[i]);
			}
			files[i].delete();
		}
	}

	public static String LoaclPath = "music/";
	public static final int FROM_ASSETS = 1;
	public static final int FROM_SD = 2;
	public static final String[] icon_path = { "music/ic_lx.png",
			"music/ic_wq.png", "music/ic_yg.png", "music/ic_qt.png" };

	public static int SW;
	public static int SH;

	/**
	 * 加载音乐图标
	 */
	public static Bitmap loadSongIcon(Context con, SPprojectMessage spm,
			int at) {
		// An asset entry with IsIcon set loads music/<projectName>/icon.png. An FROM_SD entry with
		// an iconPath decodes that file, or uses the musicType icon if the file is gone. Every
		// other case uses the musicType icon, except a non-asset, non-SD entry with an iconPath,
		// which returns null.
		if (at == FROM_ASSETS && spm.IsIcon == true) {

			return gameBitmap.loadBitmap(con, LoaclPath + spm.projectName
					+ "/icon.png");
		} else if (!TextUtils.isEmpty(spm.iconPath)
				&& !spm.iconPath.equals("") && at != FROM_ASSETS) {
			if (at == FROM_SD) { 

				if (new File(spm.iconPath).exists()) {
					return BitmapFactory.decodeFile(spm.iconPath);
				} else {

					return gameBitmap.loadBitmap(con, icon_path[spm.musicType]);

				}
			}
		} else {
			return gameBitmap.loadBitmap(con, icon_path[spm.musicType]);
		}
		return null;
	}

	public static int languageV = CHINA;

	public static String getARS(int id) {
		// Out-of-range values are reset to ENGLISH so the lookup stays within the three entries of
		// each array.
		if (languageV > 2 || languageV < 0) {
			languageV = ENGLISH;
		}
		// Takes the languageV-th item of the string-array resource through midlet.con.
		return midlet.con.getResources().getStringArray(id)[languageV];
	}
}
