package com.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CheckBox;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.gameBitmap;

public class SPCheckButton extends CheckBox {
	public Bitmap icon0;

	public SPCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 通过属性文件取得需要的资源文件的ID
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SPImageButto);
		// 根据定义的属性取得布局xml中定义的引用信息
		int imageid = a.getResourceId(R.styleable.SPImageButto_tips, 0);
		// SPImageButto_tips holds the image reference; 0 means it is unset, so icon0 stays null and
		// only the plain checkbox is drawn.
		if (imageid != 0) {
			icon0 = gameBitmap.loadBitmap(context, imageid);
		}
		a.recycle();
	}

	public void setImageR(int id) {
		icon0 = gameBitmap.loadBitmap(getContext(), id);
	}

	public SPCheckButton setWanChengDu(int value) {

		return this;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (icon0 != null) {
			// The icon is drawn on top of the standard checkbox at a fixed offset of 5 px right
			// and 60 px down.
			canvas.drawBitmap(icon0, 5, 60, null);
		}
	}

}
