/*
 * Builds the local music panel and handles its touches. initSPLocalMusicList inflates an
 * expandable list into a horizontal LinearLayout and hands it to an SPmusicExpandListView, which
 * holds the group and child data. setEcpandListViewListener must run after that, because it
 * registers on the list made there. A long press on a child asks for confirmation, then drops it
 * from the adapter data and from its myMusicList entry and deletes its folder. A tap opens a
 * difficulty dialog that records the entry and level and sends message 2 to the activity.
 */
package com.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Vector;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.musicListActivity;

public class SPLocalMusicList {
	ExpandableListView explist;
	SPmusicExpandListView spv;
	public LinearLayout linLayout;
	musicListActivity mid;
	LayoutInflater linf;
	Vector<String> _ProfileStr;
	View music_list;

	public SPLocalMusicList(musicListActivity mid, LayoutInflater linf) {
		this.mid = mid;
		this.linf = linf;
		_ProfileStr = new Vector<String>(0, 1);
	}

	public void initSPLocalMusicList() {
		linLayout = new LinearLayout(mid);

		linLayout.setOrientation(LinearLayout.HORIZONTAL);

		linLayout.removeAllViews();
		music_list = linf.inflate(R.layout.sp_expand_music_list, null);
		explist = (ExpandableListView) music_list
				.findViewById(R.id.music_list_expand);
		spv = new SPmusicExpandListView(mid, explist);
		spv.initMusicListView();
		linLayout.addView(music_list);
	}

	public void setEcpandListViewListener() {
		explist
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						final int groupPosition;
						final int childPosition;
						// 根据传来的值转换成int类型的值
						groupPosition = ExpandableListView
								.getPackedPositionGroup(id);
						childPosition = ExpandableListView
								.getPackedPositionChild(id);
						if (childPosition != -1) {// -1表示长按的是父项

							final SPprojectMessage spmm = spv
									.getExpandableAdapterChild(groupPosition,
											childPosition);
							// Entries from assets are never offered for deletion, and the long
							// press is left unconsumed.
							if (spmm.From == SPTools.FROM_ASSETS) {
								return false;
							}
							// Rows are the title, the cancel button and the confirm button; the
							// column is SPTools.languageV, so it must be 0, 1 or 2.
							int sid[][] = {

									// 提示标题
									{ R.string.tips_0x00a0_0,
											R.string.tips_0x00a0_1,
											R.string.tips_0x00a0_2 },
									// 取消
									{ R.string.tips_0x00a2_0,
											R.string.tips_0x00a2_1,
											R.string.tips_0x00a2_2 },
									// 确定
									{ R.string.tips_0x00a1_0,
											R.string.tips_0x00a1_1,
											R.string.tips_0x00a1_2 },

							};
							new AlertDialog.Builder(mid)
									.setTitle(sid[0][SPTools.languageV])
									.setNegativeButton(
											sid[1][SPTools.languageV],
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.cancel();
												}
											})
									.setPositiveButton(
											sid[2][SPTools.languageV],
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// 执行删除工作
													spv.child_MusicMessage_Array
															.get(groupPosition)
															.remove(
																	childPosition);
													// An emptied group loses both its child list and its
													// bitmap, so the two arrays keep matching indices.
													if (spv.child_MusicMessage_Array
															.get(groupPosition)
															.size() == 0) {
														spv.child_MusicMessage_Array
																.remove(groupPosition);
														spv.group_Bitmap_Array
																.remove(groupPosition);
													}
													spv
															.notifyDataSetChanged();
													// spmm.index picks the myMusicList list that holds
													// the entry; ParentPath is its folder, removed with
													// all its contents.
													spv.myMusicList[spmm.index]
															.remove(spmm);
													SPTools.deleterDir(new File(
															spmm.ParentPath));
												}
											}).show();
							// Returning true consumes the long press once the dialog is up.
							return true;
						}

						return false;
					}

				});

		explist
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						SPprojectMessage spMusicMsg = spv
								.getExpandableAdapterChild(groupPosition,
										childPosition);

						// The dialog sets the chosen level and song; the return value leaves the
						// click to the list's own handling.
						choice_difficulty(spMusicMsg);
						return false;
					}
				});
	}

	/**
	 * Shows a three-button level dialog for one entry. Buttons for levels the entry lacks are
	 * disabled and greyed, and a pick records the song and level before signalling the activity.
	 */
	private void choice_difficulty(final SPprojectMessage spmm) {
		RelativeLayout relativeLayout = (RelativeLayout) linf.inflate(
				R.layout.sp_choice_music_nandu, null);
		final AlertDialog alertDialog = new AlertDialog.Builder(mid).create();
		// setContentView is called after show so the custom layout replaces the alert's default
		// content.
		alertDialog.show();
		alertDialog.setContentView(relativeLayout);
		final Button spBtn0 = (Button) relativeLayout.findViewById(R.id.btn_0);
		final Button spBtn1 = (Button) relativeLayout.findViewById(R.id.btn_1);
		final Button spBtn2 = (Button) relativeLayout.findViewById(R.id.btn_2);
		// Labels follow languageV; any value other than CHINA or BIG5 gets the _1 strings.
		if (SPTools.languageV == SPTools.CHINA) {
			spBtn0.setText(R.string.al_jiandan_0);
			spBtn1.setText(R.string.al_kunnan_0);
			spBtn2.setText(R.string.al_zhuanjia_0);
		} else if (SPTools.languageV == SPTools.BIG5) {
			spBtn0.setText(R.string.al_jiandan_2);
			spBtn1.setText(R.string.al_kunnan_2);
			spBtn2.setText(R.string.al_zhuanjia_2);
		} else {
			spBtn0.setText(R.string.al_jiandan_1);
			spBtn1.setText(R.string.al_kunnan_1);
			spBtn2.setText(R.string.al_zhuanjia_1);
		}
		// The level is reset on opening, so it reads 0 if the dialog is closed without a choice.
		SPTools.gameDifficulty = 0;
		if (spmm.IsHaveDIF[0] != true) {
			spBtn0.setEnabled(false);
			spBtn0.setTextColor(0xff6e6b6b);
		}
		if (spmm.IsHaveDIF[1] != true) {
			spBtn1.setEnabled(false);
			spBtn1.setTextColor(0xff6e6b6b);
		}
		if (spmm.IsHaveDIF[2] != true) {
			spBtn2.setEnabled(false);
			spBtn2.setTextColor(0xff6e6b6b);
		}
		View.OnClickListener onClk = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mid.nowPlayMusic = spmm;
				if (v == spBtn0) {
					SPTools.gameDifficulty = 0;
				} else if (v == spBtn1) {
					SPTools.gameDifficulty = 1;
				} else if (v == spBtn2) {
					SPTools.gameDifficulty = 2;
				}
				// The message is sent only after nowPlayMusic and gameDifficulty are set, so the
				// handler sees both.
				mid.handler.sendEmptyMessage(2);
				alertDialog.dismiss();
			}
		};
		spBtn0.setOnClickListener(onClk);
		spBtn1.setOnClickListener(onClk);
		spBtn2.setOnClickListener(onClk);

	}

}
