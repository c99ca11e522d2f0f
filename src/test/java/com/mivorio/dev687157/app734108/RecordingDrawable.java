/*
 * A GlideDrawable test double that draws nothing. Its package-private fields keep the last colour
 * filter, tint list and loop count it was given, and whether start() or stop() was last called, so
 * tests can read what the code under test did to it. It reports the width and height passed to its
 * constructor as its intrinsic size, which targets use when deciding whether to square it.
 */
package com.mivorio.dev687157.app734108;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * A square drawable that records the filter, tint and loop count that it is given.
 */
final class RecordingDrawable extends GlideDrawable {
    ColorFilter filter;
    ColorStateList tint;
    int loopCount;
    boolean running;
    private final int width;
    private final int height;

    RecordingDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The drawable reports itself as not animated even though start and stop are recorded.
     */
    @Override public boolean isAnimated() { return false; }
    @Override public void setLoopCount(int loopCount) { this.loopCount = loopCount; }
    @Override public void start() { running = true; }
    @Override public void stop() { running = false; }
    @Override public boolean isRunning() { return running; }
    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter colorFilter) { filter = colorFilter; }
    @Override public void setTintList(ColorStateList tint) { this.tint = tint; }
    @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    @Override public int getIntrinsicWidth() { return width; }
    @Override public int getIntrinsicHeight() { return height; }
}
