/*
 * Glide target for an ImageView that applies a ColorMatrix filter to loaded resources and to the
 * cleared drawable. onResourceReady may wrap near-square static images in a SquaringDrawable,
 * filters the result, and lets ImageViewTarget display it. It then keeps that resource so onStart,
 * onStop and setColorMatrix can later start, stop or refilter it.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorFilterImageTarget extends ImageViewTarget<GlideDrawable> {

    /**
     * Null means loaded and cleared drawables are left unfiltered.
     */
    private ColorMatrix         colorMatrix;
    private GlideDrawable drawable;
    /**
     * Passed to drawable.setLoopCount() each time a drawable is set or refiltered.
     */
    private int                 loopCount = -1;

    public ColorFilterImageTarget(ImageView imageView, ColorMatrix cm) {
        super(imageView);
        colorMatrix = cm;
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        showDrawable(resource);
    }

    private void showDrawable(GlideDrawable resource) {
        view.setImageDrawable(resource);
    }

    @Override public void onStart() {
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override public void onStop() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * <pre>
     * Sets the color matrix for this target/drawable.
     * </pre>
     *
     * @param cm The color matrix.
     */
    public void setColorMatrix(ColorMatrix cm) {
        colorMatrix = cm;

        // With a null matrix only the field changes, and the shown drawable keeps its old filter.
        // mutate() comes first so the filter does not reach other drawables that share the same
        // state.
        if ((drawable != null) && (cm != null)) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(cmFilter);

            // Set the number of loops/cycles desired.
            drawable.setLoopCount(loopCount);

            // Show the new drawable.
            showDrawable(drawable);
        }
    }

    @Override public void setDrawable(Drawable errorDrawable) {
        super.setDrawable(errorDrawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable cleared) {
        // The cleared drawable is shown whether or not a matrix is set.
        if (colorMatrix != null) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            cleared.mutate();
            cleared.setColorFilter(cmFilter);
        }

        view.setImageDrawable(cleared);
    }

    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (!resource.isAnimated()) {
            // Example: a 100x98 view gives 1.020 and a 200x195 image gives 1.026. Both lie within
            // 0.05 of 1, so the image is wrapped at width 100. A 100x90 view (1.111) is not
            // wrapped. A view height of 0 gives an infinite or NaN ratio, which fails the test.
            final float viewRatio = ((float) view.getWidth()) /
                    view.getHeight();
            final float drawableRatio = ((float) resource.getIntrinsicWidth()) /
                    ((float) resource.getIntrinsicHeight());

            if ((Math.abs(1.0f - viewRatio) <= 0.05f) &&
                    (Math.abs(1.0f - drawableRatio) <= 0.05f)) {
                resource = new SquaringDrawable(resource, view.getWidth());
            }
        }

        // Filtering happens before super.onResourceReady so the resource is displayed already
        // filtered.
        if ((resource != null) && (colorMatrix != null)) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(cmFilter);
        }

        super.onResourceReady(resource, glideAnimation);
        // Stored so that onStart(), onStop() and setColorMatrix act on the latest resource.
        drawable = resource;

        // Set the number of loops/cycles desired.
        drawable.setLoopCount(loopCount);
        // Playback starts only after the loop count is applied.
        drawable.start();
    }
}
