package com.mivorio.dev687157.app734108;

import android.graphics.drawable.Drawable;
import android.support.v7.d.b;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.a;
import com.bumptech.glide.f.b.g;

/**
 * Passes the loaded resource, cast to b, to listener. With a null listener, the result is dropped.
 */
public final class PaletteTarget extends a {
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
    public void a(Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public void a(g cb) {
        // Sizes are fixed at construction. The public constructor always passes Integer.MIN_VALUE
        // for both.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }

        cb.a(width, height);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }

    @Override
    public void a(Object resource, c animation) {
        // The cast throws ClassCastException when the resource is not a b.
        b palette = (b) resource;
        if (listener != null) {
            listener.onPaletteLoaded(palette);
        }
    }
}
