// Stand-in for the 2D OpenGL engine's UI base class (the engine is not rebuilt here): the
// surface's frame loop calls step() then draw(), and hands it the touches.
package com.game.angle;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class AngleUI {
	public AngleActivity mActivity;

	public AngleUI(AngleActivity activity) {
		mActivity = activity;
	}

	public void step() {
	}

	public void draw(GL10 gl) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public void onDeactivate() {
	}
}
