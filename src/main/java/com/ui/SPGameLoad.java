/*
 * Shows a looping loading caption on a surface view. surfaceCreated reloads the string array and
 * starts a render thread, and run repaints while IsRun holds. drawing advances a frame counter
 * that picks the string to show, and surfaceDestroyed clears the flag and waits for the thread.
 * The thread drops its strings and holder when it exits, which is why surfaceCreated reloads both.
 */
package com.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sollenex.znidae.role.guardsv.R;

public class SPGameLoad extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	SurfaceHolder mSurfaceHolder = null;
	volatile boolean IsRun = false;
	Thread thread;
	public int w;
	public int h;
	Paint p;

	String strings[];

	public SPGameLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		strings = context.getResources().getStringArray(R.array.load_);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		p = new Paint();
		p.setColor(Color.WHITE);
		p.setTextSize(25);

	}

	public int counter;
	public int speed = 5;
	public int x, y;

	public void run() {
		while (IsRun) {
			// Locking on the holder keeps each lock, draw and post step together; a null canvas
			// skips the frame.
			synchronized (mSurfaceHolder) {
				Canvas canvas = mSurfaceHolder.lockCanvas();
				if (canvas != null) {
					drawing(canvas);
					mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
		strings = null;
		mSurfaceHolder = null;
	}

	public void drawing(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		// Each string stays up for speed frames: with speed 5, counters 0 to 4 show strings[0] and
		// 5 to 9 show strings[1].
		canvas.drawText(strings[counter / speed], x + 20, y + 20, p);
		counter++;
		// With 3 strings and speed 5, counter 15 gives index 3, past the last entry, so it wraps
		// to 0.
		if (counter / speed > strings.length - 1) {
			counter = 0;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		w = width;
		h = height;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		IsRun = true;
		// Reset so every new surface starts from the first string; the last thread dropped the
		// strings and the holder.
		counter = 0;
		strings = getResources().getStringArray(R.array.load_);
		mSurfaceHolder = holder;
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		IsRun = false;
		// The surface goes once this returns, so the render thread must have left its loop.
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
