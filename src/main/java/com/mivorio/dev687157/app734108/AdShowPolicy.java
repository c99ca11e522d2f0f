package com.mivorio.dev687157.app734108;

/**
 * When InterstitialHelperBase runs the action that it is handed, in the interstitial's life.
 */
final class AdShowPolicy {
    /** Before the interstitial is shown. */
    static final int RUN_BEFORE_SHOW = 0;
    /** As it is shown. */
    static final int RUN_AFTER_SHOW = 1;
    /** When it has finished. */
    static final int RUN_ON_FINISH = 2;
    /** When it has finished or been dismissed. */
    static final int RUN_ON_FINISH_OR_DISMISS = 3;
}
