package com.mivorio.dev687157.app734108;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * An {@link android.view.animation.Animation.AnimationListener} that changes visibility of a
 * specified {@link View} after the animation is completed.
 */
final class ViewHidingAnimationListener implements Animation.AnimationListener {
    /**
     * A weak reference lets the view be collected during the animation, and a collected view is
     * skipped.
     */
    final WeakReference<View> viewRef;
    final int visibility;

    public ViewHidingAnimationListener(View view) {
        this.viewRef = new WeakReference<View>(view);
        // Always GONE, so the view also gives up its layout space.
        this.visibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null)
            view.setVisibility(visibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
