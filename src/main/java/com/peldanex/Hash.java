package com.peldanex;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class Hash {
	public int size() { return 0; }
	public void clear() { }
	public boolean containsKey(String key) { return false; }
	public boolean containsKey(int resId) { return false; }
	public int readInt(int resId) { return 0; }
	public float readFloat(int resId) { return 0; }
	public String readString(int resId) { return null; }
	public String readString(String key) { return null; }
	public boolean readBoolean(int resId) { return false; }
	public int[] readInt1Array(int resId) { return null; }
	public int[] readInt1Array(String key) { return null; }
	public float[] readFloat1Array(int resId) { return null; }
	public float[] readFloat1Array(String key) { return null; }
	public int[][] readInt2Array(int resId) { return null; }
	public Hash readHash(String key) { return null; }
	public String getString(int resId) { return null; }
}
