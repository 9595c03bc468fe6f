/*
 * A Robolectric shadow that overrides only getDrawable. Each call wraps the system-flag bitmap
 * from ShadowWallpaperManager in a new BitmapDrawable, or returns null when none was set; the rest
 * keeps ShadowWallpaperManager's behaviour.
 */
package com.talvelor.screen;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** The host's wallpaper: getDrawable() returns the bitmap set with WallpaperManager.setBitmap. */
@Implements(WallpaperManager.class)
public class HostWallpaperManager extends ShadowWallpaperManager {

	@Implementation
	protected Drawable getDrawable() {
		Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
