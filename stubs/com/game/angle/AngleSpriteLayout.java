// Stand-in for the 2D OpenGL engine's sprite layout (the engine is not rebuilt here): keeps the
// size the game reads and registers its image with the surface's texture engine, which decodes
// it; crop, frames and pivot only matter to drawing, and nothing is drawn.
package com.game.angle;

public class AngleSpriteLayout {
	public int roWidth;
	public int roHeight;
	public String mTextureName;
	public int mTextureType;

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, String textureName,
			int textureType, int cropX, int cropY, int cropWidth, int cropHeight, int frameCount,
			int framesPerLine) {
		roWidth = width;
		roHeight = height;
		mTextureName = textureName;
		mTextureType = textureType;
		view.mTextureEngine.add(this);
	}

	public void setPivot(float x, float y) {
	}
}
