/*
 * Reads and writes one private SharedPreferences file that holds the language choice, on/off
 * switches, floats and the shipped songs' records. Every save commits at once, so the value is on
 * disk when the call returns. Loaders give fixed defaults for keys never saved: -1 for the
 * language, true for switches and 0 for numbers.
 */
package sollenex.znidae.role.guardsv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and song records, in one SharedPreferences file.
 */
public class Pref {
	private static final String NAME = "guardsv";
	private static final String LANGUAGE = "languageV";

	/**
	 * Every method looks the file up again by name instead of holding it.
	 */
	private static SharedPreferences get(Context con) {
		return con.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * -1 until a language has been stored.
	 */
	public static int loadLanguageVersion(Context con) {
		return get(con).getInt(LANGUAGE, -1);
	}

	public static void saveLanguageVersion(int languageV) {
		get(midlet.con).edit().putInt(LANGUAGE, languageV).commit();
	}

	/**
	 * Switches default to on, as SPTools' fields do.
	 */
	public static boolean loadBoolean(Context con, String key) {
		return get(con).getBoolean(key, true);
	}

	public static void saveBoolean(Context con, String key, boolean value) {
		get(con).edit().putBoolean(key, value).commit();
	}

	public static float loadFloat(Context con, String key) {
		return get(con).getFloat(key, 0);
	}

	public static void saveFloat(Context con, String key, float value) {
		get(con).edit().putFloat(key, value).commit();
	}

	public static int loadInt(Context con, String key) {
		return get(con).getInt(key, 0);
	}

	/**
	 * A shipped song's record, such as its play counter, under key.
	 */
	public static int loadSroce(Context con, String key) {
		return loadInt(con, key);
	}

	public static void saveSroce(Context con, String key, int value) {
		get(con).edit().putInt(key, value).commit();
	}

	/**
	 * A shipped song's record, such as its best score, under projectName plus key.
	 */
	public static int loadSroce(Context con, String projectName, String key) {
		// The two-part key is plain concatenation: "sunrise" and "_score" give "sunrise_score",
		// the same key the one-part overload reads.
		return loadSroce(con, projectName + key);
	}

	public static void saveSroce(Context con, String projectName, String key, int value) {
		saveSroce(con, projectName + key, value);
	}
}
