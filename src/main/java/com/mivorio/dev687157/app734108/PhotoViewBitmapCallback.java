/*
 * Delivers a loaded bitmap to a PhotoView held by soft reference. It sets the image only while the
 * view's String tag equals expectedTag, ignoring case, then clears the tag.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapCallback implements ImageLoader.BitmapCallback {
	private final SoftReference<PhotoView> viewRef;
	private final String expectedTag;

	public PhotoViewBitmapCallback(PhotoView view, String expectedTag) {
		viewRef = new SoftReference<PhotoView>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable bitmap) {
		final PhotoView view = viewRef.get();
		if (view == null) {
			return;
		}

		final Object tag = view.getTag();
		if (tag != null && tag instanceof String) {
			String url = (String) tag;
			// A PhotoView re-tagged in the meantime ignores this result; once the tag is cleared,
			// later deliveries are dropped.
			if (url.equalsIgnoreCase(expectedTag)) {
				view.setImageDrawable(bitmap);
				view.setTag(null);
			}
		}

	}
}
