/*
 * Builds the settings panel from sp_gameset_ and binds each control to a static SPTools field,
 * saving it through Pref. Two check buttons set the vibration and effects flags, the seek bar sets
 * game speed, and the spinner sets the language index. A language change swaps the images on both
 * check buttons and on imageView2, taking them from langImages.
 */
package com.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import sollenex.znidae.role.guardsv.Pref;
import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.Zhen;

public class SPgameSet {

	private Context mid;
	public Zhen zhend;

	public RelativeLayout rlv;
	/**
	 * The row is languageV; column 0 is for iw_texiao, 1 for iw_zhendong and 2 for imageView2.
	 */
	private int langImages[][] = {
			{ R.drawable.ui_g001_0, R.drawable.ui_g002_0, R.drawable.ui_g003_0 },
			{ R.drawable.ui_g001_1, R.drawable.ui_g002_1, R.drawable.ui_g003_1 },
			{ R.drawable.ui_g001_2, R.drawable.ui_g002_2, R.drawable.ui_g003_2 }

	};

	public SPgameSet(Context act, LayoutInflater linf) {
		zhend = new Zhen(act, 240);
		mid = act;
		rlv = (RelativeLayout) linf.inflate(R.layout.sp_gameset_, null);
		final SPCheckButton zhendong = (SPCheckButton) rlv
				.findViewById(R.id.iw_zhendong);
		final SPCheckButton texiao = (SPCheckButton) rlv
				.findViewById(R.id.iw_texiao);
		final SeekBar sudu = (SeekBar) rlv.findViewById(R.id.speedBar);
		final Spinner spinner = (Spinner) rlv.findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(act, R.array.languageVersion,
						R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setSelection(SPTools.languageV);
		final ImageView im = (ImageView) rlv.findViewById(R.id.imageView2);

		// spc_0 and spc_1 are the same views as texiao and zhendong, looked up again to set their
		// images.
		final SPCheckButton spc_0 = (SPCheckButton) rlv
				.findViewById(R.id.iw_texiao);
		final SPCheckButton spc_1 = (SPCheckButton) rlv
				.findViewById(R.id.iw_zhendong);

		// languageV picks the row here, so it must be 0 to 2.
		im.setImageResource(langImages[SPTools.languageV][2]);
		spc_0.setImageR(langImages[SPTools.languageV][0]);
		spc_1.setImageR(langImages[SPTools.languageV][1]);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			int count = 0;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// 谷歌会自动执行一次
				if (count++ != 0) {
					SPTools.languageV = position;
					im.setImageResource(langImages[SPTools.languageV][2]);
					spc_0.setImageR(langImages[SPTools.languageV][0]);
					spc_1.setImageR(langImages[SPTools.languageV][1]);

				}

				Pref.saveLanguageVersion(SPTools.languageV);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Saved values are restored before the listeners are attached, so restoring them triggers
		// no save or vibration.
		zhendong.setChecked(SPTools.IsZhenDong);
		texiao.setChecked(SPTools.IsTeXiao);
		sudu.setProgress((int) SPTools.GameSpeed);
		zhendong
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SPTools.IsZhenDong = isChecked;
						Pref.saveBoolean(mid, "_zhen_dong", SPTools.IsZhenDong);
						// Turning vibration on plays one vibration through zhend.
						if (SPTools.IsZhenDong) {
							zhend.playVibrate();
						}

					}
				});

		texiao
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SPTools.IsTeXiao = isChecked;
						Pref.saveBoolean(mid, "_texiao", SPTools.IsTeXiao);

					}
				});
		sudu
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// GameSpeed follows every move of the bar but is written to preferences
						// only when the drag ends.
						Pref.saveFloat(mid, "_game_speed", SPTools.GameSpeed);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						SPTools.GameSpeed = progress;
					}

				});

	}

}
