/*
 * Runnable that starts a stored Animation on a weakly held View, so a queued instance does not
 * keep the view reachable.
 */
package com.mivorio.dev687157.app734108;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        View view = viewRef.get();
        Animation anim = this.animation;

        // Does nothing if the view was collected, the animation is null, or the view is GONE.
        if ((view != null) && (anim != null) && (view.getVisibility() != View.GONE)) {
            view.startAnimation(anim);
        }
    }
}
