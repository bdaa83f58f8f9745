/*
 * Loads a whole effect, theme or ui file into memory as a JSON array and hands out its children as
 * Hash objects by name and occurrence. Load from assets or storage first; before any successful
 * load and after clear there are no children, and every getChild gives null. A failed load keeps
 * the children of any earlier load, since children is replaced only when parsing succeeds.
 */
package com.peldanex;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an effect, theme or ui file: a JSON array of named children in order, each an object
 * with one key, the child's name (the text of ha_head, ha_anim, ha_set or ha_emitter), whose
 * value holds its keys. Child 0 is the head. Example: [{"head":{...}},{"anim":{...}}].
 */
public class ReadEffectTxt {
	private final Context con;
	private JSONArray children = new JSONArray();

	public ReadEffectTxt(Context con) {
		this.con = con;
	}

	/** Reads the file at an asset path; a file that can't be read leaves no children. */
	public void loadAssets(String path) {
		try {
			load(con.getAssets().open(path));
		} catch (IOException e) {
			Log.e("ReadEffectTxt", "cannot read asset " + path, e);
		}
	}

	/** Reads the file at a storage path; a file that can't be read leaves no children. */
	public void loadSDK(String path) {
		try {
			load(new FileInputStream(path));
		} catch (IOException e) {
			Log.e("ReadEffectTxt", "cannot read file " + path, e);
		}
	}

	private void load(InputStream is) throws IOException {
		try {
			// children is assigned only once the text parses, so bad JSON keeps the previous
			// children.
			children = new JSONArray(readText(is));
		} catch (JSONException e) {
			// JSON errors are rethrown as IOException, so both loaders log them the same way as
			// read errors.
			throw new IOException(e);
		}
	}

	/** The whole stream as UTF-8 text; closes it. */
	public static String readText(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			// Reads until read returns -1; the stream is closed even when reading fails.
			while ((n = is.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			is.close();
		}
		// Decoding once at the end keeps a multi-byte UTF-8 character intact even when it is split
		// across two reads.
		return out.toString("UTF-8");
	}

	/** The first child of that name, or null. */
	public Hash getChild(int nameRes) {
		return getChild(nameRes, 0);
	}

	/** The index-th child of that name (counted from 0), or null. */
	public Hash getChild(int nameRes, int index) {
		String name = con.getString(nameRes);
		for (int i = 0; i < children.length(); i++) {
			JSONObject child = children.optJSONObject(i);
			// index counts down only on children with that name, and the post-decrement tests
			// before lowering it, so index 1 returns the second such child; items that are not
			// objects are skipped.
			if (child != null && child.has(name) && index-- == 0) {
				return new Hash(con.getResources(), child.optJSONObject(name));
			}
		}
		return null;
	}

	/** Number of children, the head included. */
	public int getSize() {
		return children.length();
	}

	/** The key text of nameRes followed by index: the key of a set's index-th item ("item0"). */
	public String getString(int nameRes, int index) {
		// With key text "item" and index 2 this gives "item2".
		return con.getString(nameRes) + index;
	}

	public void clear() {
		children = new JSONArray();
	}
}
