/*
 * Layout that draws once to read the hardware canvas's maximum bitmap width and height into
 * BitmapLoader's static limits, then turns its own drawing off.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressWarnings("unused")
public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, a LinearLayout skips onDraw, and the limits would never be read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Record the hardware canvas limits once, then stop drawing
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
            // Limits are read only on a hardware-accelerated canvas; otherwise BitmapLoader's
            // values stay unchanged.
            if (canvas.isHardwareAccelerated()) {
                BitmapLoader.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapLoader.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // Turns drawing off after the first pass, so later frames skip onDraw.
        setWillNotDraw(true);
    }
}
