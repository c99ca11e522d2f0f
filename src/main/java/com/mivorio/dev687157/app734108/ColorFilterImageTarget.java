package com.mivorio.dev687157.app734108;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorFilterImageTarget extends com.bumptech.glide.f.b.c {

    private ColorMatrix         colorMatrix;
    private com.bumptech.glide.load.resource.a.b drawable;
    /**
     * Passed to drawable.a() each time a drawable is set or refiltered.
     */
    private int                 loopCount = -1;

    public ColorFilterImageTarget(ImageView imageView, ColorMatrix cm) {
        super(imageView);
        colorMatrix = cm;
    }

    @Override
    protected void a(Object resource) {
        showDrawable((com.bumptech.glide.load.resource.a.b) resource);
    }

    private void showDrawable(com.bumptech.glide.load.resource.a.b resource) {
        ((ImageView) h).setImageDrawable(resource);
    }

    @Override public void a() {
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override public void b() {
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

        // A null matrix is stored but leaves the current drawable's filter as it is.
        if ((drawable != null) && (cm != null)) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            // Mutating first keeps the filter from spreading to other drawables that share the
            // same state.
            drawable.mutate();
            drawable.setColorFilter(cmFilter);

            // Set the number of loops/cycles desired.
            drawable.a(loopCount);

            // Show the new drawable.
            showDrawable(drawable);
        }
    }

    @Override public void a(Drawable errorDrawable) {
        super.a(errorDrawable);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);
    }

    @Override
    public void c(Drawable cleared) {
        // The drawable passed in gets the same filter before it is shown, so it matches loaded
        // images. With no matrix it is shown unfiltered.
        if (colorMatrix != null) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            cleared.mutate();
            cleared.setColorFilter(cmFilter);
        }

        ((ImageView) h).setImageDrawable(cleared);
    }

    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> glideAnimation) {
        if (!resource.a()) {
            // If the view has not been laid out, a zero height makes this ratio infinite or NaN,
            // the check below fails, and no wrapping happens.
            final float viewRatio = ((float) ((ImageView) h).getWidth()) /
                    ((ImageView) h).getHeight();
            final float drawableRatio = ((float) resource.getIntrinsicWidth()) /
                    ((float) resource.getIntrinsicHeight());

            // Both ratios must be within 5% of square. For example, a 100x104 view (ratio 0.96)
            // passes, while a 100x110 view (ratio 0.91) does not.
            if ((Math.abs(1.0f - viewRatio) <= 0.05f) &&
                    (Math.abs(1.0f - drawableRatio) <= 0.05f)) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
            }
        }

        // The filter goes onto the wrapped drawable when wrapping happened, because that is the
        // one displayed.
        if ((resource != null) && (colorMatrix != null)) {
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);
            resource.mutate();
            resource.setColorFilter(cmFilter);
        }

        super.a(resource, glideAnimation);
        // Stored so that a(), b() and setColorMatrix act on the latest resource.
        drawable = resource;

        // Set the number of loops/cycles desired.
        drawable.a(loopCount);
        drawable.start();
    }
}
