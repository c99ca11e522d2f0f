/*
 * Decodes an image stream into a bitmap reduced by a power-of-two factor, so that neither side
 * exceeds 1024 pixels or the positive static maxWidth and maxHeight caps. decodeSampled reads only
 * the bounds first and lets computeSampleSize pick the factor. It then resets the stream and
 * decodes for real, so the stream must support reset back to its start.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

	static int maxHeight = 0;
	static int maxWidth = 0;

	private static int computeSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int max_width = 1024;
		int max_height = 1024;
		int inSampleSize = 1;

		if (maxWidth > 0) {
			max_width = maxWidth;
		}
		if (maxHeight > 0) {
			max_height = maxHeight;
		}

		reqWidth = Math.min(reqWidth, max_width);
		reqHeight = Math.min(reqHeight, max_height);

		if (height > reqHeight || width > reqWidth) {
			// Integer division. For example, a 3000x2000 image with a 1024 cap gives 1500 at
			// factor 2, which is still too wide, and 750x500 at factor 4, so the result is 4.
			while ((height / inSampleSize) > reqHeight
					|| (width / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampled(InputStream inputStream) {
		int desiredWidth = 1024;
		int desiredHeight = 1024;

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, options);

		// Calculate inSampleSize
		options.inSampleSize = computeSampleSize(options, desiredWidth, desiredHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			// The bounds pass has consumed the stream, so it has to be rewound before the full
			// decode.
			inputStream.reset();
		} catch (IOException e) {
		}
		return BitmapFactory.decodeStream(inputStream, null, options);
	}

}
