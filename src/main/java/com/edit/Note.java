package com.edit;
import android.content.Context;
import android.content.Intent;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class Note {
	public static void changeEffIDq(Context context, Intent intent) { }
}
