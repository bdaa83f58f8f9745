/*
 * Thin wrappers that load a Bitmap through Tools.loadPNG, either from an asset path or from a
 * resource id.
 */
package sollenex.znidae.role.guardsv;

import android.content.Context;
import android.graphics.Bitmap;

import com.game.rpg90.Tools;

/**
 * Bitmaps from the assets or from the app's resources.
 */
public class gameBitmap {
	/**
	 * Returns null if the asset cannot be opened.
	 */
	public static Bitmap loadBitmap(Context con, String assetPath) {
		return Tools.loadPNG(con, assetPath);
	}

	public static Bitmap loadBitmap(Context con, int resId) {
		return Tools.loadPNG(con, resId);
	}
}
