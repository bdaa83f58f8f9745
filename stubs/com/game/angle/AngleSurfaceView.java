// Stand-in for the 2D OpenGL engine's GL surface (the engine is not rebuilt here): a plain View
// whose frame loop, on the main looper every 16 ms, calls the UI's step() then draw(); touches
// go to the UI's onTouchEvent. Nothing is rendered (draw gets no GL context).
package com.game.angle;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class AngleSurfaceView extends View {
	public static final int FRAME_MS = 16;
	public AngleTextureEngine mTextureEngine;
	AngleUI mUI;
	private boolean mRunning;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			if (mUI != null) {
				mUI.step();
				mUI.draw(null);
			}
			mHandler.postDelayed(this, FRAME_MS);
		}
	};

	public AngleSurfaceView(AngleActivity activity) {
		super(activity);
		mTextureEngine = new AngleTextureEngine(activity);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && !mRunning) {
			mRunning = true;
			mHandler.postDelayed(mFrame, FRAME_MS);
		}
	}

	void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUI != null && mUI.onTouchEvent(event);
	}
}
