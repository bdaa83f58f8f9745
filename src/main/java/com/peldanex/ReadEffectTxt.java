package com.peldanex;
import android.content.Context;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class ReadEffectTxt {
	public ReadEffectTxt(Context con) { }
	public void loadAssets(String path) { }
	public void loadSDK(String path) { }
	public Hash getChild(int nameRes) { return null; }
	public Hash getChild(int nameRes, int index) { return null; }
	public int getSize() { return 0; }
	public String getString(int nameRes, int index) { return null; }
	public void clear() { }
}
