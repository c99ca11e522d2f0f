/*
 * Tints a menu item's icon with one color; a null item or icon is left unchanged.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
	public static void tintIcon(MenuItem menuItem, int color) {
		if (menuItem == null)
			return;
		Drawable drawable = menuItem.getIcon();
		if (drawable == null)
			return;
		Drawable wrapDrawable = DrawableCompat.wrap(drawable);
		// mutate keeps this tint from reaching other users of the same drawable state.
		DrawableCompat.setTint(wrapDrawable.mutate(), color);
		menuItem.setIcon(wrapDrawable);
	}
}
