/*
 * An ImageView that tints its image with a color from a styled color state list. It picks the
 * color for the current drawable state and applies it with a color filter in SRC_IN mode. A
 * stateful list re-applies the tint whenever that state changes.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs,0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // A state with no matching entry gets transparent, and SRC_IN with transparent hides
            // the image entirely.
            int color = tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
            setColorFilter(color, tintMode);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // If a referenced color resource is missing, tintList stays null and the view is not
        // tinted.
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);
                // Index 0 of the styleable. A referenced resource is resolved through
                // AppCompatResources; otherwise an inline color is read, or null when unset.
                int tintListId = a.getResourceId(0, 0);
                if (tintListId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, tintListId);
                } else {
                    tintList = a.getColorStateList(0);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException nfe) {

        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list has only one color, which was already applied during construction.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
