// Stand-in for the 2D OpenGL engine's sprite (the engine is not rebuilt here): keeps position,
// colour and frame; draw() renders nothing.
package com.game.angle;

import javax.microedition.khronos.opengles.GL10;

public class AngleSprite {
	public AngleSpriteLayout roLayout;
	public AngleVector mPosition = new AngleVector();
	public float mAlpha = 1, mRed = 1, mGreen = 1, mBlue = 1;
	public int roFrame;

	public AngleSprite(AngleSpriteLayout layout) {
		roLayout = layout;
	}

	public AngleSprite(int x, int y, AngleSpriteLayout layout) {
		this(layout);
		mPosition.set(x, y);
	}

	public void setFrame(int frame) {
		roFrame = frame;
	}

	public void draw(GL10 gl) {
	}
}
