/*
 * Wraps one JSON object of a ReadEffectTxt file and reads typed values from it, looking each key
 * up by the text of an R.string so the key names live in resources. Reads never throw: the opt
 * calls give a default when a key is missing or of the wrong type, and the array readers give null
 * for a missing array. readHash wraps a nested object in a new Hash with the same Resources.
 */
package com.peldanex;

import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One named child of an effect, theme or ui file: its keys and values. A key is given by its
 * text or by the R.string whose text it is. A missing key reads as 0, false or null.
 */
public class Hash {
	private final Resources res;
	private JSONObject map;

	public Hash(Resources res, JSONObject map) {
		this.res = res;
		this.map = map;
	}

	/** Number of keys. */
	public int size() {
		return map.length();
	}

	/** Empties this child; the file it came from keeps its keys. */
	public void clear() {
		// Replaces the reference, not the object, so anyone holding the old JSONObject still sees
		// its keys.
		map = new JSONObject();
	}

	/** The text of a key's R.string. */
	public String getString(int resId) {
		return res.getString(resId);
	}

	public boolean containsKey(String key) {
		return map.has(key);
	}

	public boolean containsKey(int resId) {
		return map.has(getString(resId));
	}

	public int readInt(int resId) {
		// optInt also turns a numeric string such as "5" into 5.
		return map.optInt(getString(resId));
	}

	public float readFloat(int resId) {
		return (float) map.optDouble(getString(resId), 0);
	}

	public String readString(int resId) {
		return readString(getString(resId));
	}

	public String readString(String key) {
		// The has check makes a missing key give null rather than optString's default.
		return map.has(key) ? map.optString(key) : null;
	}

	public boolean readBoolean(int resId) {
		// optBoolean also accepts the strings "true" and "false".
		return map.optBoolean(getString(resId));
	}

	public int[] readInt1Array(int resId) {
		return readInt1Array(getString(resId));
	}

	public int[] readInt1Array(String key) {
		JSONArray a = map.optJSONArray(key);
		if (a == null) {
			return null;
		}
		int[] out = new int[a.length()];
		for (int i = 0; i < out.length; i++) {
			// Items that are not numbers read as 0.
			out[i] = a.optInt(i);
		}
		return out;
	}

	public float[] readFloat1Array(int resId) {
		return readFloat1Array(getString(resId));
	}

	public float[] readFloat1Array(String key) {
		JSONArray a = map.optJSONArray(key);
		if (a == null) {
			return null;
		}
		float[] out = new float[a.length()];
		for (int i = 0; i < out.length; i++) {
			out[i] = (float) a.optDouble(i, 0);
		}
		return out;
	}

	/** An array of int arrays, such as the rows of a frame anim. */
	public int[][] readInt2Array(int resId) {
		JSONArray a = map.optJSONArray(getString(resId));
		if (a == null) {
			return null;
		}
		int[][] out = new int[a.length()][];
		for (int i = 0; i < out.length; i++) {
			JSONArray row = a.optJSONArray(i);
			// An item that is not an array gives an empty row, so out never holds a null row.
			out[i] = new int[row == null ? 0 : row.length()];
			for (int k = 0; k < out[i].length; k++) {
				out[i][k] = row.optInt(k);
			}
		}
		return out;
	}

	/** The child whose keys are held under key, such as one item of a theme's set. */
	public Hash readHash(String key) {
		JSONObject o = map.optJSONObject(key);
		return o == null ? null : new Hash(res, o);
	}
}
