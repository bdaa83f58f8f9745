package com.edit;
import android.app.Activity;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class NoteEdit extends Activity {
}
