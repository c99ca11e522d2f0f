/*
 * A LinearLayout that slides up from the bottom of a RelativeLayout parent to show, and slides
 * down while fading to hide. The animation length comes from a styled attribute and defaults to
 * 300 ms. setPanelVisible acts only when the requested state differs from the current one. A hide
 * ends with hideListener setting GONE once the animation finishes.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    private int duration = 300;
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SlidingPanel, 0, 0);
        // Index 0 of R.styleable.SlidingPanel; duration stays 300 ms when the attribute is unset.
        duration = a.getInt(0, duration);
        a.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    static class SavedState extends View.BaseSavedState {
        int value;

        private SavedState(Parcel in) {
            super(in);
            // Read after super(in), matching writeToParcel, which writes the base state first.
            this.value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(this.value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void setPanelVisible(boolean shown, boolean withAnimation) {
        if (shown != this.shown) {
            // A panel that is not on screen is hidden straight away, without animation.
            boolean visible = getLocalVisibleRect(new Rect());
            Animation transAnimation = null;
            AnimationSet animationSet = new AnimationSet(true);
            // The flag changes before any animation starts, so a repeated call with the same value
            // during the slide does nothing.
            this.shown = shown;
            if (shown) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // RelativeLayout params pinned to the bottom, so the parent must be a
                // RelativeLayout.
                setLayoutParams(layoutParams);
                // A hide that is still sliding out would set GONE when it ends.
                clearAnimation();
                setVisibility(View.VISIBLE);
                // Slides up from one panel height below its resting place; before the first layout
                // getHeight is 0, so there is no visible slide.
                if (withAnimation)
                    transAnimation = new TranslateAnimation(0,0,getHeight(),0);

            } else {
                if (withAnimation && visible) {
                    transAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    // The panel stays visible while it slides and fades; GONE is set only when the
                    // set ends.
                    transAnimation.setAnimationListener(hideListener);
                    animationSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }
            if (withAnimation && transAnimation != null) {
                animationSet.addAnimation(transAnimation);
                // setDuration on the set reaches every child, including the loaded fade, and
                // AnimationSet(true) shares this interpolator with them.
                animationSet.setDuration(duration);
                animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animationSet);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };

}
