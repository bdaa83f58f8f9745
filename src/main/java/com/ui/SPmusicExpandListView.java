package com.ui;
import android.graphics.Bitmap;
import android.widget.ExpandableListView;
import java.util.ArrayList;
import java.util.List;
import sollenex.znidae.role.guardsv.musicListActivity;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class SPmusicExpandListView {
	public ArrayList<ArrayList<SPprojectMessage>> child_MusicMessage_Array = new ArrayList<ArrayList<SPprojectMessage>>();
	public ArrayList<Bitmap> group_Bitmap_Array = new ArrayList<Bitmap>();
	public List<SPprojectMessage>[] myMusicList;
	public SPmusicExpandListView(musicListActivity mid, ExpandableListView list) { }
	public void initMusicListView() { }
	public SPprojectMessage getExpandableAdapterChild(int group, int child) { return null; }
	public void notifyDataSetChanged() { }
}
