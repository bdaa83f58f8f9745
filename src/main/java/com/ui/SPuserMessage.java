/*
 * Draws a line of text at (10, 110) and, if one is set, a bitmap at (40, 100). The text colour and
 * size come from the userMessage styleable when the view is inflated. setTextSize and setBmImage
 * change them later.
 */
package com.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.gameBitmap;

public class SPuserMessage extends View {
	String text = "hello";
	Paint paint;
	Canvas canvas;
	Bitmap bm;
	Context context;

	public SPuserMessage(Context c, AttributeSet attrs) {
		super(c, attrs);
		paint = new Paint();
		context = c;
		// 通过属性文件取得需要的资源文件的ID
		TypedArray a = c.obtainStyledAttributes(attrs,
				R.styleable.userMessage);
		// 根据定义的属性取得布局xml中定义的引用信息
		int textcolor = a.getColor(R.styleable.userMessage_textColor, 0xffffffff);
		// The text colour defaults to opaque white and the text size to 36 px.
		float textSize = a.getDimension(R.styleable.userMessage_a, 36);
		paint.setTextSize(textSize);
		paint.setColor(textcolor);
		a.recycle();

	}

	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(text, 10, 110, paint);
		if (bm != null) {
			canvas.drawBitmap(bm, 40, 100, null);
		}

	}

	public void setTextSize(int size) {
		paint.setTextSize(size);
	}

	public void setBmImage(int resid) {
		// -1 leaves the current bitmap as it is, including leaving it null.
		if (resid != -1) {
			bm = gameBitmap.loadBitmap(context, resid);
		}
	}
}
