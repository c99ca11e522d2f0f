/*
 * Delivers a loaded bitmap to an ImageView held by soft reference. It sets the image only if the
 * view's String tag still equals expectedTag, ignoring case, and then clears the tag.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapCallback implements ImageLoader.BitmapCallback {
	private final SoftReference<ImageView> viewRef;
	private final String expectedTag;

	public ImageViewBitmapCallback(ImageView view, String expectedTag) {
		viewRef = new SoftReference<ImageView>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable bitmap) {
		final ImageView view = viewRef.get();
		if (view == null) {
			return;
		}

		final Object tag = view.getTag();
		if (tag != null && tag instanceof String) {
			String url = (String) tag;
			// A view re-tagged for another image meanwhile ignores this result; after a match the
			// tag is null, so a repeat delivery does nothing.
			if (url.equalsIgnoreCase(expectedTag)) {
				view.setImageDrawable(bitmap);
				view.setTag(null);
			}
		}

	}
}
