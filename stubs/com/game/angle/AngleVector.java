// Stand-in for the 2D OpenGL engine's vector (the engine is not rebuilt here): x/y with the
// arithmetic the game calls.
package com.game.angle;

public class AngleVector {
	public float mX;
	public float mY;

	public AngleVector() {
	}

	public AngleVector(float x, float y) {
		mX = x;
		mY = y;
	}

	public void set(float x, float y) {
		mX = x;
		mY = y;
	}

	public void add(AngleVector v) {
		mX += v.mX;
		mY += v.mY;
	}

	public void mul(float f) {
		mX *= f;
		mY *= f;
	}
}
