// Stand-in for the 2D OpenGL engine's sprite layout (the engine is not rebuilt here): keeps the
// size, crop and frame data the game reads and registers its image with the surface's texture
// engine, which decodes it; nothing is drawn.
package com.game.angle;

public class AngleSpriteLayout {
	public int roWidth;
	public int roHeight;
	public String mTextureName;
	public int mTextureType;
	public int roCropX, roCropY, roCropWidth, roCropHeight;
	public int roFrameCount;
	public int roFramesPerLine;
	public float roPivotX, roPivotY;

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, String textureName,
			int textureType, int cropX, int cropY, int cropWidth, int cropHeight, int frameCount,
			int framesPerLine) {
		roWidth = width;
		roHeight = height;
		mTextureName = textureName;
		mTextureType = textureType;
		roCropX = cropX;
		roCropY = cropY;
		roCropWidth = cropWidth;
		roCropHeight = cropHeight;
		roFrameCount = frameCount;
		roFramesPerLine = framesPerLine;
		view.mTextureEngine.add(this);
	}

	public void setPivot(float x, float y) {
		roPivotX = x;
		roPivotY = y;
	}
}
