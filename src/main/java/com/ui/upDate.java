/*
 * Holds a nested record pairing a type code, icon path and bitmap.
 */
package com.ui;

import android.graphics.Bitmap;

public class upDate {
		class UpdateItem {
			int type;
			String IconPath;
			Bitmap bitmap;
		}
	}
