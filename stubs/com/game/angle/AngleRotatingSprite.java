// Stand-in for the 2D OpenGL engine's rotating sprite (the engine is not rebuilt here): adds
// scale, rotation and flip to the sprite's fields; draws nothing.
package com.game.angle;

public class AngleRotatingSprite extends AngleSprite {
	public AngleVector mScale = new AngleVector(1, 1);
	public float mRotation;
	public boolean mFlipHorizontal, mFlipVertical;

	public AngleRotatingSprite(AngleSpriteLayout layout) {
		super(layout);
	}

	public void setFlip(boolean horizontal, boolean vertical) {
		mFlipHorizontal = horizontal;
		mFlipVertical = vertical;
	}
}
