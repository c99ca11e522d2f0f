/*
 * Builds a rectangle drawable filled with a vertical black gradient whose alpha rises from zero at
 * the top to 0xE5 at the bottom. The drawable is cached in a ten-entry LruCache under one fixed
 * key. Later calls return that same instance while it stays cached, so any change made to it is
 * seen by every caller.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {
	private final static LruCache<Integer, Drawable> drawableCache = new LruCache<Integer, Drawable>(10);

	// key under which the gradient drawable is cached
	private static final int CACHE_KEY = -1526726204;

	public static Drawable getGradientDrawable() {
		final int argb = 0xE5000000;
		final float p = 1;
		final float v0 = 0;
		final float v1 = 1;
		final float fall = 3 * p;
		final int steps = 12;

		Drawable drawable = drawableCache.get(CACHE_KEY);
		if (drawable != null) {
			return drawable;
		}

		final PaintDrawable paintDrawable = new PaintDrawable();

		ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
			// Runs with the drawable's current size, so the gradient spans its full height.
			@Override
			public Shader resize(int width, int height) {
				// vertical gradient from the top edge to the bottom edge
				return new LinearGradient(width * v0, height * v0, width * v0, height * v1, colors, null, Shader.TileMode.CLAMP);
			}

			final int colors[];

			{
				int r = Color.red(argb);
				int g = Color.green(argb);
				int b = Color.blue(argb);
				int alpha = Color.alpha(argb);
				// At least two stops are kept, so count - 1 is never zero in the division below.
				int count = Math.max(steps, 2);

				colors = new int[count];
				for (int i = 0; i < count; i++) {
					float x = i * p / (count - 1);
					// Example: with 12 stops, stop 6 sits at x = 6/11 ≈ 0.545; cubed that is ≈
					// 0.162, giving alpha (int)(229 * 0.162) = 37, while the last stop gets the
					// full 229.
					float a = (float) Math.max(0, Math.min(1, Math.pow(x, fall)));
					colors[i] = Color.argb((int) (alpha * a), r, g, b);
				}
			}

		};

		paintDrawable.setShape(new RectShape());
		paintDrawable.setShaderFactory(shaderFactory);
		drawableCache.put(CACHE_KEY, paintDrawable);

		return paintDrawable;
	}
}
