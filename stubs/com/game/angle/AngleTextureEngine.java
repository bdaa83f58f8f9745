// Stand-in for the 2D OpenGL engine's texture engine (the engine is not rebuilt here): decodes
// each registered layout's image (an asset for type 1, a file for type 2) so that a missing
// image fails the load; nothing is uploaded to a GPU.
package com.game.angle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class AngleTextureEngine {
	private final Context mContext;
	private final ArrayList<AngleSpriteLayout> mLayouts = new ArrayList<AngleSpriteLayout>();

	public AngleTextureEngine(Context context) {
		mContext = context;
	}

	void add(AngleSpriteLayout layout) {
		mLayouts.add(layout);
	}

	public void loadTextures(GL10 gl) {
		for (AngleSpriteLayout layout : mLayouts) {
			Bitmap bitmap = null;
			try {
				if (layout.mTextureType == 1) {
					InputStream is = mContext.getAssets().open(layout.mTextureName);
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} else if (layout.mTextureType == 2) {
					bitmap = BitmapFactory.decodeFile(layout.mTextureName);
				}
			} catch (IOException e) {
				bitmap = null;
			}
			if (bitmap == null) {
				throw new IllegalStateException("texture not found: " + layout.mTextureName);
			}
		}
	}
}
