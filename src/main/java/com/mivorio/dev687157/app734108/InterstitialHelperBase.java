/*
 * Base for interstitial ad helpers. Subclasses supply the readiness checks, display, loading and a
 * show policy. This class runs a caller's pending action at the point the policy selects and
 * notifies AdLoader when an interstitial is complete. Static fields also keep state for an audio
 * receiver that records the item paused while a pause is awaited.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static Context appContext;

    boolean enabled = true;

    private Runnable pendingAction = null;

    /**
     * Clearing after the run means each action runs at most once, even when several callbacks
     * fire.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract boolean showAd(Activity context);

    protected abstract boolean isReady();

    protected abstract boolean canShow();

    protected abstract void loadAd();

    protected void onAdClosed() {
    }

    protected abstract int getShowPolicy();

    /**
     * Stores the action. Under RUN_BEFORE_SHOW it runs immediately. It also runs now when no ad is
     * ready or under RUN_AFTER_SHOW, and otherwise waits for onAdFinished or onAdDismissed.
     * Because the action is cleared once run, it runs only once even when both branches apply. The
     * method returns isReady without calling showAd.
     */
    public final boolean showWithAction(Runnable action) {
        pendingAction = action;
        if (getShowPolicy() == AdShowPolicy.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialComplete();
        }
        boolean ret = isReady();
        if (!ret || getShowPolicy() == AdShowPolicy.RUN_AFTER_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialComplete();
        }
        return ret;
    }

    /**
     * Runs the pending action only under RUN_ON_FINISH_OR_DISMISS, but always notifies AdLoader.
     */
    protected final void onAdDismissed() {
        if (getShowPolicy() == AdShowPolicy.RUN_ON_FINISH_OR_DISMISS) {
            runPendingAction();
        }
        AdLoader.onInterstitialComplete();
    }

    /**
     * Runs the pending action under either finish policy, and always notifies AdLoader.
     */
    protected final void onAdFinished() {
        if (getShowPolicy() == AdShowPolicy.RUN_ON_FINISH || getShowPolicy() == AdShowPolicy.RUN_ON_FINISH_OR_DISMISS) {
            runPendingAction();
        }
        AdLoader.onInterstitialComplete();
    }

    static AudioItem pendingAudioItem;
    static boolean awaitingAudioPause;

    static AudioServiceReceiver audioReceiver;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent != null ? intent.getAction() : null;
            if ("".equals(action)) {
                final String stateName = intent.getStringExtra("");
                switch (PlaybackStates.PlaybackState.valueOf(stateName)) {
                    case Paused:
                        // The item is stored only while a pause is awaited, and the flag is
                        // cleared so later pauses do not overwrite it.
                        if (InterstitialHelperBase.awaitingAudioPause) {
                            InterstitialHelperBase.pendingAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.awaitingAudioPause = false;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
