// Stand-in for the 2D OpenGL engine's activity (the engine is not rebuilt here): an Activity
// holding the surface view and the UI that it runs.
package com.game.angle;

import android.app.Activity;
import android.os.Bundle;

public class AngleActivity extends Activity {
	public AngleSurfaceView mGLSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new AngleSurfaceView(this);
	}

	public void setUI(AngleUI ui) {
		if (mGLSurfaceView.mUI != null && mGLSurfaceView.mUI != ui) {
			mGLSurfaceView.mUI.onDeactivate();
		}
		mGLSurfaceView.mUI = ui;
	}

	@Override
	protected void onPause() {
		mGLSurfaceView.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mGLSurfaceView.stop();
		super.onDestroy();
	}
}
