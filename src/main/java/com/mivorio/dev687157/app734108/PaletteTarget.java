/*
 * A Glide target that asks for the resource at its original size and passes the result to a
 * PaletteListener. onLoadCleared and onLoadFailed only run the base class behaviour. The listener
 * field is package-visible and not final, so it can be replaced or set to null after construction.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Passes the loaded resource, cast to Palette, to listener. With a null listener, the result is dropped.
 */
public final class PaletteTarget extends BaseTarget {
    PaletteListener listener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        // Integer.MIN_VALUE requests the original size
        this(listener, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Positive sizes or the original-size marker pass; the public constructor always passes
        // Integer.MIN_VALUE for both, so only the private constructor's arguments can reach the
        // throw.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }

        // The size is answered at once, so the load can start without waiting for layout.
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        // The cast throws ClassCastException when the resource is not a Palette.
        Palette palette = (Palette) resource;
        if (listener != null) {
            listener.onPaletteLoaded(palette);
        }
    }
}
