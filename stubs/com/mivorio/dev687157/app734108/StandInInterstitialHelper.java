package com.mivorio.dev687157.app734108;

import android.app.Activity;

/**
 * Stand-in for an interstitial ad network: none is configured in this app, so it never has an ad
 * ready and an action handed to it runs at once.
 */
final class StandInInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected boolean showAd(Activity context) {
        return false;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected int getShowPolicy() {
        return AdShowPolicy.RUN_ON_FINISH_OR_DISMISS;
    }
}
